/*
 * Declares the news MVP roles. The view hands out its title row, list and back image, the model
 * pages a list of InfoBean items, and the presenter loads the titles and a page of news for an id.
 */
package com.elranix.nursingstaffs.info;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.entity.InfoBean;

import java.util.List;

/**
 * Mvp资讯
 */
public interface InfoContract {

    interface View {

        /**
         * 资讯列表
         */
        RecyclerView setList();

        ImageView back();

        /**
         * 资讯标题
         */
        RecyclerView rvTitle();
    }

    interface Model {

        /**
         * num is a page number; InfoModel clears its list when num is 1.
         */
        void setData(List<InfoBean> result, int num);

        List<InfoBean> getData();

    }

    interface Presenter {

        /**
         * 获取资讯数据
         */
        void getInfo(String aid, int page);

        void getTitleInfo();
    }

}
