/*
 * Keeps the gathered news items in one list instance that each page is appended to.
 */
package com.elranix.nursingstaffs.info;

import android.app.Activity;

import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.InfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯Model
 */
public class InfoModel extends BaseModel implements InfoContract.Model {

    private List<InfoBean> data = new ArrayList<>();

    private InfoActivity mContext;

    public InfoModel(Activity mContext) {
        super(mContext);

        this.mContext = ((InfoActivity) mContext);
    }

    @Override
    public void setData(List<InfoBean> result, int num) {
        // Page 1 starts over and any other page appends. For example, page 1 with 10 items leaves
        // 10, and page 2 with 10 more leaves 20.
        if (num == 1) {
            data.clear();
        }

        data.addAll(result);
    }

    @Override
    public List<InfoBean> getData() {
        return data;
    }
}
