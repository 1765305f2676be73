/*
 * Binds each LabelTitleBean's name into a category row and highlights selected rows with one text
 * color and a visible indicator view, all other rows getting the other color and a hidden
 * indicator. While the id passed in is non-empty, each bean's own check flag decides the
 * highlight; once setPosition runs, id is emptied and only the row whose adapter position equals
 * the stored position is highlighted.
 */
package com.elranix.nursingstaffs.databank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.RAdapter;
import com.elranix.nursingstaffs.base.RViewHolder;
import com.elranix.nursingstaffs.entity.LabelTitleBean;

import java.util.List;

/**
 * <pre>
 * desc   :  数据库类目适配器
 * </pre>
 */
public class DataBankTitleAdapter extends RAdapter<LabelTitleBean> {
    private Context mContext;
    /**
     * -1 matches no adapter position, so position-based highlighting shows no row selected until
     * setPosition runs.
     */
    private int mPosition = -1;
    private String id;

    public DataBankTitleAdapter(Context context, int layoutResId, List<LabelTitleBean> data,String id) {
        super(context, layoutResId, data);
        mContext = context;
        this.id = id;
    }

    @Override
    protected void init(RViewHolder holder, LabelTitleBean labelTitleBean) {
        TextView tv_name = holder.getView(R.id.tv_name);
        View view = holder.getView(R.id.view);
        holder.setText(R.id.tv_name, labelTitleBean.getName());

        // Non-empty id selects flag-based highlighting; an empty or null id selects position
        // matching.
        if (!TextUtils.isEmpty(id)){
            if (labelTitleBean.isCheck()){
                tv_name.setTextColor(mContext.getResources().getColor(R.color.color_377));
                view.setVisibility(View.VISIBLE);
            }else {
                tv_name.setTextColor(mContext.getResources().getColor(R.color.color_19));
                view.setVisibility(View.GONE);
            }
        }else {
            if ( mPosition== holder.getAdapterPosition()) {
                tv_name.setTextColor(mContext.getResources().getColor(R.color.color_377));
                view.setVisibility(View.VISIBLE);
            } else {
                tv_name.setTextColor(mContext.getResources().getColor(R.color.color_19));
                view.setVisibility(View.GONE);
            }
        }
    }

    public void setPosition(int position) {
        this.mPosition = position;
        list.get(position).setCheck(true);
        // Emptying id switches init to position matching for every later bind, and the full
        // refresh redraws all rows with the new rule.
        this.id = "";
        notifyDataSetChanged();
    }
}
