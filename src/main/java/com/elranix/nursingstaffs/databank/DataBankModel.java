/*
 * Keeps the data bank items and labels in lists it owns and replaces their contents on each set.
 * Setting the labels also adds tabs to the activity's TabLayout, so the model depends on
 * DataBankActivity and its bound tabTitle field.
 */
package com.elranix.nursingstaffs.databank;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;
import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.DataBankBean;
import com.elranix.nursingstaffs.entity.LabelBean;

import java.util.ArrayList;
import java.util.List;

public class DataBankModel extends BaseModel implements DataBankContract.Model {

    private List<DataBankBean> data =new ArrayList<>();
    private List<LabelBean> labelData = new ArrayList<>();
    private DataBankActivity mContext;

    public DataBankModel(Activity mContext) {
        super(mContext);
        // The cast requires a DataBankActivity; any other activity throws ClassCastException.
        this.mContext = (DataBankActivity) mContext;
    }

    @Override
    public void setData(List<DataBankBean> result) {
        data.clear();
        // The items are copied into the owned list, so later changes to result do not affect it; a
        // null result throws on addAll.
        data.addAll(result);
    }

    @Override
    public List<DataBankBean> getData() {
        return data;
    }

    @Override
    public void setLabelData(List<LabelBean> result) {
        labelData.clear();
        labelData.addAll(result);
        TabLayout mtabTitle = mContext.tabTitle;
        // More than six labels make the tabs scrollable, and six or fewer use fixed mode: 7 labels
        // scroll, 6 do not.
        if (result.size() > 6) {
            mtabTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            mtabTitle.setTabMode(TabLayout.MODE_FIXED);
        }
        // Tabs are added in list order, so for tabs added by one call, tab i matches
        // getLabelId(i).
        for (int i = 0; i < result.size(); i++) {
            mtabTitle.addTab(mtabTitle.newTab().setText(result.get(i).getName()));
        }
    }

    @Override
    public String getLabelId(int position) {
        return labelData.get(position).getId();
    }

    @Override
    public DataBankBean getItemDetail(int position) {
        return data.get(position);
    }
}
