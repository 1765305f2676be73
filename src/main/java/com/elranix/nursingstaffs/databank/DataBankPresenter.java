/*
 * Drives a data-bank screen with a row of top-level category labels, a row of their child labels
 * and a two-column grid of items, plus a search field that opens a separate search screen. The
 * constructor keeps the "id" extra from the launching intent, setAdapter builds the three lists,
 * and getTitleInfo loads the label tree, chooses the selected parent and child, then calls
 * getDataBank. Label clicks change firstId and secondId and call getDataBank again, whose result
 * replaces the model's items and switches between the grid and a no-data view. setAdapter must run
 * before setOnListener and before any response arrives, since both use the adapters it creates.
 */
package com.elranix.nursingstaffs.databank;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BaseCBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.base.RAdapter;
import com.elranix.nursingstaffs.databank.adapter.DataBankTitleAdapter;
import com.elranix.nursingstaffs.databank.adapter.DataBankTitleSmallAdapter;
import com.elranix.nursingstaffs.databank.bankdetail.BankDetailActivity;
import com.elranix.nursingstaffs.databank.banksearch.DataBankSearchActivity;
import com.elranix.nursingstaffs.entity.DataBankBean;
import com.elranix.nursingstaffs.entity.LabelBean;
import com.elranix.nursingstaffs.entity.LabelTitleBean;
import com.elranix.nursingstaffs.network.api.CMApi;
import com.elranix.nursingstaffs.network.net.CMReq;
import com.elranix.nursingstaffs.network.net.CMReq2;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class DataBankPresenter extends BasePresenter implements DataBankContract.Presenter {

    /**
     * Set to false after the first successful dataBank response, so label data from that endpoint
     * is stored in the model only once.
     */
    private boolean isFirst = true;
    private DataBankActivity mContext;
    private DataBankAdapter adapter;
    private DataBankModel mModel;
    private DataBankTitleAdapter mAdapterTitle;
    private DataBankTitleSmallAdapter mSmallAdapter;
    /**
     * Both lists are handed to adapters by reference, so they are cleared and refilled in place
     * instead of being reassigned; mListChild always holds the shared placeholder at index 0 after
     * a rebuild.
     */
    private List<LabelTitleBean> mList = new ArrayList<>();
    private List<LabelTitleBean> mListChild = new ArrayList<>();
    /**
     * One shared bean reused as the "全部" entry at the head of every child row, so a check flag set
     * on it stays set across rebuilds.
     */
    private LabelTitleBean mChildBean = new LabelTitleBean();
    /**
     * Ids of the selected parent and child label as strings; an empty secondId means the "全部"
     * entry is selected and no child filter is sent.
     */
    private String firstId = "";
    private String secondId = "";

    /**
     * Child label id from the launching intent, used once by getTitleInfo to preselect; any label
     * click clears it so a later getTitleInfo takes the firstId branch.
     */
    private String id = "";

    public DataBankPresenter(Activity mContext) {
        super(mContext);
        // The presenter reads views such as dataBankList and rvTitle directly from
        // DataBankActivity, so any other Activity passed here throws ClassCastException.
        this.mContext = (DataBankActivity) mContext;
        this.mModel = new DataBankModel(this.mContext);
        // getStringExtra gives null when the extra is absent; getTitleInfo tests it with
        // TextUtils.isEmpty, which accepts null, before comparing with it.
        id = mContext.getIntent().getStringExtra("id");
    }


    @Override
    public void setAdapter() {

        // The grid starts with whatever the model holds now and is refilled later through
        // setNewData.
        adapter = new DataBankAdapter(mModel.getData().size(), mModel.getData());
        mContext.dataBankList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mContext.dataBankList.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Both label adapters receive the intent id as it is at this moment; clearing the field on
        // a later click does not change the value they were given.
        mAdapterTitle = new DataBankTitleAdapter(mContext, R.layout.item_data_bank_title, mList, id);
        mContext.rvTitle.setLayoutManager(linearLayoutManager);
        mContext.rvTitle.setAdapter(mAdapterTitle);

        mAdapterTitle.setOnItemClickListener(new RAdapter.OnItemClickListener<LabelTitleBean>() {
            @Override
            public void onItemClick(int position, LabelTitleBean labelTitleBean) {
                id = "";
                mAdapterTitle.setPosition(position);
                mListChild.clear();
                if (labelTitleBean.getChildrens() != null) {
                    mListChild.addAll(labelTitleBean.getChildrens());
                }
                // Rebuilds the child row as the placeholder followed by the parent's children,
                // e.g. children [A, B] become ["全部", A, B] with position 0 selected.
                mChildBean.setName("全部");
                mListChild.add(0, mChildBean);
                // mSmallAdapter is only created further down, but this listener runs on a click
                // after setAdapter has finished, so it is set by then.
                mSmallAdapter.setPosition(0);
                mSmallAdapter.notifyDataSetChanged();
                firstId = String.valueOf(labelTitleBean.getId());
                secondId = "";
                // An empty second id fetches every item under the chosen parent.
                getDataBank(firstId, "");
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSmallAdapter = new DataBankTitleSmallAdapter(mContext, R.layout.item_data_bank_title_item, mListChild, id);
        mContext.rvTitleSmall.setLayoutManager(layoutManager);
        mContext.rvTitleSmall.setAdapter(mSmallAdapter);

        mSmallAdapter.setOnItemClickListener(new RAdapter.OnItemClickListener<LabelTitleBean>() {
            @Override
            public void onItemClick(int position, LabelTitleBean childrensBean) {
                id = "";
                mSmallAdapter.setPosition(position);
                // The placeholder is recognised by its name, not by its position, so a real child
                // carrying the same name would also clear the child filter.
                if (childrensBean.getName().equalsIgnoreCase("全部")) {
                    secondId = "";
                    getDataBank(firstId, "");
                } else {
                    secondId = String.valueOf(childrensBean.getId());
                    getDataBank(firstId, secondId);
                }
            }
        });
    }

    @Override
    public void setOnListener() {
        // The detail screen gets both the whole bean and its id as separate extras.
        adapter.setListener(position -> {
            DataBankBean bankBean = mModel.getItemDetail(position);
            Intent intent = new Intent(mContext, BankDetailActivity.class);
            intent.putExtra("bankDetail", bankBean);
            intent.putExtra("id", bankBean.getId());
            mContext.nextActivity(intent, false);
        });

        // The clear button is shown only while the field has focus and holds text.
        mContext.search.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus && mContext.search.getText().toString().length() > 0) {
                mContext.clear.setVisibility(View.VISIBLE);
            } else {
                mContext.clear.setVisibility(View.GONE);
            }
        });

        // Tapping the field does not focus it or raise the keyboard here; the click handler opens
        // DataBankSearchActivity instead.
        mContext.search.setFocusableInTouchMode(false);
        mContext.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.nextActivity(DataBankSearchActivity.class, false);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mContext.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the clear button in step with the text on every change, including the
                // programmatic setText from the clear button.
                if (mContext.search.getText().toString().length() > 0) {
                    mContext.clear.setVisibility(View.VISIBLE);
                } else {
                    mContext.clear.setVisibility(View.GONE);
                }
                searchData(mContext.search.getText().toString());
            }
        });

        mContext.clear.setOnClickListener(view -> {
            mContext.search.setText("");
            searchData("");

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    private void updateLook(String bank_id) {
        CMReq.getInstance().getService(CMApi.class)
                .updateLook(bank_id, loginBean.getGuid())
                .compose(CMReq.getInstance().applySchedulers(new BaseObserver<BaseCBean<Object, Object>>() {
                    @Override
                    public void onSuccess(BaseCBean<Object, Object> objectObjectBaseCBean) {
                        if (objectObjectBaseCBean.getCode() != 200) {
                            Log.e(TAG, "msg:" + objectObjectBaseCBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "update look num is error:" + e.toString());
                    }
                }));
    }

    /**
     * Older item endpoint on CMReq with a numeric status code; the label data in its response is
     * kept only on the first success, the item list every time.
     */
    @Override
    public void dataBank(String label_id) {
        CMReq.getInstance()
                .getService(CMApi.class)
                .dataBank(label_id)
                .compose(CMReq.getInstance()
                        .applySchedulers(new BaseObserver<BaseCBean<List<DataBankBean>, List<LabelBean>>>() {
                            @Override
                            public void onSuccess(BaseCBean<List<DataBankBean>, List<LabelBean>> listListBaseCBean) {
                                if (listListBaseCBean.getCode() == 200) {
                                    if (isFirst) {
                                        //初始化label数据
                                        List<LabelBean> labelBeans = listListBaseCBean.getLabelData();
                                        mModel.setLabelData(labelBeans);
                                        isFirst = false;
                                    }
                                    mModel.setData(listListBaseCBean.getData());
                                    adapter.setNewData(mModel.getData());
                                } else {
                                    // A non-200 response shows the server message as a centred
                                    // toast and leaves the grid as it was.
                                    ToastUtil.centerToast(mContext, listListBaseCBean.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                Log.e(TAG, "get data bank is error:" + e.toString());
                            }
                        }));
    }


    private void searchData(String name_label) {
    }

    public void getTitleInfo() {
        CMReq2.getInstance().getService(CMApi.class)
                .getTitleInfo("5")
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBean<List<LabelTitleBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<LabelTitleBean>> data) {
                        // A failed code or an empty label list returns early, leaving the current
                        // labels untouched and fetching no items.
                        if (!data.getCode().equalsIgnoreCase("200") || data.getData() == null || data.getData().size() == 0) {
                            return;
                        }

                        // The adapter holds mList itself, so its contents are swapped before
                        // notifying.
                        mList.clear();
                        mList.addAll(data.getData());
                        mAdapterTitle.notifyDataSetChanged();

                        if (mList == null || mList.size() == 0) {
                            return;
                        }

                        // First branch: look through every parent's children for the intent id; on
                        // a match both labels are checked, the ids are taken from them and the
                        // child row is rebuilt, e.g. id "12" under parent 3 gives firstId "3" and
                        // secondId "12".
                        if (!TextUtils.isEmpty(id)) {
                            for (LabelTitleBean fatherItem : mList) {
                                if (fatherItem.getChildrens() == null || fatherItem.getChildrens().size() == 0) {
                                    continue;
                                }
                                for (LabelTitleBean sonItem : fatherItem.getChildrens()) {
                                    if (id.equalsIgnoreCase(String.valueOf(sonItem.getId()))) {
                                        sonItem.setCheck(true);
                                        secondId = String.valueOf(sonItem.getId());

                                        firstId = String.valueOf(fatherItem.getId());
                                        fatherItem.setCheck(true);
                                        mListChild.clear();
                                        mListChild.addAll(fatherItem.getChildrens());
                                        mChildBean.setName("全部");
                                        mListChild.add(0, mChildBean);
                                        mSmallAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            // Runs after the loop whether or not a match was found; without one,
                            // firstId and secondId keep their earlier values.
                            getDataBank(firstId, secondId);
                        } else if (!TextUtils.isEmpty(firstId)) {
                            for (LabelTitleBean fatherItem : mList) {
                                if (firstId.equalsIgnoreCase(String.valueOf(fatherItem.getId()))) {
                                    if (fatherItem.getChildrens() == null || fatherItem.getChildrens().size() == 0) {
                                        continue;
                                    }
                                    fatherItem.setCheck(true);
                                    mListChild.clear();
                                    mListChild.addAll(fatherItem.getChildrens());
                                    mChildBean.setName("全部");
                                    mListChild.add(0, mChildBean);
                                    mSmallAdapter.notifyDataSetChanged();
                                }
                            }
                            // secondId is passed through unchanged, so an earlier child filter
                            // still applies.
                            getDataBank(firstId, secondId);
                        } else {
                            // Default branch: select the first parent and the placeholder, and
                            // fetch all items of that parent.
                            if (mList.get(0) != null) {
                                mListChild.clear();
                                if (mList.get(0).getChildrens() != null) {
                                    mListChild.addAll(mList.get(0).getChildrens());
                                }
                                mChildBean.setName("全部");
                                mChildBean.setCheck(true);
                                mListChild.add(0, mChildBean);
                                mSmallAdapter.setPosition(0);
                                mAdapterTitle.setPosition(0);
                                firstId = String.valueOf(mList.get(0).getId());
                                getDataBank(firstId, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "title info get error:" + e.toString());
                    }
                }));
    }

    /**
     * Either id may be empty; an empty secondId is how the "全部" selection is sent.
     */
    public void getDataBank(String firstId, String secondId) {
        CMReq2.getInstance().getService(CMApi.class)
                .getDataBank(firstId, secondId)
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBean<List<DataBankBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<DataBankBean>> data) {
                        // A non-200 code or an empty list shows the no-data view and hides the
                        // grid, while the model keeps its previous items.
                        if (!data.getCode().equalsIgnoreCase("200") || data.getData() == null || data.getData().size() == 0) {
                            mContext.tvNoData.setVisibility(View.VISIBLE);
                            mContext.dataBankList.setVisibility(View.GONE);
                            return;
                        }
                        // The model is updated first because the adapter is refilled from
                        // mModel.getData(), not from the response directly.
                        mModel.setData(data.getData());
                        adapter.setNewData(mModel.getData());
                        mContext.tvNoData.setVisibility(View.GONE);
                        mContext.dataBankList.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A network failure only logs; neither the grid nor the no-data view
                        // changes.
                        Log.e(TAG, "title info get error:" + e.toString());
                    }
                }));
    }

}
