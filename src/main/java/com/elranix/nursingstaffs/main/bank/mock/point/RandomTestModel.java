/*
 * Holds the two results the random-test presenter fetches: the user's config list and a chapter
 * menu decoded from JSON. Each setter replaces the earlier value, and the getters return the live
 * objects, so callers see later updates.
 */
package com.elranix.nursingstaffs.main.bank.mock.point;

import android.app.Activity;

import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.ChapterBean;
import com.elranix.nursingstaffs.entity.ChapterMenuBean;
import com.elranix.nursingstaffs.entity.ConfigBean;

import java.util.ArrayList;
import java.util.List;

public class RandomTestModel extends BaseModel {

    private RandomTestActivity mContext;
    private ChapterMenuBean chapterMenu;
    private List<ConfigBean.ArrConfigsBean> arrConfigs = new ArrayList<>();

    public RandomTestModel(Activity mContext) {
        super(mContext);
    }

    protected void setConfigData(ConfigBean result) {
        arrConfigs.clear();
        arrConfigs.addAll(result.getArrConfigs());
    }

    protected void setData(ChapterBean result) {
        // Parses the chapter menu JSON string with the base model's Gson; until the chapter
        // request succeeds the menu stays null.
        chapterMenu = mGson.fromJson(result.getChapterMenuJson(),ChapterMenuBean.class);
    }

    protected ChapterMenuBean getMenu() {
        return chapterMenu;
    }

    protected List<ConfigBean.ArrConfigsBean> getArrConfigs() {
        return arrConfigs;
    }

}
