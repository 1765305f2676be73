/*
 * Builds the course column detail list and its clicks from a YunClassBean read out of the
 * activity's "video_data" extra. setAdapter stacks a top section, a model section and, only if the
 * bean has a non-empty live list, a video list into one vlayout DelegateAdapter. setOnListener
 * then wires the back, model and video clicks. A video click reports a click for the column's id
 * and opens CourseDetailPlayActivity with a new bean copied from that item.
 */
package com.elranix.nursingstaffs.main.home.yun.alivideo;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.YunClassBean;
import com.elranix.nursingstaffs.main.home.yun.alivideo.adapter.ColumnDetailModelAdapter;
import com.elranix.nursingstaffs.main.home.yun.alivideo.adapter.ColumnDetailTopAdapter;
import com.elranix.nursingstaffs.main.home.yun.alivideo.adapter.CourseColumnDetailAdapter;
import com.elranix.nursingstaffs.network.api.CollectApi;
import com.elranix.nursingstaffs.network.net.CMReq2;
import com.qyq1103.network_library.observer.BaseObserver;

import java.util.LinkedList;

public class CourseColumnDetailPresenter extends BasePresenter {

    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    /**
     * Cleared at the start of each setAdapter call, so calling it again does not stack the
     * sections twice.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    ColumnDetailTopAdapter topAdapter;
    ColumnDetailModelAdapter modelAdapter;
    /**
     * Stays null when the column has no videos; setOnListener checks for that before using it.
     */
    CourseColumnDetailAdapter adapter;

    CourseColumnDetailPlayActivity mContext;
    YunClassBean yunClassBean;

    public CourseColumnDetailPresenter(Activity mContext) {
        super(mContext);
        // The cast fails unless the presenter is built from a CourseColumnDetailPlayActivity.
        this.mContext = (CourseColumnDetailPlayActivity) mContext;
        yunClassBean = (YunClassBean) this.mContext.getIntent().getSerializableExtra("video_data");
    }

    @Override
    public void setAdapter() {
        mContext.title.setText(mContext.getString(R.string.course_column));
        layoutManager = new VirtualLayoutManager(mContext);
        delegateAdapter = new DelegateAdapter(layoutManager);

        topAdapter = new ColumnDetailTopAdapter(1, new LinearLayoutHelper(), yunClassBean);
        modelAdapter = new ColumnDetailModelAdapter(1, new LinearLayoutHelper());
        adapters.clear();
        adapters.add(topAdapter);
        adapters.add(modelAdapter);
        // With a null or empty list no video section is added, so the screen shows only the top
        // and model sections.
        if (yunClassBean.getSelectCloudClassroomLivebyType()!=null&&yunClassBean.getSelectCloudClassroomLivebyType().size()!=0){
            //视频列表
            adapter = new CourseColumnDetailAdapter(new LinearLayoutHelper(), yunClassBean.getSelectCloudClassroomLivebyType().size(),
                    yunClassBean.getSelectCloudClassroomLivebyType(), yunClassBean.getBjjs(), 0);
            //添加布局到VLAYOUT
            adapters.add(adapter);
        }

        delegateAdapter.addAdapters(adapters);
        mContext.rv_root.setLayoutManager(layoutManager);
        mContext.rv_root.setAdapter(delegateAdapter);
    }

    @Override
    public void setOnListener() {
        mContext.back.setOnClickListener(v->{
            mContext.finish();
        });

        // A model click reloads the video list for the chosen position; it does nothing when there
        // is no video section.
        modelAdapter.setItemClickListener(position -> {
            if (adapter == null) return;
            adapter.setNewData(yunClassBean.getSelectCloudClassroomLivebyType(), position);
        });

        // Without a video section there is nothing more to wire, so the method stops here.
        if (adapter==null)return;
        adapter.setItemClickListener(position -> {
            addCourseClick(yunClassBean.getId());
            Intent video = new Intent(mContext, CourseDetailPlayActivity.class);
            YunClassBean live = yunClassBean.getSelectCloudClassroomLivebyType().get(position);
            // Copies only the fields the play screen reads into a fresh bean; the item's getDjcs
            // value goes into setDjrs and its create time into setFb_time.
            YunClassBean b = new YunClassBean();
            b.setId(live.getId());
            b.setName(live.getName());
            b.setFb_time(live.getCreate_time());
            b.setDjrs(live.getDjcs());
            b.setBjjs(live.getBjjs());
            b.setFm_url(live.getFm_url());
            b.setLive_url(live.getLive_url());
            // The new bean's live list is cleared before the item's entries are added, so it holds
            // exactly those entries, and playback starts at index 0.
            b.getLive().clear();
            b.getLive().addAll(live.getLive());
            b.setCurrentIndex(0);
            video.putExtra("video_data", b);
            mContext.nextActivity(video, false);
        });
    }

    /**
     * 增加课程教室视频点击量
     */
    public void addCourseClick(String id) {
        // The result is not used: both success and failure are ignored, so a failed count shows
        // nothing on screen.
        CMReq2.getInstance().getService(CollectApi.class)
                .addCourseClick(id)
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }
}
