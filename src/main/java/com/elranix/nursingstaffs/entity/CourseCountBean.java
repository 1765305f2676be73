/*
 * Read-only viewer counts, with one ClickBean field per course module. Each count arrives as a
 * string in ClickBean.clickcount and is not parsed here, which fits CourseBean.count also being a
 * String.
 */
package com.elranix.nursingstaffs.entity;

/**
 * 各课程模块的观看人数。
 */
public class CourseCountBean {
    private ClickBean speakDitions;
    private ClickBean teacherGuideClass;
    private ClickBean teacherGuideTest;
    private ClickBean speakError;
    private ClickBean speakPoint;
    private ClickBean keyPointTopic;
    private ClickBean sprintCourse;
    private ClickBean sprintPackage;
    private ClickBean sprintOldExam;
    private ClickBean sprintBefExam;
    private ClickBean doubleTeacher;
    private ClickBean exerciseSpeakEvaluate;
    /**
     * The field name is used as it stands; renaming it would change which JSON key Gson maps onto
     * it.
     */
    private ClickBean despoil60Sencond;

    public ClickBean getSpeakDitions() { return speakDitions; }

    public ClickBean getTeacherGuideClass() { return teacherGuideClass; }

    public ClickBean getTeacherGuideTest() { return teacherGuideTest; }

    public ClickBean getSpeakError() { return speakError; }

    public ClickBean getSpeakPoint() { return speakPoint; }

    public ClickBean getKeyPointTopic() { return keyPointTopic; }

    public ClickBean getSprintCourse() { return sprintCourse; }

    public ClickBean getSprintPackage() { return sprintPackage; }

    public ClickBean getSprintOldExam() { return sprintOldExam; }

    public ClickBean getSprintBefExam() { return sprintBefExam; }

    public ClickBean getDoubleTeacher() { return doubleTeacher; }

    public ClickBean getExerciseSpeakEvaluate() { return exerciseSpeakEvaluate; }

    public ClickBean getDespoil60Sencond() { return despoil60Sencond; }

    /**
     * Wrapper for one module's count; the string is kept as it is, without parsing or validation.
     */
    public static class ClickBean {
        private String clickcount;

        public String getClickcount() { return clickcount; }
    }
}
