/*
 * Wraps a list of ResultBean videos. Only ResultBean is Serializable, so single items can be
 * stored in a Bundle or an Intent but the wrapper cannot. Each item's select flag is client state
 * toggled in place.
 */
package com.elranix.nursingstaffs.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Videos of one sprint menu entry.
 */
public class SprintListBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() { return result; }

    public static class ResultBean implements Serializable {
        private int id;
        private String videoName;
        private boolean select;

        public int getId() { return id; }

        public String getVideoName() { return videoName; }

        public boolean isSelect() { return select; }

        public void setSelect(boolean select) { this.select = select; }
    }
}
