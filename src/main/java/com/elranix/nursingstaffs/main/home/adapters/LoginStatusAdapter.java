/*
 * Drives the greeting row of a vlayout home list. It shows a login prompt for visitors or a
 * greeting plus nickname for signed-in users, toggles an unread-message badge, and forwards taps
 * on the greeting text and the message icon to two separate listeners. The login bean is fixed at
 * construction, while the unread flag changes through updateMsg, which rebinds the section. The
 * context captured when a row view is created is used during binding by the badge helper.
 */
package com.elranix.nursingstaffs.main.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.interfaces.ItemClickListener;
import com.elranix.nursingstaffs.interfaces.ViewClickListener;
import com.elranix.nursingstaffs.utils.BVUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class LoginStatusAdapter extends DelegateAdapter.Adapter<LoginStatusAdapter.ViewHolder> {

    private LayoutHelper layoutHelper;
    private int count;
    /**
     * Set from the parent in onCreateViewHolder and used in onBindViewHolder to get the badge
     * helper.
     */
    Context context;
    private LoginBean loginBean;
    private ItemClickListener listener;
    private ViewClickListener viewClickListener;
    /**
     * Defaults to false, so no badge shows until updateMsg sets it.
     */
    private boolean msgNotRead;

    public LoginStatusAdapter(LayoutHelper layoutHelper, int count, LoginBean loginBean) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.loginBean = loginBean;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int p) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_home_login_status, parent, false);
        return new ViewHolder(view);
    }

    public void setOnclickListener(ViewClickListener listener) {
        this.viewClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int p) {
        // The badge helper is fetched by context on every bind. true attaches the badge to the
        // message icon; false hides it.
        if (msgNotRead) {
            BVUtils.getInstance(context).setBadgeView(viewHolder.img_msg);
        } else {
            BVUtils.getInstance(context).hideBadgeView();
        }
        // A null bean leaves both texts and the visibility as inflated. INVISIBLE rather than GONE
        // keeps the nickname view's space in the layout.
        if (loginBean != null) {
            if (loginBean.isVisitor()) {
                viewHolder.tv_login_status.setVisibility(View.INVISIBLE);
                viewHolder.item_recycler_home_login_status.setText("您好，请登录");
            } else {
                viewHolder.item_recycler_home_login_status.setText("您好，");
                viewHolder.tv_login_status.setVisibility(View.VISIBLE);
                viewHolder.tv_login_status.setText(loginBean.getNickName());
            }
        }
        // Greeting taps go to the position listener with the bound position, and icon taps go to
        // the view listener with the tapped view. Both are recorded with the analytics tracker
        // whether or not a listener is set.
        viewHolder.item_recycler_home_login_status.setOnClickListener(view -> {
            if (listener != null)
                listener.clickListener(p);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        viewHolder.img_msg.setOnClickListener(view -> {
            if (viewClickListener != null) {
                viewClickListener.viewClickListener(view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * The argument must be non-null: it is unboxed on assignment, and null would throw
     * NullPointerException.
     */
    public void updateMsg(Boolean msgNotRead) {
        this.msgNotRead = msgNotRead;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView item_recycler_home_login_status, tv_login_status;
        private ImageView img_msg;

        public ViewHolder(View itemView) {
            super(itemView);
            // tv_login_status holds the nickname text view, and item_recycler_home_login_status
            // holds the greeting text view.
            tv_login_status = itemView.findViewById(R.id.item_recycler_home_login_status_tv);
            item_recycler_home_login_status = itemView.findViewById(R.id.item_recycler_home_login_status);
            img_msg = itemView.findViewById(R.id.img_msg_not_read);
        }
    }
}
