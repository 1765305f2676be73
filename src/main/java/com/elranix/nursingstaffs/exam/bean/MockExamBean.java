/*
 * A mock-exam entry in which every field has a getter and a setter, so screens can build or change
 * it freely. Times and the question count are strings, so comparing them needs parsing first.
 * submit and timeout default to false and are set by the client.
 */
package com.elranix.nursingstaffs.exam.bean;

/**
 * 一场模考：时间为 "MM-dd HH:mm"，number 为题目数；submit 已报名，timeout 已结束（客户端）。
 */
public class MockExamBean {
    private String title;
    private String number;
    private String startTime;
    private String endTime;
    private boolean submit;
    private boolean timeout;

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getNumber() { return number; }

    public void setNumber(String number) { this.number = number; }

    public String getStartTime() { return startTime; }

    public void setStartTime(String startTime) { this.startTime = startTime; }

    public String getEndTime() { return endTime; }

    public void setEndTime(String endTime) { this.endTime = endTime; }

    public boolean isSubmit() { return submit; }

    public void setSubmit(boolean submit) { this.submit = submit; }

    public boolean isTimeout() { return timeout; }

    public void setTimeout(boolean timeout) { this.timeout = timeout; }
}
