/*
 * Holds three independent lists. Any of them is null when the reply leaves it out, so callers
 * check before iterating.
 */
package com.elranix.nursingstaffs.entity;

import java.util.List;

/**
 * 我的收藏；按请求的 type 只有对应的一个列表有内容。
 */
public class MyFavoriteBean {
    private List<YunClassBean> classroom;
    private List<InfoBean> information;
    private List<DataBankBean> databank;

    public List<YunClassBean> getClassroom() { return classroom; }

    public List<InfoBean> getInformation() { return information; }

    public List<DataBankBean> getDatabank() { return databank; }
}
