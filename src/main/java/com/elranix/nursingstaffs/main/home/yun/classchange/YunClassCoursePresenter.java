/*
 * Drives the course-type picker: loads the course tree, fills the left list with top-level entries
 * that have children, and shows the chosen entry's children on the right. Picking a right entry
 * with children switches to a two-column grid of those children; picking a leaf there, or any grid
 * entry, stores it as the user's label locally and reports it to the server, which on success
 * opens YunClassActivity. The model's lists are shared with the adapters, so each change is
 * written to the model before the adapter is told.
 */
package com.elranix.nursingstaffs.main.home.yun.classchange;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.YunClassBaseBean;
import com.elranix.nursingstaffs.main.home.yun.YunClassActivity;
import com.elranix.nursingstaffs.main.home.yun.api.YunClassApi;
import com.elranix.nursingstaffs.main.home.yun.classchange.adapter.YunCourseLeftAdapter;
import com.elranix.nursingstaffs.main.home.yun.classchange.adapter.YunCourseMinAdapter;
import com.elranix.nursingstaffs.main.home.yun.classchange.adapter.YunCourseRightAdapter;
import com.elranix.nursingstaffs.main.home.yun.classchange.bean.YunClassCourseBean;
import com.elranix.nursingstaffs.network.net.CMReq;
import com.elranix.nursingstaffs.network.net.CMReq2;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YunClassCoursePresenter extends BasePresenter implements YunClassCourseContract.Presenter {
    private YunClassCourseActivity mContext;
    private YunClassCourseMode mModel;
    private YunCourseLeftAdapter lAdapter;
    private YunCourseRightAdapter rAdapter;
    private YunCourseMinAdapter minAdapter;
    /**
     * Success code, compared as a string against each response's getCode().
     */
    private static final String SUCCESS = "200";
    public YunClassCoursePresenter(Activity mContext) {
        super(mContext);
        // The cast ties this presenter to YunClassCourseActivity; any other Activity throws
        // ClassCastException here.
        this.mContext = (YunClassCourseActivity)mContext;
        mModel = new YunClassCourseMode(mContext);
    }

    @Override
    public void setAdapter() {
        // Adapters are built on the model's list references while those lists are still empty;
        // data arrives later by refilling the lists and calling setNewData.
        lAdapter = new YunCourseLeftAdapter(mModel.getData().size(),mModel.getData());
        rAdapter = new YunCourseRightAdapter(new LinearLayoutHelper(),mModel.getRightData().size(),mModel.getRightData());
        minAdapter = new YunCourseMinAdapter(new LinearLayoutHelper(),mModel.getMinData().size(),mModel.getMinData());
        mContext.leftMenu().setLayoutManager(new LinearLayoutManager(mContext));
        mContext.leftMenu().setAdapter(lAdapter);
        mContext.rightMenu().setLayoutManager(new LinearLayoutManager(mContext));
        mContext.rightMenu().setAdapter(rAdapter);
        mContext.rv_min.setLayoutManager(new GridLayoutManager(mContext,2));
        mContext.rv_min.setAdapter(minAdapter);
    }

    @Override
    public void setOnListener() {
        // Left click: an entry with null children is ignored, otherwise its children replace the
        // right list.
        lAdapter.setListener(position -> {
            if (mModel.getData().get(position).getChildren()!=null){
                mModel.setRightData(mModel.getData().get(position).getChildren());
                rAdapter.setNewData(mModel.getRightData());
            }
        });

        // Right click: with children, both lists are hidden and the grid shows those children;
        // with null children, the entry itself becomes the chosen label.
        rAdapter.setListener(position -> {
            if (mModel.getRightData().get(position).getChildren()!=null){
                mContext.leftMenu.setVisibility(View.GONE);
                mContext.rightMenu.setVisibility(View.GONE);
                mContext.rv_min.setVisibility(View.VISIBLE);
                mModel.setMinData(mModel.getRightData().get(position).getChildren());
                minAdapter.setNewData(mModel.getMinData());
            }else{
                setLastApp(mModel.getRightData().get(position));
            }
        });

        // Grid entries are always final choices, whatever children they hold.
        minAdapter.setListener(position -> {
            setLastApp(mModel.getMinData().get(position));
        });
    }

    @Override
    public void leftRequest() {
        // The loading dialog is dismissed on success, on a non-200 code and on failure, so each
        // outcome closes it.
        AlertDialog dialog = SlipDialog.getInstance().loadingDialog(mContext);
        CMReq.getInstance().
                getService(YunClassApi.class)
                .findClassTree(3)
                .compose(CMReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<YunClassCourseBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<YunClassCourseBean>> listBaseBean) {
                if (SUCCESS.equals(listBaseBean.getCode())){
                    List<YunClassCourseBean> list = new ArrayList<>();
                    list.addAll(listBaseBean.getData());
                    List<YunClassCourseBean> leftList = new ArrayList<>();
                    // Only top-level entries with non-null children reach the left list, each
                    // added through myClone(); for example, three entries where one has null
                    // children yield a left list of two.
                    for (YunClassCourseBean leftBean:list){
                        if (leftBean.getChildren()!=null){
                            leftList.add(leftBean.myClone());
                        }
                    }
                    mModel.setData(leftList);
                    lAdapter.setNewData(mModel.getData(),0);
                    // The right list is preloaded with the first entry's children so the screen
                    // opens with them shown; an empty left list leaves the right list as it was.
                    if (mModel.getData()!=null&&mModel.getData().size()!=0&&mModel.getData().get(0)!=null&&mModel.getData().get(0).getChildren()!=null){
                        mModel.setRightData(mModel.getData().get(0).getChildren());
                        rAdapter.setNewData(mModel.getRightData());
                    }
                    dialog.dismiss();
                } else {
                    Log.e(TAG,"leftRequest code = "+listBaseBean.getCode());
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Log.e(TAG,"leftRequest onFailure Throwable = "+e.getMessage());
                dialog.dismiss();
            }
        }));
    }

    @Override
    public void setLastApp(YunClassCourseBean yunCourseType){
        // Copies the picked entry into a label bean; the id is cast from long to int here, while
        // saveLastApp sends the full long.
        YunClassBaseBean.labelBean labelBean = new YunClassBaseBean.labelBean();
        labelBean.setId((int) yunCourseType.getId());
        labelBean.setName(yunCourseType.getName());
        labelBean.setBh(yunCourseType.getBh());
        labelBean.setCreate_name(yunCourseType.getCreate_name());
        labelBean.setLevel(yunCourseType.getLevel());
        labelBean.setType(yunCourseType.getType());
        labelBean.setGll(yunCourseType.getGll());
        labelBean.setParent_id(yunCourseType.getParent_id());
        labelBean.setCreate_time(yunCourseType.getCreate_time());
        // loginBean comes from BasePresenter; the label is set on it and the whole object saved
        // under the "userInfo" key before the server call, so the local choice stands even if that
        // call fails.
        loginBean.setYunLabeldata(labelBean);
        SPUtils.getInstance().savaData(mContext,"userInfo",loginBean);
        saveLastApp(loginBean.getUserID(),yunCourseType.getId());
    }

    /**
     * From the two-list view, leaving needs a saved label: with none a toast is shown and the
     * screen stays; with one, YunClassActivity starts in a new, cleared task. From the grid, back
     * only returns to the two lists.
     */
    protected void back(){
            if (mContext.rv_min.getVisibility()==View.GONE){
                if (loginBean.getYunLabeldata()==null){
                    ToastUtil.centerToast(mContext,"请选择一个课程！");
                }else{
                    mContext.nextActivity(YunClassActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
            }else{
                mContext.rv_min.setVisibility(View.GONE);
                mContext.rightMenu.setVisibility(View.VISIBLE);
                mContext.leftMenu.setVisibility(View.VISIBLE);
            }
    }

    /**
     * Sends the user id and label id as a map; only a "200" reply moves on to YunClassActivity,
     * while other codes and errors are just logged and the picker stays open.
     */
    private void saveLastApp(int userid,long labelid){
        Map<String,Object> map = new HashMap<>();
        map.put("userid",userid);
        map.put("labelid",labelid);
        CMReq2.getInstance().
                getService(YunClassApi.class)
                .saveLastApp(map)
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean listBaseBean) {
                        if (SUCCESS.equals(listBaseBean.getCode())){
                            mContext.nextActivity(YunClassActivity.class, true);
                        } else {
                            Log.e(TAG,"saveLastApp code = "+listBaseBean.getCode());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG,"saveLastApp onFailure Throwable = "+e.getMessage());
                    }
                }));
    }
}
