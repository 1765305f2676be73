/*
 * Drives the exam guide screen. It owns a model holding the menu tree, an adapter showing one
 * level of it, and a path of tapped indices that fixes which level is shown. getGuideMenu loads
 * the tree and shows its top level. A tap either descends one level or opens a leaf in
 * WebShowActivity, and back climbs the path or finishes the screen. setAdapter must run before
 * setOnListener and before a response arrives, since both use the adapter.
 */
package com.elranix.nursingstaffs.guide;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.ExamGuideBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.elranix.nursingstaffs.web.WebShowActivity;
import com.qyq1103.network_library.observer.BaseObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 考试指南Presenter
 */
public class ExamGuidePresenter extends BasePresenter implements ExamGuideContract.Presenter {

    private final AlertDialog dialog;
    private ExamGuideActivity mContext;
    private ExamGuideModel mModel;
    private ExamGuideAdapter adapter;

    //存放列表索引，可获取上一次列表内容
    private LinkedList<Integer> listIndex = new LinkedList<>();

    public ExamGuidePresenter(Activity mContext) {
        super(mContext);

        this.mContext = ((ExamGuideActivity) mContext);
        mModel = new ExamGuideModel(this.mContext);
        // The dialog is dismissed after a 200 response or a failed request; any other status
        // leaves it as it is.
        dialog = SlipDialog.getInstance().loadingDialog(mContext);
    }

    @Override
    public void setAdapter() {
        if (adapter == null) {
            // The adapter starts on the model's own list, which is empty until a response is
            // parsed, so its count starts at 0.
            adapter = new ExamGuideAdapter(mModel.getData().size(), mModel.getData());
            mContext.examGuid_list.setLayoutManager(new LinearLayoutManager(mContext));
            mContext.examGuid_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setOnListener() {
        // The listener rebuilds the shown level by walking the saved path from the root. For
        // example, with listIndex [2, 0] the list becomes root[2].childs and then that level's
        // item 0 children. An index whose node has no children leaves the level unchanged.
        adapter.setListener(position -> {
            List<ExamGuideBean.ChildsBean> data = mModel.getData();
            if (!listIndex.isEmpty()) {
                for (int i = 0; i < listIndex.size(); i++) {
                    if (data.get(listIndex.get(i)).getChilds() != null) {
                        data = data.get(listIndex.get(i)).getChilds();
                    }
                }
            }
            // A node with children becomes the new level and its position is pushed onto the path,
            // for example [2, 0] becomes [2, 0, 3]. A node without children is a leaf and opens a
            // web page instead.
            if (data.get(position).getChilds() != null) {
                adapter.setNewData(data.get(position).getChilds());
                listIndex.add(position);
            } else {
                Intent intent = new Intent(mContext, WebShowActivity.class);
                intent.putExtra("title", data.get(position).getName());
                // The item's ID is sent as the url extra.
                intent.putExtra("url", data.get(position).getID());
                mContext.nextActivity(intent, false);
            }
        });
    }

    @Override
    public void getGuideMenu() {
        // The request carries the inherited loginBean's app name, app ID and guid.
        ExaReq.getInstance().getService(ExaApi.class)
                .guideMenuData(loginBean.getAppEName(), loginBean.getAppID(), loginBean.getGuid(),0)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> stringBaseBean) {
                        // On 200 the data string is parsed and the refilled root list is shown. On
                        // 401 the login screen starts as a fresh task with the old one cleared.
                        // Any other status shows the server message.
                        if (stringBaseBean.getStatus() == 200) {
                            mModel.setData(stringBaseBean.getData());
                            adapter.setNewData(mModel.getData());

                            dialog.dismiss();
                        } else if (stringBaseBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext,stringBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "get exam guide menu data is error:" + e.toString());
                        dialog.dismiss();
                        ToastUtil.centerToast(mContext, "获取考试指南失败，请稍后重试");
                    }
                }));
    }

    /**
     * 处理返回
     */
    protected void back() {
        // Back follows the path in three steps. With [2, 0, 3], the last index is dropped and the
        // walk over [2, 0] shows root[2].childs[0].childs. With one index, the path empties and
        // the root list is shown. With an empty path, the activity finishes.
        List<ExamGuideBean.ChildsBean> data = mModel.getData();
        if (listIndex.size() > 1) {
            listIndex.remove(listIndex.size() - 1);
            // 沿索引路径找回上一级列表
            for (int index : listIndex) {
                if (data.get(index).getChilds() != null) {
                    data = data.get(index).getChilds();
                }
            }
            adapter.setNewData(data);
        } else if (listIndex.size() == 1) {
            listIndex.remove(0);
            adapter.setNewData(data);
        } else {
            mContext.finish();
        }
    }

}
