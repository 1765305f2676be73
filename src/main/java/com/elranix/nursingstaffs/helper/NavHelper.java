/*
 * Switches fragments inside one container by menu id. Each Tab is registered once, and its
 * fragment is created the first time the tab is chosen. After that it is only hidden or shown, so
 * the fragment's state survives switching. currentTab is the only selection state and changes only
 * in performClickMenu.
 */
package com.elranix.nursingstaffs.helper;

import android.content.Context;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 底部导航/标签切换 Fragment：首次选中时创建，之后只做显示与隐藏
 */
public class NavHelper<T> {
    private final SparseArray<Tab<T>> tabs = new SparseArray<>();
    private final Context context;
    private final int containerId;
    private final FragmentManager fragmentManager;
    private Tab<T> currentTab;

    public NavHelper(Context context, int containerId, FragmentManager fragmentManager) {
        this.context = context;
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
    }

    public NavHelper<T> add(int menuId, Tab<T> tab) {
        // Adding a second tab with the same menu id replaces the first.
        tabs.put(menuId, tab);
        return this;
    }

    public Tab<T> getCurrentTab() {
        return currentTab;
    }

    /**
     * @return 是否处理了该菜单
     */
    public boolean performClickMenu(int menuId) {
        Tab<T> tab = tabs.get(menuId);
        if (tab == null) {
            return false;
        }
        // Re-selecting the current tab returns true without a transaction. Example: clicking A
        // adds A; clicking B hides A and adds B; clicking A again hides B and shows A.
        if (tab != currentTab) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (currentTab != null && currentTab.fragment != null) {
                ft.hide(currentTab.fragment);
            }
            if (tab.fragment == null) {
                // Built through the FragmentManager's FragmentFactory and tagged with the class
                // name, so two tabs with the same class would share a tag.
                tab.fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), tab.clx.getName());
                ft.add(containerId, tab.fragment, tab.clx.getName());
            } else {
                ft.show(tab.fragment);
            }
            // commit() runs asynchronously, but currentTab is updated at once, so getCurrentTab
            // reflects the choice before the fragment appears.
            ft.commit();
            currentTab = tab;
        }
        return true;
    }

    public static class Tab<T> {
        public Class<? extends Fragment> clx;
        public T extra;
        /**
         * Set only by NavHelper on first selection; getFragment returns null until then.
         */
        private Fragment fragment;

        public Tab(Class<? extends Fragment> clx, T extra) {
            this.clx = clx;
            this.extra = extra;
        }

        public Fragment getFragment() {
            return fragment;
        }
    }
}
