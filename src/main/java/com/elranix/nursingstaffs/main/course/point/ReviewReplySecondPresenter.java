/*
 * Shows the videos of one catalogue group handed over by the first-level screen and launches
 * playback or practice from them. setAdapter copies the "bean" list into mList, keeps the
 * "beanAll" group and the type, and sets the title and the exam row. setOnListener then wires the
 * back button, the item taps and the exam row, all of which read that state. setAdapter therefore
 * has to run first, or the item listener would be set on a null adapter.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.answercard.AnswerCardActivity;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.ExamVideoListBean;
import com.elranix.nursingstaffs.entity.FreeVideoBean;
import com.elranix.nursingstaffs.entity.FreeVideoDoubleBean;
import com.elranix.nursingstaffs.main.course.adapters.ReviewReplySecondAdapter;
import com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivity;
import com.elranix.nursingstaffs.utils.Constants;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReviewReplySecondPresenter extends BasePresenter {

    private ReviewReplySecondActivity mContext;
    private ReviewReplySecondAdapter mAdapter;
    private List<FreeVideoBean> mList = new ArrayList<>();
    private int type;
    private FreeVideoDoubleBean dataBean = null;

    public ReviewReplySecondPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (ReviewReplySecondActivity) mContext;
    }

    @Override
    public void setAdapter() {
        mList.clear();
        // requireNonNull makes a missing "bean" extra fail here with a NullPointerException rather
        // than later in the list code.
        mList.addAll(Objects.requireNonNull(mContext.getIntent().getParcelableArrayListExtra("bean")));
        dataBean = mContext.getIntent().getParcelableExtra("beanAll");
        type = mContext.getIntent().getIntExtra("type", 0);
        mContext.tvTitle.setText(mContext.getIntent().getStringExtra("title"));
        // Types 2 and 7 show the exam row with different labels, and every other type hides it.
        // Its click listener can therefore fire only for those two types.
        switch (type) {
            case 2:
                mContext.llExam.setVisibility(View.VISIBLE);
                mContext.tvExam.setText(mContext.getString(R.string.special_practice));
                break;
            case 7:
                mContext.llExam.setVisibility(View.VISIBLE);
                mContext.tvExam.setText(mContext.getString(R.string.special_practice_zd));
                break;
            default:
                mContext.llExam.setVisibility(View.GONE);
                break;
        }
        mAdapter = new ReviewReplySecondAdapter(new LinearLayoutHelper(), mList);
        mContext.rvChapter.setAdapter(mAdapter);
        mContext.rvChapter.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void setOnListener() {
        mContext.ivBack.setOnClickListener(view -> {
            mContext.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Builds a chapter named after the group's chapterMenu from every video in mList, copying
        // percent and progress too. It selects the tapped video and opens the player, and type 2
        // also sends typeMini 1.
        mAdapter.setListener((view, position) -> {
            Intent intent = new Intent(mContext, VideoPlayActivity.class);
            SensersAnalyticsUntil.addButtonLocationId(view, mList.get(position).getVideoName(), Constants.LOCATION_TYPE, mList.get(position).getId());
            List<ExamVideoListBean.ChildsBean.NamesBean> mListNames = new ArrayList<>();
            ExamVideoListBean.ChildsBean childsBean = new ExamVideoListBean.ChildsBean();
            childsBean.setChapterName(dataBean.getChapterMenu());
            for (FreeVideoBean bean : mList) {
                ExamVideoListBean.ChildsBean.NamesBean namesBean = new ExamVideoListBean.ChildsBean.NamesBean();
                namesBean.setSummary(bean.getVideoName());
                namesBean.setVideoCode(bean.getVideoCode());
                namesBean.setVideoPlayPermission(bean.getVideoPlayPermission());
                namesBean.setId(bean.getId());
                namesBean.setIsKey(0);
                namesBean.setSelected(false);
                namesBean.setPercent(bean.getPercent());
                namesBean.setProgress(bean.getProgress());
                namesBean.setTotalProgress(bean.getTotalProgress());
                mListNames.add(namesBean);
                childsBean.setNames(mListNames);
            }
            // The loop keeps mList order, so position maps to the same names index. For example,
            // position 0 selects the first video.
            childsBean.getNames().get(position).setSelected(true);
            intent.putExtra("type", type);
            intent.putExtra("childPosition", position);
            intent.putExtra("data", childsBean);
            // specialBookID is the group's chapterMenu, the same value used for the chapter name
            // and by the exam row.
            intent.putExtra("specialBookID", dataBean.getChapterMenu());
            if(type==2){
                intent.putExtra("typeMini",1);
            }
            mContext.nextActivity(intent, false);
        });

        mContext.llExam.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, AnswerCardActivity.class);
                    intent.putExtra("title", "专项练习题");
                    // Type 7 gets "zdaljjk". Because the row is visible only for types 2 and 7,
                    // type 2 gets "zxzl".
                    intent.putExtra("examType", type == 7 ? "zdaljjk" : "zxzl");
                    intent.putExtra("location", "专项专练");
                    intent.putExtra("specialBookID", dataBean.getChapterMenu());
                    intent.putExtra("location", "专项练习题");
                    mContext.nextActivity(intent, false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
        );
    }
}
