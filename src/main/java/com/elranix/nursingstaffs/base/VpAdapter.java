/*
 * PagerAdapter over a list of BasePager objects. Each page's key object is its root view, which is
 * added to the container when the page is instantiated and removed when it is destroyed. initData
 * runs every time a page is instantiated, so a page that scrolls out and back in loads again.
 */
package com.elranix.nursingstaffs.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * BasePager 的 ViewPager 适配器：加入页面时调用 pager.initData()
 */
public class VpAdapter extends PagerAdapter {
    private List<BasePager> pagers;

    public VpAdapter(List<BasePager> pagers) {
        this.pagers = pagers;
    }

    public void setNewData(List<BasePager> pagers) {
        this.pagers = pagers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pagers.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the root view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BasePager pager = pagers.get(position);
        View root = pager.getRoot();
        container.addView(root);
        pager.initData();
        return root;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
