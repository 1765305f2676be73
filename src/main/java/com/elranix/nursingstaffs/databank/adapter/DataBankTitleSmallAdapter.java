/*
 * Does the selection job for third-level category items: each row shows the bean's name and gets
 * either the highlighted background with white text or the plain background with the other text
 * color. The constructor's id picks flag-based highlighting from each bean's check state;
 * setPosition marks one bean checked, stores its position and empties id, so every later bind
 * highlights only the row at that position.
 */
package com.elranix.nursingstaffs.databank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.RAdapter;
import com.elranix.nursingstaffs.base.RViewHolder;
import com.elranix.nursingstaffs.entity.LabelTitleBean;

import java.util.List;

/**
 * <pre>
 * desc   :  db三级类目
 * </pre>
 */
public class DataBankTitleSmallAdapter extends RAdapter<LabelTitleBean> {
    private int mPosition = -1;
    private Context mContext;
    /**
     * The constructor overwrites this initial value, so passing null also leads to position
     * matching, since TextUtils.isEmpty treats null as empty.
     */
    private String id = "";

    public DataBankTitleSmallAdapter(Context context, int layoutResId, List<LabelTitleBean> data,String id) {
        super(context, layoutResId, data);
        mContext = context;
        this.id = id;
    }

    @Override
    protected void init(RViewHolder holder, LabelTitleBean childrensBean) {
        TextView tv_title = holder.getView(R.id.tv_title);
        ConstraintLayout c_layout_item = holder.getView(R.id.c_layout_item);
        tv_title.setText(childrensBean.getName());

        if (!TextUtils.isEmpty(id)){
            if (childrensBean.isCheck()){
                c_layout_item.setBackground(mContext.getResources().getDrawable(R.drawable.shape_377_5dp));
                tv_title.setTextColor(mContext.getResources().getColor(R.color.color_white));
            }else {
                c_layout_item.setBackground(mContext.getResources().getDrawable(R.drawable.shape_f0f2f5_5dp));
                tv_title.setTextColor(mContext.getResources().getColor(R.color.color_9A9));
            }
        }else {
            // While mPosition is still -1 no adapter position matches, so every row takes the
            // plain style.
            if (mPosition == holder.getAdapterPosition()){
                c_layout_item.setBackground(mContext.getResources().getDrawable(R.drawable.shape_377_5dp));
                tv_title.setTextColor(mContext.getResources().getColor(R.color.color_white));
            }else {
                c_layout_item.setBackground(mContext.getResources().getDrawable(R.drawable.shape_f0f2f5_5dp));
                tv_title.setTextColor(mContext.getResources().getColor(R.color.color_9A9));
            }
        }

    }

    public void setPosition(int position) {
        this.mPosition = position;
        // Other beans' check flags are left as they are, but init ignores flags from here on
        // because id is emptied next.
        list.get(position).setCheck(true);
        this.id = "";
        // A full refresh is needed because both the previously highlighted row and the new one
        // change style.
        notifyDataSetChanged();
    }
}
