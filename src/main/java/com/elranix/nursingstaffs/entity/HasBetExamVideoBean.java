/*
 * Holds a count and a list of user strings, both read-only; the list is null when it was never
 * filled.
 */
package com.elranix.nursingstaffs.entity;

import java.util.List;

/**
 * 临考点题课的购买人数与最近购买的用户（purchasedUserList）
 */
public class HasBetExamVideoBean {
    private int total;
    private List<String> userList;

    public int getTotal() { return total; }

    public List<String> getUserList() { return userList; }
}
