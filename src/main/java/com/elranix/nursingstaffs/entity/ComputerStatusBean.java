package com.elranix.nursingstaffs.entity;

/**
 * Reply of an endpoint no screen reads yet; fields come with the screen that uses it.
 */
public class ComputerStatusBean {
}
