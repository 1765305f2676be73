/*
 * Runs the data-bank search: each query goes to the searchDataBank endpoint, and a non-empty reply
 * fills three linked lists behind a top row of categories, a lower row of sub-entries and a
 * two-column item grid. After a search or a category tap, the lower row starts with one shared
 * "全部" entry whose list holds every item below the current choice, so index 0 shows them all.
 * mPositionSmall and mPosition hold the highlighted indexes of the top and lower rows, and taps
 * update them before redrawing. setAdapter must run before setOnListener.
 */
package com.elranix.nursingstaffs.databank.banksearch;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.base.RAdapter;
import com.elranix.nursingstaffs.base.RViewHolder;
import com.elranix.nursingstaffs.databank.DataBankAdapter;
import com.elranix.nursingstaffs.databank.bankdetail.BankDetailActivity;
import com.elranix.nursingstaffs.entity.DataBankBean;
import com.elranix.nursingstaffs.entity.DataBankSearchBean;
import com.elranix.nursingstaffs.entity.LabelTitleBean;
import com.elranix.nursingstaffs.network.api.CMApi;
import com.elranix.nursingstaffs.network.net.CMReq2;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class DataBankSearchPresenter extends BasePresenter implements DataBankSearchContract.Presenter {

    private DataBankSearchActivity mContext;
    private DataBankAdapter mAdapter;
    private RAdapter<DataBankSearchBean> mAdapterTitle;
    private RAdapter<DataBankSearchBean.ListBeanX> mSmallAdapter;
    private List<DataBankSearchBean> mListTitle = new ArrayList<>();
    private List<DataBankSearchBean.ListBeanX> mListChild = new ArrayList<>();
    /**
     * Highlighted index in the lower row, where 0 is the leading "全部" entry.
     */
    private int mPosition = 0;
    /**
     * Highlighted index in the top category row.
     */
    private int mPositionSmall = 0;
    /**
     * A single instance is reused as the leading lower-row entry, and its label and list are
     * overwritten on each search and each category tap.
     */
    private DataBankSearchBean.ListBeanX mChildBean = new DataBankSearchBean.ListBeanX();
    /**
     * Holds the flattened items of every sub-entry from the last successful search, and is handed
     * to both the grid adapter and the leading entry.
     */
    private List<DataBankBean> mList = new ArrayList<>();

    public DataBankSearchPresenter(Activity mContext) {
        super(mContext);
        // This cast means the presenter only accepts a DataBankSearchActivity; any other activity
        // throws ClassCastException.
        this.mContext = (DataBankSearchActivity) mContext;
    }

    @Override
    public void setAdapter() {
        // mList is still empty here, so the grid starts with no items and is filled later through
        // setNewData.
        mAdapter = new DataBankAdapter(mList.size(), mList);
        mContext.dataBankList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mContext.dataBankList.setAdapter(mAdapter);

        //标题头
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mAdapterTitle = new RAdapter<DataBankSearchBean>(mContext, R.layout.item_data_bank_title, mListTitle) {
            @Override
            protected void init(RViewHolder holder, final DataBankSearchBean dataBankSearchBean) {
                TextView tvName = holder.getView(R.id.tv_name);
                View viewLine = holder.getView(R.id.view);
                holder.setText(R.id.tv_name, dataBankSearchBean.getLabel().getName());
                // A category is drawn selected when its position equals mPositionSmall, with
                // accent text and a visible underline view; the others get plain text and a hidden
                // line.
                if (mPositionSmall == holder.getAdapterPosition()) {
                    tvName.setTextColor(mContext.getResources().getColor(R.color.color_55B));
                    viewLine.setVisibility(View.VISIBLE);
                } else {
                    tvName.setTextColor(mContext.getResources().getColor(R.color.color_333));
                    viewLine.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rebuilds the lower row from the tapped category only and highlights
                        // its leading "全部" entry.
                        mPositionSmall = holder.getAdapterPosition();
                        mPosition = 0;
                        mAdapterTitle.notifyDataSetChanged();
                        mListChild.clear();
                        mListChild.addAll(dataBankSearchBean.getList());
                        // Flattens the tapped category, so sub-entries holding 3 and 4 items give
                        // 7 items for both the grid and the leading entry.
                        List<DataBankBean> mListSmall = new ArrayList<>();
                        for (DataBankSearchBean.ListBeanX childBean : mListChild) {
                            mListSmall.addAll(childBean.getList());
                        }
                        LabelTitleBean labelTitleBean2 = new LabelTitleBean();
                        labelTitleBean2.setName("全部");
                        mChildBean.setLabel(labelTitleBean2);
                        mChildBean.setList(mListSmall);
                        // The entry is inserted after the loop, so the flattening counts only the
                        // category's own sub-entries and not the leading entry's list.
                        mListChild.add(0,mChildBean);
                        mSmallAdapter.notifyDataSetChanged();
                        // An empty query highlights nothing, as the one-argument setNewData does.
                        mAdapter.setNewData(mListSmall, mContext.etSearch.getText().toString().trim());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        };
        mContext.rvTitle.setLayoutManager(linearLayoutManager);
        mContext.rvTitle.setAdapter(mAdapterTitle);


        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);//创建布局管理
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSmallAdapter = new RAdapter<DataBankSearchBean.ListBeanX>(mContext, R.layout.item_data_bank_title_item, mListChild) {
            @Override
            protected void init(RViewHolder holder, final DataBankSearchBean.ListBeanX listBeanX) {

                TextView tvTitle = holder.getView(R.id.tv_title);
                ConstraintLayout layoutItem = holder.getView(R.id.c_layout_item);
                tvTitle.setText(listBeanX.getLabel().getName());
                // Uses the same selection rule as the top row, but compares against mPosition and
                // swaps background drawables.
                if (mPosition == holder.getAdapterPosition()){
                    layoutItem.setBackground(mContext.getResources().getDrawable(R.drawable.share_radius_sel));
                    tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_55B));
                }else {
                    layoutItem.setBackground(mContext.getResources().getDrawable(R.drawable.share_radius_nor));
                    tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_333));
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the grid changes here; both rows keep their contents.
                        mPosition = holder.getAdapterPosition();
                        mSmallAdapter.notifyDataSetChanged();
                        if (!TextUtils.isEmpty(mContext.etSearch.getText().toString().trim())){
                            mAdapter.setNewData(listBeanX.getList(),mContext.etSearch.getText().toString().trim());
                        }else{
                            mAdapter.setNewData(listBeanX.getList());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        };
        mContext.rvTitleSmall.setLayoutManager(layoutManager);
        mContext.rvTitleSmall.setAdapter(mSmallAdapter);
    }

    @Override
    public void setOnListener() {
        mContext.ivBack.setOnClickListener((view)->{
            mContext.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // The position is looked up in the adapter's own list from getDataBankBean, not in mList.
        mAdapter.setListener((position)->{
            DataBankBean bankBean = mAdapter.getDataBankBean().get(position);
            Intent intent = new Intent(mContext,BankDetailActivity.class);
            // The detail screen receives the whole bean and also its id under a separate key.
            intent.putExtra("bankDetail",bankBean);
            intent.putExtra("id", bankBean.getId());
            mContext.nextActivity(intent,false);
        });

        mContext.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends a request on every edit, passing the text untrimmed, unlike the search-key
                // path below.
                searchData(mContext.etSearch.getText().toString());
            }
        });

        mContext.etSearch.setOnEditorActionListener((v, actionId, event)->{
            // Only the keyboard search action is consumed; returning false leaves every other
            // action to its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchData(mContext.etSearch.getText().toString().trim());
                return true;
            }
            return false;
        });

        mContext.clear.setOnClickListener((view)->{
            // Setting empty text also fires afterTextChanged above, which itself calls searchData
            // with an empty string.
            mContext.etSearch.setText("");
            searchData("");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

    }

    /**
     * Sends name_label to the searchDataBank endpoint as given, so an empty string is sent as is,
     * and rebuilds the lists and views from the reply.
     */
    protected void searchData(String name_label) {
        CMReq2.getInstance().getService(CMApi.class)
                .searchDataBank(name_label)
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBean<List<DataBankSearchBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<DataBankSearchBean>> memberBaseBean) {
                        // Results are shown only when the code equals "200" ignoring case and the
                        // data is non-null and non-empty; any other reply switches to the no-data
                        // state.
                        if (memberBaseBean.getCode().equalsIgnoreCase("200") && memberBaseBean.getData() != null && memberBaseBean.getData().size()!=0) {
                            mContext.tvNoData.setVisibility(View.GONE);
                            mContext.rvTitle.setVisibility(View.VISIBLE);
                            mContext.rvTitleSmall.setVisibility(View.VISIBLE);
                            mContext.dataBankList.setVisibility(View.VISIBLE);
                            // All three lists are cleared first, so nothing from an earlier search
                            // is left in the rows or grid.
                            mListTitle.clear();
                            mListChild.clear();
                            mList.clear();
                            mListTitle.addAll(memberBaseBean.getData());
                            // For example, two categories with 2 and 3 sub-entries give 5
                            // lower-row entries, then 6 once the leading entry is inserted, while
                            // mList collects every item of those 5.
                            for (DataBankSearchBean parentBean: memberBaseBean.getData()) {
                                mListChild.addAll(parentBean.getList());
                            }
                            for (DataBankSearchBean.ListBeanX childBean : mListChild) {
                                mList.addAll(childBean.getList());
                            }
                            LabelTitleBean labelTitleBean = new LabelTitleBean();
                            labelTitleBean.setName("全部");
                            mChildBean.setLabel(labelTitleBean);
                            mChildBean.setList(mList);
                            // The leading entry is inserted after both loops, so mList gathers
                            // only the server's sub-entries.
                            mListChild.add(0,mChildBean);
                            mSmallAdapter.notifyDataSetChanged();
                            mAdapterTitle.notifyDataSetChanged();
                            // The grid gets mList, the same list that was just given to the
                            // leading entry.
                            if (!TextUtils.isEmpty(mContext.etSearch.getText().toString().trim())){
                                mAdapter.setNewData(mList,mContext.etSearch.getText().toString().trim());
                            }else{
                                mAdapter.setNewData(mList);
                            }
                        }else{
                            // Replaces any earlier result view, so an unmatched query hides the
                            // rows and grid from the previous search.
                            mContext.tvNoData.setVisibility(View.VISIBLE);
                            mContext.tvNoData.setText("搜索不到您要查找的内容");
                            mContext.rvTitle.setVisibility(View.GONE);
                            mContext.rvTitleSmall.setVisibility(View.GONE);
                            mContext.dataBankList.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures are only logged, so the views keep whatever the last reply
                        // showed.
                        Log.e(TAG, "get data bank search is error:" + e.toString());
                    }
                }));
    }

}
