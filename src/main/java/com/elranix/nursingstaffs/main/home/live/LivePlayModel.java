/*
 * Keeps live courses split by time into three lists: running now, upcoming, and ended. setData
 * parses each entry's start and end times against the current clock, tags the entry with a status
 * string, and sorts each of the three lists. getCurrentDate picks one of the three lists from a
 * tab index, while data keeps every entry that parsed, in input order.
 */
package com.elranix.nursingstaffs.main.home.live;

import android.app.Activity;

import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.LiveBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LivePlayModel extends BaseModel implements LivePlayContract.Model {
    private List<LiveBean> data=new ArrayList<>();
    //当前直播
    private List<LiveBean> live_present_Data=new ArrayList<>();
    //即将开始
    private List<LiveBean> live_future_Data=new ArrayList<>();
    //结束直播
    private List<LiveBean> live_past_Date=new ArrayList<>();

    private LivePlayActivity mContext;
    public LivePlayModel(Activity mContext) {
        super(mContext);
        // The cast throws if the activity is not a LivePlayActivity.
        this.mContext = (LivePlayActivity)mContext;
    }



    /**
     * Clears all four lists before filling them, so each call replaces the previous result instead
     * of adding to it.
     */
    public void setData(List<LiveBean> result) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        data.clear();
        live_present_Data.clear();
        live_future_Data.clear();
        live_past_Date.clear();
        for (LiveBean item:result) { 
            try {
                long time = sdf.parse(item.getZbsj()).getTime();
                long time2 = sdf.parse(item.getJssj()).getTime();
                long currentTime = System.currentTimeMillis();
                // An entry whose current time equals its start time or its end time exactly
                // matches no branch. It gets no zbtype and goes into none of the three lists, but
                // it is still added to data.
                if (currentTime<time){ 
                    item.setZbtype("live_future");
                    live_future_Data.add(item);
                }else if (currentTime > time && currentTime < time2){ 
                    item.setZbtype("live_present");
                    live_present_Data.add(item);
                }else if (currentTime>time2) {  
                    item.setZbtype("live_past");
                    live_past_Date.add(item);
                }
                this.data.add(item);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        //对各直播列表进行排序
        Collections.sort(live_present_Data);
        // Relies on the natural ordering of LiveBean, so LiveBean must be Comparable.
        Collections.sort(live_future_Data);
        Collections.sort(live_past_Date);
    }
    //正在直播列表
    public List<LiveBean> getLivingDate() {
        return live_present_Data;
    }
    //即将开始列表
    public List<LiveBean> getComingDate() {
        return live_future_Data;
    }
    //结束直播列表
    public List<LiveBean> getReviewDate() {
        return live_past_Date;
    }

    //获取当前数据列表
    public List<LiveBean> getCurrentDate(int currentTab) {
        if (currentTab==0){
               return getLivingDate();
        }
        else if (currentTab==1)
        {  
            return getComingDate();
        } 
        else { 
            // Any index other than 0 or 1, including negative values, selects the ended list.
            return getReviewDate();
        }
    }
    public List<LiveBean> getData() {
        return data;
    }


    protected String getLiveUrl(int position) {
        // The index refers to data, which holds all parsed entries in input order, not to one of
        // the three split lists.
        return data.get(position).getUrl();
    }


}
