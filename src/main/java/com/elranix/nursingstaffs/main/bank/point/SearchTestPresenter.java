/*
 * Drives the search screen. setAdapter attaches an adapter built over the model's list. Tapping
 * search with a non-blank keyword sends a request; a 200 response is stored in the model and
 * pushed into the adapter, and a 401 sends the user to login. A blank keyword clears the list
 * locally without a request. Tapping a result opens the answer card at that index with the full
 * result.
 */
package com.elranix.nursingstaffs.main.bank.point;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.answercard.AnswerCardActivity;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.ExamTestBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.bank.adapters.SearchTestAdapter;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchTestPresenter extends BasePresenter implements SearchTestContract.Presenter {

    private SearchTestActivity mContext;
    private SearchTestModel mModel;
    private SearchTestAdapter adapter;

    public SearchTestPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (SearchTestActivity) mContext;
        mModel = new SearchTestModel(this.mContext);
    }

    @Override
    public void setAdapter() {
        // Built from the model's list while it is still empty, so the size passed here is 0.
        adapter=new SearchTestAdapter(mModel.getData().size(),loginBean.getAppEName(),mModel.getData());
        mContext.title.setText(mContext.getString(R.string.test_search));
        mContext.bankList.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.bankList.setAdapter(adapter);
    }

    @Override
    public void setOnListener() {
        mContext.back.setOnClickListener(view -> {
            mContext.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mContext.search.setOnClickListener(view -> {
            // Whitespace-only input counts as empty, because the keyword is trimmed before the
            // check.
            if(!mContext.keyWord.getText().toString().trim().isEmpty()){
                search();
            }else{
                adapter.setNewData(new ArrayList<>());
                ToastUtil.showToast(mContext, "搜索内容不能为空");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        adapter.setListener(position -> {
            Intent intent = new Intent(mContext,AnswerCardActivity.class);
            intent.putExtra("title","查找试题");
            intent.putExtra("examType","wgzx");
            intent.putExtra("index",position);
            // The whole search result is passed along with the tapped index, not a single
            // question.
            intent.putExtra("data",mModel.getExamData());
            intent.putExtra("location","查找试题");
            mContext.nextActivity(intent,false);
        });
    }

    @Override
    public void search() {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", loginBean.getUserID());
        map.put("appEName", loginBean.getAppEName());
        map.put("guid", loginBean.getGuid());
        // Sends the same trimmed keyword that passed the blank check.
        map.put("keyWord",mContext.keyWord.getText().toString().trim());
        // Always asks for page 0; this presenter requests no other page.
        map.put("curPage", 0);
        map.put("userName", loginBean.getUserName());
        ExaReq.getInstance().getService(ExaApi.class)
                .searchTest(map)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ExamTestBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ExamTestBean> examTestBeanBaseBean) {
                        if (examTestBeanBaseBean.getStatus() == 200) {
                            mModel.setData(examTestBeanBaseBean.getData());
                            // setData has already refilled the model's list, so the adapter
                            // receives the updated items.
                            adapter.setNewData(mModel.getData());
                        } else if (examTestBeanBaseBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, examTestBeanBaseBean.getMsg());
                        }
                    }

                    // A failure is only logged; the screen keeps its earlier results and shows no
                    // message.
                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "search test is error:\n" + e.toString());
                    }
                }));
    }
}
