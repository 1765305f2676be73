/*
 * Groups per-module settings into one bean. Each field holds a small nested object with an integer
 * appID and a Boolean isVip flag. Lombok's @Data generates accessors, equals, hashCode and
 * toString for the outer class and every nested class. Twenty-four fields share DoubleTeacherBean,
 * while seven have their own classes of identical shape.
 */
package com.elranix.nursingstaffs.entity;

import lombok.Data;

@Data
public class ModuleInfoXBean {
    private DoubleTeacherBean ExamPointRemembe;
    private DoubleTeacherBean VideoCourse;
    private DoubleTeacherBean BaseTest;
    private DoubleTeacherBean Defend;
    private DoubleTeacherBean BetExam;
    private DoubleTeacherBean BetExamVideo;
    private DoubleTeacherBean SprintPackage;
    private DoubleTeacherBean SpeakPoint;
    private DoubleTeacherBean SpeakError;
    private DoubleTeacherBean yhyczxlx;
    private DoubleTeacherBean PaperVideo;
    private DoubleTeacherBean SprintOldExam;
    private DoubleTeacherBean Special;
    private DoubleTeacherBean PrivateEdu;
    private DoubleTeacherBean zdaljjk;
    private DoubleTeacherBean alzxlx;
    private DoubleTeacherBean msqtfdk;
    private DoubleTeacherBean gpkdcck;
    private DoubleTeacherBean YMLJPTest;
    private DoubleTeacherBean YMLJPVideo;
    private DoubleTeacherBean Grabpoints;
    private DoubleTeacherBean Pocketbook;
    private DoubleTeacherBean DoubleTeacher;
    /**
     * Each field's type shares its name, so the generated getter is getReviewReply returning
     * ReviewReply.
     */
    private ReviewReply ReviewReply;
    private FocalPointTest FocalPointTest;
    private EmockExamVideo EmockExamVideo;
    private BexamCenterVideo BexamCenterVideo;
    private CompskillVideo CompskillVideo;
    private HexamAnalyseTest HexamAnalyseTest;
    private KshorthandTest KshorthandTest;
    /**
     * This field reuses DoubleTeacherBean, while the other fields ending in Test use dedicated
     * nested classes.
     */
    private DoubleTeacherBean kqmytfTest;

    /**
     * Boxed Integer and Boolean let an absent value stay null rather than become 0 or false. For a
     * Boolean wrapper, Lombok names the accessors getIsVip and setIsVip.
     */
    @Data
    public static class BexamCenterVideo {
        private Integer appID;
        private Boolean isVip;
    }

    @Data
    public static class EmockExamVideo {
        private Integer appID;
        private Boolean isVip;
    }

    @Data
    public static class HexamAnalyseTest {
        private Integer appID;
        private Boolean isVip;
    }

    @Data
    public static class CompskillVideo {
        private Integer appID;
        private Boolean isVip;
    }

    @Data
    public static class KshorthandTest {
        private Integer appID;
        private Boolean isVip;
    }

    @Data
    public static class ReviewReply {
        private Integer appID;
        private Boolean isVip;
    }

    /**
     * Changing this class changes all twenty-four outer fields typed with it.
     */
    @Data
    public static class DoubleTeacherBean {
        private Integer appID;
        private Boolean isVip;
    }

    @Data
    public static class FocalPointTest {
        private Integer appID;
        private Boolean isVip;
    }
}
