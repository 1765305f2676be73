/*
 * Renders each group of a two-level course list as a row holding its own nested RecyclerView of
 * courses, built by a fresh CourseAdapter for that group. The constructor collects every course
 * ename across all groups into mListEname. onBindViewHolder reads the logged-in user from SPUtils,
 * then removes and renames courses in the bound group's data list in place. It copies what remains
 * into mListItem, may insert an extra "BetExamVideo" entry, and hands that list to the nested
 * adapter. Because binding edits mList's own lists, removed entries stay removed for later binds,
 * and nested clicks are forwarded unchanged to the listener set through setOnItemClickListener.
 */
package com.elranix.nursingstaffs.main.bank.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.CourseBean;
import com.elranix.nursingstaffs.entity.CourseListBean;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.utils.SPUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CourseOutAdapter extends DelegateAdapter.Adapter<CourseOutAdapter.ViewHolder> {
    private Context mContext;
    private List<CourseListBean> mList;//列表二维数据
    private OnItemClickListener<CourseBean> mListener = null;
    private LayoutHelper layoutHelper;
    private CourseAdapter mCourseAdapter;//二级列表adapter
    private LoginBean loginBean;

    /**
     * Enames of every course in every group, captured once at construction; binding only checks it
     * for "YMLJPVideo".
     */
    private List<String> mListEname = new ArrayList<>();
    /**
     * When true, each bind inserts a "临考点题课" entry into the nested list.
     */
    private boolean hasBetExamVideo = false;
    private List<CourseBean> mListItem = new ArrayList<>();//二级列表数据
    private List<String> mListItemStr = new ArrayList<>();
    /**
     * Compared with "住院医师" during binding; it stays null until setSimpclass is called, and
     * TextUtils.equals then returns false.
     */
    private String simpclass;

    public void setSimpclass(String simpclass) {
        this.simpclass = simpclass;
    }

    /**
     * Both mList and each group's getData() are iterated here, so neither may be null.
     */
    public CourseOutAdapter(LayoutHelper layoutHelper, List<CourseListBean> mList, boolean hasBetExamVideo) {
        this.layoutHelper = layoutHelper;
        this.hasBetExamVideo = hasBetExamVideo;
        this.mList = mList;
        mListEname.clear();
        for (CourseListBean bean : mList) {
            for (CourseBean datum : bean.getData()) {
                mListEname.add(datum.getEname());
            }
        }
    }

    /**
     * Count taken from the last "临考点题课" course removed in a bind. It is never reset, so a group
     * without such a course reuses the value left by an earlier bind, or null.
     */
    private String count;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is only captured here, so binding depends on onCreateViewHolder having run
        // first.
        mContext = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_bank_course_out, parent, false);
        return new ViewHolder(v);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        // Read again on every bind; getAppEName() is called on the result below, so a stored
        // "userInfo" entry is expected.
        loginBean = SPUtils.getInstance().getData(mContext, "userInfo", LoginBean.class);
        // If any course in any group has ename "YMLJPVideo", entries named "YMLJPTest"
        // (case-insensitive) are removed from the bound group. The scan repeats once for each
        // matching ename.
        for (String s : mListEname) {
            if (s.equals("YMLJPVideo")) {
                for (int i = 0; i < mList.get(position).getData().size(); i++) {
                    if (mList.get(position).getData().get(i).getEname().equalsIgnoreCase("YMLJPTest")) {
                        mList.get(position).getData().remove(i);
                    }
                }
            }
        }
        // For these six app enames, the "YMLJPVideo" course is shown under the name "一模历年真题课".
        if (loginBean.getAppEName().equals("ZC_ZGHS_YTMJ")
                || loginBean.getAppEName().equals("ZC_HLXHS_YTMJ")
                || loginBean.getAppEName().equals("ZC_ZGHSNKHL_YTMJ")
                || loginBean.getAppEName().equals("ZC_ZGHSWKHL_YTMJ")
                || loginBean.getAppEName().equals("ZC_ZGHSFKHL_YTMJ")
                || loginBean.getAppEName().equals("ZC_ZGHSEKHL_YTMJ")) {
            for (CourseBean bean : mList.get(position).getData()) {
                if (bean.getEname().equals("YMLJPVideo")) {
                    bean.setGnd_name("一模历年真题课");
                }
            }
        }
        // An Iterator lets entries be removed during the walk, and the first matching branch
        // decides each entry. Names containing "临考点题课" are removed, but their count is kept for
        // the inserted entry. "临考点题卷" is removed only for simpclass "住院医师" or app "ZY_SY". Names
        // containing "重点必刷题", or equal ignoring case to "二模终极圈题卷" or "秒夺60分秘笈", are removed.
        Iterator<CourseBean> it = mList.get(position).getData().iterator();
        while (it.hasNext()) {
            CourseBean bean = it.next();
            if (bean.getGnd_name().contains("临考点题课")) {
                count = bean.getCount();
                it.remove();
            } else if (bean.getGnd_name().contains("临考点题卷")) {
                if (TextUtils.equals(simpclass, "住院医师") || loginBean.getAppEName().equals("ZY_SY")) {
                    it.remove();
                }
            } else if (bean.getGnd_name().contains("重点必刷题")) {
                it.remove();
            } else if (bean.getGnd_name().equalsIgnoreCase("二模终极圈题卷")) {
                it.remove();
            } else if (bean.getGnd_name().equalsIgnoreCase("秒夺60分秘笈")) {
                it.remove();
            }
        }
        // A new list per bind, so inserting the extra entry below does not add it to mList's data.
        mListItem = new ArrayList<>();
        mListItem.addAll(mList.get(position).getData());
        mListItemStr.clear();
        for (CourseBean bean : mListItem) {
            mListItemStr.add(bean.getGnd_name());
        }
        // k ends as the index of "临考点题卷", or -1 when absent; it stays 0 only if the list is empty.
        int k = 0;
        if (hasBetExamVideo) {
            for (int i = 0; i < mListItemStr.size(); i++) {
                k = mListItemStr.indexOf("临考点题卷");
            }
            CourseBean courseBean = new CourseBean();
            courseBean.setGnd_name("临考点题课");
            courseBean.setEname("BetExamVideo");
            courseBean.setTeacherImg(R.mipmap.icon_lkdtk);
            courseBean.setCount(count);
            // The entry goes just before "临考点题卷": names [A, B, 临考点题卷] give k = 2 and become [A, B,
            // 临考点题课, 临考点题卷]. If k is 0 or -1 it is appended at the end.
            if (k > 0) {
                mListItem.add(k, courseBean);
            } else {
                mListItem.add(mListItem.size(), courseBean);
            }

        }
        // Adapter and layout manager are replaced on every bind, so a recycled holder never keeps
        // the previous group's list.
        mCourseAdapter = new CourseAdapter(new LinearLayoutHelper(), mListItem.size(), mListItem, mContext);
        //二级列表
        holder.rv_course_out.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv_course_out.setAdapter(mCourseAdapter);
        //三级菜单
        mCourseAdapter.setOnItemClickListener((view, pos, data) -> {
            // mListener is read at click time, so a listener set after binding still receives
            // nested clicks.
            if (mListener != null) {
                mListener.onItemClick(view, pos, data);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setOnItemClickListener(OnItemClickListener<CourseBean> listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int pos, T data);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_course_out;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rv_course_out = itemView.findViewById(R.id.rv_course_out);
        }
    }
}
