/*
 * Reuses the exam-point chapter video page. Type and title come from a CourseBean extra when
 * present; otherwise type is 3 and the title comes from a plain extra.
 */
package com.elranix.nursingstaffs.main.course.point;

import com.elranix.nursingstaffs.entity.CourseBean;

/**
 * 历年真题剖析 / 考前中心视频 / 综合技能视频：与考点精讲同样的章节视频目录。
 * 课程入口传 data（CourseBean，type 3），历年真题剖析入口只传 title，此时按 type 3 加载
 */
public class EmockActivity extends ExamPointActivity {

    private CourseBean course() {
        return (CourseBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected int pageType() {
        // A CourseBean of type 5 gives 5, and with no data extra the result is 3.
        return course() == null ? 3 : course().getType();
    }

    @Override
    protected String pageTitle() {
        return course() == null ? getIntent().getStringExtra("title") : course().getGnd_name();
    }
}
