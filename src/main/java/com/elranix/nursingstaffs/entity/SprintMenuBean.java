package com.elranix.nursingstaffs.entity;

/**
 * One element of the sprint menu's menuJson array; name is sent as chapterID to getSprintList.
 */
public class SprintMenuBean {
    private String name;

    public String getName() { return name; }
}
