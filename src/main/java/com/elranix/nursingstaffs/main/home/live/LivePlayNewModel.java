/*
 * Stores the live-course list as one flat list, with no time-based split. setData copies the given
 * entries into the list it owns.
 */
package com.elranix.nursingstaffs.main.home.live;

import android.app.Activity;

import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.LiveBean;

import java.util.ArrayList;
import java.util.List;

public class LivePlayNewModel extends BaseModel implements LivePlayContract.Model {
    private List<LiveBean> data=new ArrayList<>();

    private LivePlayActivity mContext;
    public LivePlayNewModel(Activity mContext) {
        super(mContext);
        this.mContext = (LivePlayActivity)mContext;
    }



    public void setData(List<LiveBean> data) {

        this.data.clear();
        // addAll throws on a null argument, so callers must pass a list, which may be empty.
        this.data.addAll(data);
    }
   
    public List<LiveBean> getData() {
        return data;
    }


    protected String getLiveUrl(int position) {
        return data.get(position).getUrl();
    }


}
