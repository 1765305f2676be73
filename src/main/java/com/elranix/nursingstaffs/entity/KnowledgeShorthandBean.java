package com.elranix.nursingstaffs.entity;

/**
 * One knowledge-outline chapter; ID is its cptID.
 */
public class KnowledgeShorthandBean {
    private int ID;
    private String name;

    public int getID() { return ID; }

    public String getName() { return name; }
}
