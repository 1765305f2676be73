/*
 * Holds the second-level screen's state: the subjects of one category and the user's VIP app
 * entries.
 */
package com.elranix.nursingstaffs.subject;

import android.app.Activity;

import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.ClassInfoBean;
import com.elranix.nursingstaffs.entity.UserVipBean;

import java.util.ArrayList;
import java.util.List;

public class SubjectItemModel extends BaseModel<ClassInfoBean> {

  private List<ClassInfoBean> rightData = new ArrayList<>();
  private List<UserVipBean.VipAppBean> vipData = new ArrayList<>();

  public SubjectItemModel(Activity mContext) {
    super(mContext);
  }

  /**
   * Clears and refills the same list object, so the reference the presenter passed to its adapter
   * keeps showing the latest data.
   */
  public void setRightData(List<ClassInfoBean> result) {
    rightData.clear();
    rightData.addAll(result);
  }

  public List<ClassInfoBean> getRightData() {
    return rightData;
  }

  /**
   * result and its VIP list must be non-null, because addAll rejects a null collection.
   */
  public void setVipData(UserVipBean result) {
    vipData.clear();
    vipData.addAll(result.getVipApp());
  }

  public List<UserVipBean.VipAppBean> getVipData() {
    return vipData;
  }

}
