/*
 * Supplies a vlayout delegate section whose rows each hold an auto-playing image carousel. The
 * constructor stores the layout helper, a fixed row count and the banner entries. Binding rebuilds
 * the image URL list from those entries, sets the carousel's loader, timing and click callback,
 * and then starts it. The click callback reads the listener field when it fires, so setListener
 * takes effect for rows that are already bound.
 */
package com.elranix.nursingstaffs.main.home.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.BannerBean;
import com.elranix.nursingstaffs.interfaces.ItemViewClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends DelegateAdapter.Adapter<BannerAdapter.ViewHolder> {

    private LayoutHelper layoutHelper;
    private int count;
    /**
     * Reused across binds: it is cleared and refilled from data each time a row binds, so every
     * row shows the same images.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Banner entries, replaced only when setNewData receives a non-null list.
     */
    private List<BannerBean> data;
    private ItemViewClickListener listener;

    public BannerAdapter(LayoutHelper layoutHelper, int count, List<BannerBean> data) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.data = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int p) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_home_banner, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int p) {
        // Clearing first stops URLs from earlier binds piling up. With two entries, the list ends
        // holding exactly their two img_url values.
        images.clear();
        for (BannerBean bannerBean : data) {
            images.add(bannerBean.getImg_url());
        }
        final Banner banner = viewHolder.banner;
        //样式
        banner.setBannerStyle(1);
        // A 10-pixel corner radius is applied to every loaded image, and a failed load shows the
        // placeholder drawable instead.
        RoundedCorners roundedCorners = new RoundedCorners(10);
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners)
                .error(R.mipmap.icon_quick_login_bg);
        //加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // A null or empty path falls back to the same placeholder, so entries without an
                // img_url still show an image. The String cast holds because images only holds
                // strings. RESOURCE disk caching stores the transformed result rather than the
                // original download.
                Glide.with(context).load(!TextUtils.isEmpty((String) path) ? path : R.mipmap.icon_quick_login_bg)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .apply(options)
                        .into(imageView);
            }
        });
        //网络图片
        banner.setImages(images);
        //动画效果
        banner.setBannerAnimation(Transformer.Default);
        //轮播
        banner.isAutoPlay(true);
        //轮播时间
        banner.setDelayTime(3000);
        //指示器的位置
        banner.setIndicatorGravity(6);
        // start runs after the images, loader and timing are set so the carousel uses them. The
        // click callback reports the tapped banner's index within the carousel, not the adapter
        // position.
        banner.start();
        //点击
        banner.setOnBannerListener(position -> {
            if (listener != null) {
                listener.viewClickListener(banner, position);
            }
        });
    }

    /**
     * Returns the count given at construction, which setNewData does not change.
     */
    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * A null argument is ignored, keeping the old entries and skipping the refresh.
     */
    public void setNewData(List<BannerBean> data) {
        if (data != null) {
            this.data = data;
            notifyDataSetChanged();
        }

    }

    /**
     * Holds the carousel view found in the inflated row, along with the listener passed in at
     * creation.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Banner banner;
        private ItemViewClickListener listener;

        public ViewHolder(View itemView, ItemViewClickListener listener) {
            super(itemView);
            this.listener = listener;
            banner = itemView.findViewById(R.id.banner);
        }

        @Override
        public void onClick(View view) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public void setListener(ItemViewClickListener listener) {
        this.listener = listener;
    }
}
