/*
 * Groups the three roles of the subject screen. Model stores the left class list, the right
 * class-info list and the VIP app entries. View exposes the two RecyclerViews and the click
 * handler, and Presenter declares the requests. SubjectModel implements Model and SubjectActivity
 * implements View.
 */
package com.elranix.nursingstaffs.subject;

import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.entity.ClassBean;
import com.elranix.nursingstaffs.entity.ClassInfoBean;
import com.elranix.nursingstaffs.entity.UserVipBean;

import java.util.List;

public interface SubjectContract {

  interface Model {

    void setLeftData(List<ClassBean> result);

    List<ClassBean> getLiftData();

    void setRightData(List<ClassInfoBean> result);

    List<ClassInfoBean> getRightData();

    void setVipData(UserVipBean result);

    /**
     * The setter takes a whole UserVipBean, but this getter returns only its VIP app entries.
     */
    List<UserVipBean.VipAppBean> getVipData();
  }

  interface View {

    RecyclerView leftMenu();

    RecyclerView rightMenu();

    void onViewClick(android.view.View view);
  }

  interface Presenter {

    void leftRequest();

    void rightRequest(int classId);

    void setLastApp(ClassInfoBean selectClass);

    void userVipApp();
  }
}
