/*
 * Runs the subject picker. leftRequest loads the categories and then the subjects of the first
 * one. Tapping a different category reloads the right list through rightRequest, and tapping the
 * selected category again opens SubjectItemActivity. The static chooseSubject, shared with the
 * search screen, saves the choice locally, reports it to the server and, on success, updates the
 * stored user and restarts at MainActivity. Status 401 from leftRequest, rightRequest or
 * setLastApp sends the user to login in a new task.
 */
package com.elranix.nursingstaffs.subject;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.ClassBean;
import com.elranix.nursingstaffs.entity.ClassInfoBean;
import com.elranix.nursingstaffs.entity.LastAppBean;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.entity.UserVipBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.MainActivity;
import com.elranix.nursingstaffs.network.api.ActApi;
import com.elranix.nursingstaffs.network.api.UserApi;
import com.elranix.nursingstaffs.network.net.ActReq;
import com.elranix.nursingstaffs.network.net.UserReq;
import com.elranix.nursingstaffs.subject.adapters.SubjectLeftAdapter;
import com.elranix.nursingstaffs.subject.adapters.SubjectRightAdapter;
import com.elranix.nursingstaffs.utils.Constants;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.utils.Utils;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;

import java.util.List;

/**
 * 科目列表页：左侧分类，右侧该分类的科目；再次点击已选中的分类进入该分类的科目页（第二层级）。
 */
public class SubjectPresenter extends BasePresenter implements SubjectContract.Presenter {
  private SubjectActivity mContext;
  private SubjectModel mModel;
  private SubjectLeftAdapter lAdapter;
  private SubjectRightAdapter rAdapter;
  /**
   * Index of the category whose subjects are shown. Each tap is compared with it to tell a repeat
   * tap from a switch, and it is reset to 0 when the categories reload.
   */
  private int leftPosition = 0;

  public SubjectPresenter(Activity mContext) {
    super(mContext);
    this.mContext = (SubjectActivity) mContext;
    mModel = new SubjectModel(mContext);
  }

  @Override
  public void setAdapter() {
    lAdapter = new SubjectLeftAdapter(mModel.getLiftData());
    // The right adapter's count starts at the model list size so that count and list agree.
    rAdapter = new SubjectRightAdapter(mModel.getRightData().size(), mModel.getRightData());
    mContext.leftMenu().setLayoutManager(new LinearLayoutManager(mContext));
    mContext.leftMenu().setAdapter(lAdapter);
    mContext.rightMenu().setLayoutManager(new LinearLayoutManager(mContext));
    mContext.rightMenu().setAdapter(rAdapter);
  }

  @Override
  public void setOnListener() {
    lAdapter.setListener(position -> {
      ClassBean classBean = mModel.getLiftData().get(position);
      // A repeat tap on the shown category opens that category's own page, passing its name and ID
      // as extras.
      if (position == leftPosition) {
        Intent intent = new Intent(mContext, SubjectItemActivity.class);
        intent.putExtra("name", classBean.getName());
        intent.putExtra("id", classBean.getID());
        mContext.nextActivity(intent, false);
      } else {
        // Updated before the request is sent, so a second tap while the reply is pending already
        // counts as a repeat.
        leftPosition = position;
        rightRequest(classBean.getID());
      }
    });
    rAdapter.setListener((v, position, data) -> {
      SensersAnalyticsUntil.addButton(v, data.getName());
      setLastApp(data);
    });
  }

  /**
   * 左侧分类，默认显示第一个分类的科目
   */
  @Override
  public void leftRequest() {
    AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
    ActReq.getInstance().getService(ActApi.class).ksbClass(0)
        .compose(ActReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<ClassBean>>>() {
          @Override
          public void onSuccess(BaseBean<List<ClassBean>> listBaseBean) {
            // The loading dialog is dismissed in both callbacks.
            dialog.dismiss();
            // A 200 reply with an empty list matches none of the branches and leaves the screen
            // unchanged, since get(0) below needs at least one category.
            if (listBaseBean.getStatus() == 200 && !listBaseBean.getData().isEmpty()) {
              mModel.setLeftData(listBaseBean.getData());
              lAdapter.notifyDataSetChanged();
              leftPosition = 0;
              // Loading the first category's subjects keeps the right list in step with
              // leftPosition 0.
              rightRequest(mModel.getLiftData().get(0).getID());
            } else if (listBaseBean.getStatus() == 401) {
              mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else if (listBaseBean.getStatus() != 200) {
              ToastUtil.centerToast(mContext, listBaseBean.getMsg());
            }
          }

          @Override
          public void onFailure(Throwable e) {
            dialog.dismiss();
            Log.e(TAG, "ksbClass get error: " + e.toString());
          }
        }));
  }

  @Override
  public void rightRequest(int classId) {
    ActReq.getInstance().getService(ActApi.class).ksbClassInfo(classId)
        .compose(ActReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<ClassInfoBean>>>() {
          @Override
          public void onSuccess(BaseBean<List<ClassInfoBean>> listBaseBean) {
            // Non-200 statuses other than 401 only show the server message, and the old list
            // remains.
            if (listBaseBean.getStatus() == 200) {
              mModel.setRightData(listBaseBean.getData());
              rAdapter.setNewData(mModel.getRightData());
            } else if (listBaseBean.getStatus() == 401) {
              mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
              ToastUtil.centerToast(mContext, listBaseBean.getMsg());
            }
          }

          @Override
          public void onFailure(Throwable e) {
            Log.e(TAG, "ksbClassInfo get error: " + e.toString());
          }
        }));
  }

  @Override
  public void setLastApp(ClassInfoBean selectClass) {
    // Delegates to the shared chooseSubject with the model's VIP records and the inherited
    // loginBean.
    chooseSubject(mContext, loginBean, mModel.getVipData(), selectClass);
  }

  /**
   * 选定科目（科目页与搜索页共用）：保存 "lastApp"（vip 取所选科目的 VIP 记录），上报 setLastApp，成功后更新
   * "userInfo" 并进入首页。
   */
  public static void chooseSubject(BaseActivity context, LoginBean loginBean, List<UserVipBean.VipAppBean> vipData, ClassInfoBean selectClass) {
    LastAppBean lastApp = new LastAppBean();
    lastApp.setAppEName(selectClass.getAppEName());
    lastApp.setAppID(selectClass.getAppID());
    lastApp.setName(selectClass.getName());
    lastApp.setGuid(loginBean.getGuid());
    lastApp.setUserID(loginBean.getUserID());
    // With no VIP records, the vip flag is not set here, and neither Constants nor the analytics
    // attributes are touched.
    if (!vipData.isEmpty()) {
      for (UserVipBean.VipAppBean vipAppBean : vipData) {
        // Every record with the chosen appID sets the flag, so among duplicates the last one
        // decides. An end time later than now gives -1 and an equal one gives 0, both true; an
        // expired record gives 1, which is false.
        if (vipAppBean.getAppID() == selectClass.getAppID()) {
          //-1:当前时间小于结束时间  0:相等  1:已过期
          lastApp.setVip(Utils.dateCompare(Utils.timeTZtoDate(vipAppBean.getEndTime(), 0)) <= 0);
        }
      }
      // These globals are set whenever any records exist, even if none matches the chosen subject.
      Constants.appEName = selectClass.getAppEName();
      Constants.isTrue = false;
      SensersAnalyticsUntil.addEventCommonAttribute(context, vipData, selectClass.getAppID());
    }
    // lastApp is saved before the server call, so it stays saved even when setLastApp fails or
    // returns an error.
    SPUtils.getInstance().savaData(context, "lastApp", lastApp);
    UserReq.getInstance().getService(UserApi.class)
        .setLastApp(selectClass.getAppID(), loginBean.getGuid(), loginBean.getAppVn())
        .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
          @Override
          public void onSuccess(BaseBean baseBean) {
            if (baseBean.getStatus() == 200) {
              // The in-memory loginBean is changed and written back to "userInfo" only after the
              // server accepts the choice.
              loginBean.setAppID(selectClass.getAppID());
              loginBean.setAppCName(selectClass.getName());
              loginBean.setAppEName(selectClass.getAppEName());
              SPUtils.getInstance().savaData(context, "userInfo", loginBean);
              // Clearing the task removes the picker and any earlier screens, so back cannot
              // return to them.
              context.nextActivity(MainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else if (baseBean.getStatus() == 401) {
              context.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
              ToastUtil.centerToast(context, baseBean.getMsg());
            }
          }

          @Override
          public void onFailure(Throwable e) {
            Log.e("SubjectPresenter", "setLastApp error: " + e.toString());
          }
        }));
  }

  @Override
  public void userVipApp() {
    UserReq.getInstance().getService(UserApi.class).userVipApp(loginBean.getGuid())
        .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseBean<UserVipBean>>() {
          @Override
          public void onSuccess(BaseBean<UserVipBean> userVipBeanBaseBean) {
            if (userVipBeanBaseBean.getStatus() == 200) {
              mModel.setVipData(userVipBeanBaseBean.getData());
            }
          }

          @Override
          public void onFailure(Throwable e) {
            Log.e(TAG, "Get user vipApp is error:\n" + e.toString());
          }
        }));
  }

  /**
   * 还没有科目时必须先选择一个科目
   */
  public void back() {
    // A null getAppCName() means no subject has been chosen yet, so leaving is refused with a
    // toast.
    if (loginBean.getAppCName() == null) {
      ToastUtil.centerToast(mContext, "请选择一个科目！");
    } else {
      mContext.finish();
    }
  }
}
