/*
 * Tab fragment that lists the user's favorited courses, or an empty message when there are none.
 * It borrows the presenter from its host MyFavoriteActivity and asks it for favorites of type "3"
 * on every onStart. The presenter sends the result back through setNewData, which refills the list
 * and switches between list and message. Tapping a course copies its fields into a single LiveUrl
 * entry and opens the playback screen with the course attached.
 */
package com.elranix.nursingstaffs.main.my.myfavorite;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseFragment;
import com.elranix.nursingstaffs.entity.YunClassBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.elranix.nursingstaffs.main.home.yun.alivideo.CourseDetailPlayActivity;
import com.elranix.nursingstaffs.main.my.myfavorite.adapters.MyCourseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCourseFragment extends BaseFragment {

    @BindView(R.id.rv_my_favorite_course) RecyclerView rv_my_favorite;
    @BindView(R.id.no_course) TextView no_course;
    /**
     * The adapter is given this very list at creation; setNewData refills it in place and never
     * replaces it.
     */
    List<YunClassBean> myCourseList = new ArrayList<>();
    MyCourseAdapter myCourseAdapter;
    private VirtualLayoutManager layoutManager;
    MyFavoritePresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.fragment_favorite_course;
    }

    /**
     * 拿到bean
     * @param newData
     */
    public void setNewData(List<YunClassBean> newData) {
        // A null result leaves the current list and views as they were.
        if (newData != null){
            // clear followed by addAll makes the list equal to the new data; e.g. 4 old items and
            // 2 new leave exactly those 2.
            myCourseList.clear();
            myCourseList.addAll(newData);
            myCourseAdapter.setNewData(myCourseList);
            changeView();
        }

    }

    @Override
    public void initData() {
        // Requires the host to be MyFavoriteActivity, whose initData must already have created the
        // presenter, or the onStart call below fails.
        mPresenter = ((MyFavoriteActivity) mContext).getmPersenter();
        layoutManager = new VirtualLayoutManager(mContext);
        myCourseAdapter = new MyCourseAdapter(new LinearLayoutHelper(),myCourseList,mContext);
        rv_my_favorite.setLayoutManager(layoutManager);
        rv_my_favorite.setAdapter(myCourseAdapter);
    }

    @Override
    public void onStart() {
        // Reloads on every start, so coming back from the player refreshes the favorites; the
        // request is asynchronous, and its result arrives later through setNewData.
        super.onStart();
        // "3" 为收藏的课程
        mPresenter.findByUserId(loginBean.getUserID()+"", "3");
    }

    /**
     * 隐藏/显示view
     */
    public void changeView(){
        // Decides from the list's size whether to show the list or the empty-favorites message.
        if (myCourseList.size() == 0){
            rv_my_favorite.setVisibility(View.GONE);
            no_course.setVisibility(View.VISIBLE);
            no_course.setText("暂无收藏的课程");
        }else {
            rv_my_favorite.setVisibility(View.VISIBLE);
            no_course.setVisibility(View.GONE);
            no_course.setText("");
        }
    }

    @Override
    protected void listener() {
        myCourseAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void clickListener(int position) {
                //跳转到课程播放页面
                Intent intent = new Intent(mContext, CourseDetailPlayActivity.class);
                // position indexes myCourseList, which is also the adapter's data, so both refer
                // to the same course.
                YunClassBean yunClassBean = myCourseList.get(position);
                // The player reads the course's videos from its live list, so a one-element list
                // is built from the course's own fields.
                List<YunClassBean.LiveUrl> liveUrls = new ArrayList<>();
                YunClassBean.LiveUrl liveUrl = new YunClassBean.LiveUrl();
                liveUrl.setId(yunClassBean.getId());
                liveUrl.setVideo_name(yunClassBean.getName());
                liveUrl.setFm_url(yunClassBean.getFm_url());
                liveUrl.setLive_url(yunClassBean.getLive_url());
                liveUrl.setBjjs(yunClassBean.getBjjs());
                liveUrl.setCreate_time(yunClassBean.getCreate_time());
                liveUrl.setCreate_name(yunClassBean.getCreate_name());
                liveUrl.setDjrs(yunClassBean.getDjrs());
                liveUrl.setDjcs(yunClassBean.getDjcs());
                liveUrl.setUpdate_time(yunClassBean.getUpdate_time());
                liveUrl.setUpdate_user(yunClassBean.getUpdate_user());
                liveUrls.add(liveUrl);
                // This changes the stored bean as well, replacing its live list each time it is
                // tapped.
                yunClassBean.setLive(liveUrls);
                intent.putExtra("video_data",yunClassBean);
                nextActivity(intent, false);
            }
        });
        myCourseAdapter.setItemLongClickListener(new com.elranix.nursingstaffs.interfaces.ItemLongClickListener() {
            @Override
            public void clickLongListener(int position) {

            }
        });
    }
}
