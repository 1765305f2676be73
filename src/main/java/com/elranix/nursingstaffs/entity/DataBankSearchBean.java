/*
 * Holds records grouped in two levels: a label, its create time and a list of ListBeanX groups,
 * each repeating that label pair and holding its own DataBankBean list.
 */
package com.elranix.nursingstaffs.entity;

import java.util.List;

public class DataBankSearchBean {

    private LabelTitleBean label;
    private String label_create_time;
    private List<ListBeanX> list;

    public LabelTitleBean getLabel() {
        return label;
    }

    public void setLabel(LabelTitleBean label) {
        this.label = label;
    }

    public String getLabel_create_time() {
        return label_create_time;
    }

    public void setLabel_create_time(String label_create_time) {
        this.label_create_time = label_create_time;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    /**
     * Static, so groups need no outer instance; same shape as the outer class, but its list holds
     * records instead of groups.
     */
    public static class ListBeanX {

        private LabelTitleBean label;
        private String label_create_time;
        private List<DataBankBean> list;

        public LabelTitleBean getLabel() {
            return label;
        }

        public void setLabel(LabelTitleBean label) {
            this.label = label;
        }

        public String getLabel_create_time() {
            return label_create_time;
        }

        public void setLabel_create_time(String label_create_time) {
            this.label_create_time = label_create_time;
        }

        public List<DataBankBean> getList() {
            return list;
        }

        /**
         * Keeps the given list reference, not a copy, so changes the caller makes to it later show
         * through getList; null is stored as is.
         */
        public void setList(List<DataBankBean> list) {
            this.list = list;
        }
    }
}
