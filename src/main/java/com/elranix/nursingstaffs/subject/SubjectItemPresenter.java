/*
 * Drives the second-level subject grid. It builds the adapter over the model's list, wires the
 * back, search and item-click listeners, and runs three requests. rightRequest loads a category's
 * subjects into the model, and userVipApp fills the model's VIP entries. An item click saves a
 * LastAppBean with a VIP flag and then calls setLastApp, whose success updates loginBean and
 * restarts into MainActivity. setAdapter must run before setOnListener and rightRequest, since
 * both use the adapter.
 */
package com.elranix.nursingstaffs.subject;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.ClassInfoBean;
import com.elranix.nursingstaffs.entity.LastAppBean;
import com.elranix.nursingstaffs.entity.UserVipBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.MainActivity;
import com.elranix.nursingstaffs.network.api.ActApi;
import com.elranix.nursingstaffs.network.api.UserApi;
import com.elranix.nursingstaffs.network.net.ActReq;
import com.elranix.nursingstaffs.network.net.UserReq;
import com.elranix.nursingstaffs.search.SearchActivity;
import com.elranix.nursingstaffs.subject.adapters.SubjectRightAdapter;
import com.elranix.nursingstaffs.utils.Constants;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.utils.Utils;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class SubjectItemPresenter extends BasePresenter {

  private SubjectItemModel mModel;
  private SubjectItemActivity mContext;
  private SubjectRightAdapter rAdapter;

  public SubjectItemPresenter(Activity mContext) {
    super(mContext);
    // The cast ties this presenter to SubjectItemActivity, whose package-private views it reads
    // directly.
    this.mContext = (SubjectItemActivity) mContext;
    mModel = new SubjectItemModel(mContext);
  }

  @Override
  public void setAdapter() {
    //右部列表
    rAdapter = new SubjectRightAdapter(mModel.getRightData().size(),mModel.getRightData());
    // The adapter built above receives the model's list object and its size at that moment, which
    // is 0 before rightRequest returns. The grid lays items out in two columns.
    mContext.rvSubject.setLayoutManager(new GridLayoutManager(mContext,2));
    mContext.rvSubject.setAdapter(rAdapter);
  }

  @Override
  public void setOnListener() {
    mContext.ivBack.setOnClickListener(v -> {
      mContext.finish();
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    mContext.tvSearch.setOnClickListener(v -> {
      mContext.nextActivity(SearchActivity.class,false);
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    // A click copies the subject's app name, id and name, plus the login guid and user id, into a
    // LastAppBean. It then decides the VIP flag, saves the bean under "lastApp" and asks the
    // server to record the choice.
    rAdapter.setListener((v, position, data) -> {
      SensersAnalyticsUntil.addButton(v,mModel.getRightData().get(position).getName());
      LastAppBean classInfoBean = new LastAppBean();
      classInfoBean.setAppEName(mModel.getRightData().get(position).getAppEName());
      classInfoBean.setAppID(mModel.getRightData().get(position).getAppID());
      classInfoBean.setName(mModel.getRightData().get(position).getName());
      classInfoBean.setGuid(loginBean.getGuid());
      classInfoBean.setUserID(loginBean.getUserID());

      // VIP handling runs only once VIP entries exist and the subject has an AppEName. The list
      // stays empty until userVipApp succeeds, so early clicks skip it and leave the flag,
      // Constants and the analytics attribute unchanged.
      if(mModel.getVipData() == null || mModel.getVipData().size() == 0){

      }else if(TextUtils.isEmpty(mModel.getRightData().get(position).getAppEName())){
      }else { //非vip/匹配上科目并且个人信息里也有VIP数据
        for(UserVipBean.VipAppBean vipAppBean : mModel.getVipData()){
          // Matches the entry for the clicked app, by case-insensitive name and exact id. If several
          // entries match, the last one decides.
          if(vipAppBean.getAppEName().equalsIgnoreCase(mModel.getRightData().get(position).getAppEName()) && vipAppBean.getAppID() == mModel.getRightData().get(position).getAppID()){
            int compare = Utils.dateCompare(Utils.timeTZtoDate(vipAppBean.getEndTime(), 0));
            //0:相等   -1:第二个参数时间大   1：第二个参数时间小
            switch (compare) {
              // A compare result of -1 or 0 marks the app VIP and 1 clears the flag. Any other
              // value leaves the flag as it was.
              case -1 :
              case 0 :
                classInfoBean.setVip(true);
                break;
              case 1 :
                classInfoBean.setVip(false);
                break;
            }
          }
        }
        // These shared Constants are written only on this branch, with the chosen AppEName,
        // whether or not a matching VIP entry was found.
        Constants.appEName = mModel.getRightData().get(position).getAppEName();
        Constants.isTrue = false;
        SensersAnalyticsUntil.addEventCommonAttribute(mContext,mModel.getVipData(),mModel.getRightData().get(position).getAppID());
      }
      // The local snapshot is written before the server call, so it stays saved even when
      // setLastApp does not succeed.
      SPUtils.getInstance().savaData(mContext,"lastApp",classInfoBean);
      setLastApp(mModel.getRightData().get(position));
    });
  }

  /**
   * 根据分类获取右部列表
   */
  public void rightRequest(int ksbClassID) {
    // The loading dialog is dismissed in both the success and the failure callback.
    AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
    ActReq.getInstance()
        .getService(ActApi.class)
        .ksbClassInfo(ksbClassID)
        .compose(ActReq.getInstance()
            .applySchedulers(new BaseObserver<BaseBean<List<ClassInfoBean>>>() {
              @Override
              public void onSuccess(BaseBean<List<ClassInfoBean>> listBaseBean) {
                dialog.dismiss();
                // Only status 200 replaces the model's list and pushes it to the adapter. Status
                // 401 restarts into LoginActivity with the task cleared, and any other status
                // shows the server message as a toast.
                if (listBaseBean.getStatus() == 200) {
                  mModel.setRightData(listBaseBean.getData());
                  rAdapter.setNewData(mModel.getRightData());
                } else if (listBaseBean.getStatus() == 401) {
                  mContext.nextActivity(LoginActivity.class,
                      Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                  ToastUtil.centerToast(mContext, listBaseBean.getMsg());
                }
              }

              @Override
              public void onFailure(Throwable e) {
                // A network failure only logs and closes the dialog, so the grid keeps its
                // previous contents.
                Log.e(TAG, "ksbClassInfo get error: " + e.toString());
                dialog.dismiss();
              }
            }));
  }


  /**
   * 设置上次进入课程
   */
  public void setLastApp(ClassInfoBean selectClass) {
    UserReq.getInstance()
        .getService(UserApi.class)
        .setLastApp(selectClass.getAppID(), loginBean.getGuid(), loginBean.getAppVn())
        .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
          @Override
          public void onSuccess(BaseBean baseBean) {
            // On 200 the chosen subject's id and names go into loginBean, which is saved as
            // "userInfo" before MainActivity opens in a cleared task.
            if (baseBean.getStatus() == 200) {
              loginBean.setAppID(selectClass.getAppID());
              loginBean.setAppCName(selectClass.getName());
              loginBean.setAppEName(selectClass.getAppEName());
              SPUtils.getInstance().savaData(mContext, "userInfo", loginBean);
              mContext.nextActivity(MainActivity.class,
                  Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else if (baseBean.getStatus() == 401) {
              mContext.nextActivity(LoginActivity.class,
                  Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
              ToastUtil.centerToast(mContext, baseBean.getMsg());
            }
          }

          // A failed call is ignored, so the "lastApp" snapshot stays saved but loginBean and the
          // screen are left unchanged.
          @Override
          public void onFailure(Throwable e) {
          }
        }));
  }
  /**
   * 获取用户VIP的科目列表
   */

  public void userVipApp() {
    UserReq.getInstance().getService(UserApi.class).userVipApp(loginBean.getGuid())
        .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseBean<UserVipBean>>() {
          @Override
          public void onSuccess(BaseBean<UserVipBean> userVipBeanBaseBean) {
            // Non-200 statuses keep the old VIP entries, which are empty until a success, so
            // clicks made then skip the VIP check.
            if (userVipBeanBaseBean.getStatus() == 200){
              mModel.setVipData(userVipBeanBaseBean.getData());
            }
          }

          @Override
          public void onFailure(Throwable e) {
            Log.e(TAG, "Get user vipApp is error:\n" + e.toString());
          }
        }));
  }
}
