/*
 * Holds the first-level subject screen's data: the filtered category list for the left menu, the
 * class-info list for the right menu and the user's VIP entries. Each setter clears and refills
 * its own list. The getters therefore return live lists whose contents change on the next set.
 */
package com.elranix.nursingstaffs.subject;

import android.app.Activity;

import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.ClassBean;
import com.elranix.nursingstaffs.entity.ClassInfoBean;
import com.elranix.nursingstaffs.entity.UserVipBean;

import java.util.ArrayList;
import java.util.List;

public class SubjectModel extends BaseModel implements SubjectContract.Model {

  private SubjectActivity mContext;
  private List<ClassBean> leftData = new ArrayList<>();
  private List<ClassInfoBean> rightData = new ArrayList<>();
  private List<UserVipBean.VipAppBean> vipData = new ArrayList<>();

  public SubjectModel(Activity mContext) {
    super(mContext);
    // The cast requires this model to be built with a SubjectActivity; any other activity throws
    // ClassCastException.
    this.mContext = (SubjectActivity) mContext;
  }

  @Override
  public void setLeftData(List<ClassBean> result) {
    leftData.clear();
    // result must be non-empty because get(0) runs first. The first entry is marked selected
    // before filtering, and only entries whose isMedi is not 0 are kept, so input flags 1, 0 and 2
    // leave two items.
    result.get(0).setSelected(true);
    for (ClassBean classBean : result) {
      //不匹配取数据
      if (classBean.getIsMedi() != 0) {
        leftData.add(classBean);
      }
    }
  }

  @Override
  public List<ClassBean> getLiftData() {
    return leftData;
  }

  @Override
  public void setRightData(List<ClassInfoBean> result) {
    rightData.clear();
    rightData.addAll(result);
  }

  @Override
  public List<ClassInfoBean> getRightData() {
    return rightData;
  }

  @Override
  public void setVipData(UserVipBean result) {
    vipData.clear();
    vipData.addAll(result.getVipApp());
  }

  @Override
  public List<UserVipBean.VipAppBean> getVipData() {
    return vipData;
  }
}
