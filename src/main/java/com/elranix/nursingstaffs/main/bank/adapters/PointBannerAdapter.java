/*
 * Supplies count rows, as given, each holding a horizontal ViewPager2 with one page per FreeBean,
 * built by a PointItemAdapter, and a strip of dot indicators below it. Each bind rebuilds the page
 * adapter and one dot per page. A page-change callback then highlights the dot of the selected
 * page. The ItemViewPositionClickListener is passed to each new PointItemAdapter at bind time, so
 * it must be set through setItemClickListener before binding to reach the pages. setNewData copies
 * a new list and redraws; an empty list hides both pager and dots.
 */
package com.elranix.nursingstaffs.main.bank.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.FreeBean;
import com.elranix.nursingstaffs.interfaces.ItemViewPositionClickListener;

import java.util.ArrayList;
import java.util.List;

public class PointBannerAdapter extends DelegateAdapter.Adapter<PointBannerAdapter.ViewHolder> {

    private Context context;
    private ItemViewPositionClickListener listener;
    /**
     * A private copy: the constructor and setNewData copy into it, so later edits to the caller's
     * list show only after setNewData.
     */
    private List<FreeBean> data = new ArrayList<>();
    private LayoutHelper layoutHelper;
    private int count;
    private PointItemAdapter adapter;
    //指示点
    private List<ImageView> mDots = new ArrayList<>();

    public PointBannerAdapter(LayoutHelper layoutHelper, int count, List<FreeBean> data) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.data.clear();
        this.data.addAll(data);

    }

    /**
     * A null list is ignored and the current pages stay.
     */
    public void setNewData(List<FreeBean> newData) {
        if (newData != null) {
            data.clear();
            data.addAll(newData);
            notifyDataSetChanged();
        }
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_study_horizontal, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // With no pages, pager and dots are hidden; the adapter set by an earlier bind stays on
        // the pager.
        if (data.size()==0){
            holder.vp2.setVisibility(View.GONE);
            holder.ll_dot.setVisibility(View.GONE);
        }else {
            holder.vp2.setVisibility(View.VISIBLE);
            holder.ll_dot.setVisibility(View.VISIBLE);


            // The page adapter's count equals data.size(), one page per FreeBean.
            adapter = new PointItemAdapter(new LinearLayoutHelper(), data.size(), data);
            adapter.setListener(listener);
            holder.vp2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            holder.vp2.setAdapter(adapter);
            // Both are cleared first so mDots and ll_dot hold exactly one dot per page, and index
            // p in onPageSelected refers to page p's dot.
            mDots.clear();
            holder.ll_dot.removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                ImageView dotImage = new ImageView(context);
                // Each dot is 18dp by 3dp with zero margins; at density 2.0, 18dp gives (int)(36 +
                // 0.5) = 36 px.
                int w = Dp2Px(context, 18);
                int h = Dp2Px(context, 3);
                int m = Dp2Px(context, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
                params.setMargins(m, m, m, m);
                dotImage.setLayoutParams(params);
                dotImage.setImageResource(R.drawable.dot_normal);
                holder.ll_dot.addView(dotImage);
                mDots.add(dotImage);
            }

            // A new callback is registered on each bind. Each one resets every dot in the shared
            // mDots to normal and then marks the selected page's dot.
            holder.vp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    for (ImageView img : mDots) {
                        img.setImageResource(R.drawable.dot_normal);
                    }
                    mDots.get(position).setImageResource(R.drawable.dot_sel);
                }
            });
        }


    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast; 3dp at density 2.75 gives
     * 8.25 + 0.5 = 8.75, cast to 8.
     */
    public int Dp2Px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public void setItemClickListener(ItemViewPositionClickListener itemClickListener) {
        this.listener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        // The constructor's count, independent of data, so the row stays in the layout when the
        // list is empty.
        return count;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ViewPager2 vp2;
        private LinearLayout ll_dot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            vp2 = itemView.findViewById(R.id.vp2);
            ll_dot = itemView.findViewById(R.id.ll_dot);
        }
    }
}
