/*
 * Keeps the buy screen's price list as two lists that the presenter shares with its adapters.
 * setData rebuilds them in place from a server result, deriving each item's trial flag and labels
 * from its verJson, and getOpenVnOrder reads the highest vnOrder among VIP items.
 */
package com.elranix.nursingstaffs.pays;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.elranix.nursingstaffs.base.BaseModel;
import com.elranix.nursingstaffs.entity.PayListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BuyClassModel extends BaseModel {
    private List<PayListBean> data = new ArrayList<>();
    private List<PayListBean> vipClassData = new ArrayList<>();
    private int openVnOrder = 0;

    BuyClassActivity mContext;

    public BuyClassModel(Activity mContext) {
        super(mContext);
        this.mContext = (BuyClassActivity) mContext;
    }

    /**
     * An item can land in both lists, e.g. one with buyListHide 0, enable 1 and isVip 1.
     */
    protected void setData(List<PayListBean> result) {
        data.clear();
        vipClassData.clear();
        for (PayListBean payListBean : result) {
            String verJson = payListBean.getVerJson();
            if (verJson != null && verJson.length() > 0) {
                Map<String, Object> map = mGson.fromJson(verJson, Map.class);
                if (map.containsKey("vnLabel")) {
                    // Re-serialising vnLabel yields a typed List<String>, and the trial label is
                    // moved out of it into showST. A verJson without vnLabel leaves showST
                    // untouched.
                    String vnLabel = mGson.toJson(map.get("vnLabel"));
                    List<String> labelList = mGson.fromJson(vnLabel, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    if (labelList.contains("试听")) {
                        payListBean.setShowST(true);
                        labelList.remove("试听");
                    } else {
                        payListBean.setShowST(false);
                    }
                    payListBean.setLabelList(labelList);
                }
            } else {
                payListBean.setShowST(false);
            }
            if (payListBean.getBuyListHide() == 0 && payListBean.getEnable() == 1) {
                data.add(payListBean);
            }
            if (payListBean.getIsVip() == 1) {
                vipClassData.add(payListBean);
            }
        }
    }

    protected List<PayListBean> getVipClassData() {
        return vipClassData;
    }

    protected List<PayListBean> getData() {
        return data;
    }

    /**
     * openVnOrder is never reset, so this is a running maximum: VIP items with vnOrder 2 and 4
     * give 4, and a later list topping out at 3 still returns 4.
     */
    protected int getOpenVnOrder() {
        for (PayListBean bean : data) {
            if (bean.getIsVip() == 1) {
                if (bean.getVnOrder() > openVnOrder) {
                    openVnOrder = bean.getVnOrder();
                }
            }
        }
        return openVnOrder;
    }
}
