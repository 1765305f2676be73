/*
 * Holds the three kinds of favorites loaded by MyFavoritePresenter: courses, material and news.
 * Each list is created once and refilled in place by its setter. A list returned by a getter
 * therefore stays the same object and shows later updates.
 */
package com.elranix.nursingstaffs.main.my.myfavorite;

import android.app.Activity;

import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.DataBankBean;
import com.elranix.nursingstaffs.entity.InfoBean;
import com.elranix.nursingstaffs.entity.YunClassBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyFavoriteModel extends BaseModel implements Serializable {

    private List<YunClassBean>  classroom = new ArrayList<>();
    private List<DataBankBean>  databank = new ArrayList<>();
    private List<InfoBean>  information = new ArrayList<>();

    public MyFavoriteModel(Activity mContext) {
        super(mContext);
    }

    public List<YunClassBean> getClassroom() {
        return classroom;
    }

    /**
     * A null argument keeps the old contents; otherwise all previous items are replaced by the new
     * ones.
     */
    public void setClassroom(List<YunClassBean> newData) {
        if (newData != null){
            this.classroom.clear();
            this.classroom.addAll(newData);
        }
    }

    public List<InfoBean> getInformation() {
        return information;
    }

    public void setInformation(List<InfoBean> newData) {
        if (newData != null){
            this.information.clear();
            this.information.addAll(newData);
        }
    }

    public List<DataBankBean> getDatabank() {
        return databank;
    }

    public void setDatabank(List<DataBankBean> newData) {
        if (newData != null){
            this.databank.clear();
            this.databank.addAll(newData);
        }
    }
}
