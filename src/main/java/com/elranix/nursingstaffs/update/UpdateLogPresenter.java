/*
 * Builds the three-tab update log screen on UpdateLogActivity's views. setAdapter creates the
 * VersionFragment, VideoLogFragment and GuideLogFragment pages in that order, puts them behind a
 * FragmentPagerAdapter on the pager with swiping turned off, links the tab bar to the pager, then
 * calls addTab. addTab replaces each tab's default view with an inflated layout holding a title,
 * an underline and a red-dog view, and installs a listener that restyles tabs as the selection
 * changes. Pages, titles and tabs share indices 0 to 2.
 */
package com.elranix.nursingstaffs.update;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class UpdateLogPresenter extends BasePresenter implements UpdateLogContract.Presenter {
    private UpdateLogActivity mContext;
    private UpdateLogModel mModel;

    /**
     * Pages in display order; the adapter reads positions straight from this list, so adding a
     * page also needs a title and a tab setup in addTab.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    /**
     * Titles indexed like listFragment: 0 for VersionFragment, 1 for VideoLogFragment, 2 for
     * GuideLogFragment.
     */
    String[] titles = new String[]{"试题更新", "课程更新", "指南更新"};

    public UpdateLogPresenter(Activity mContext) {
        super(mContext);
        // The cast requires the caller to pass an UpdateLogActivity, whose bound views the
        // presenter uses directly.
        this.mContext = (UpdateLogActivity) mContext;
        mModel = new UpdateLogModel(this.mContext);
    }

    @Override
    public void setAdapter() {
        listFragment.add(new VersionFragment());
        listFragment.add(new VideoLogFragment());
        listFragment.add(new GuideLogFragment());

        mContext.updateLog.setScroll(false);
        mContext.updateLog.setAdapter(new MyAdapter(mContext.getSupportFragmentManager()));

        // setupWithViewPager creates one tab per adapter page, which addTab then fetches by index,
        // so it has to run before addTab.
        mContext.tabLayout.setupWithViewPager(mContext.updateLog);

        addTab();
    }

    @Override
    public void setOnListener() {
    }

    /**
     * Each tab's v_red_dog view, captured from its inflated layout in addTab.
     */
    private View guideRedDog;
    private View testRedDog;
    private View courseRedDog;

    private TabLayout.Tab one;
    private TabLayout.Tab two;
    private TabLayout.Tab three;

    @Override
    public void addTab() {
        // getTabAt returns null for an index past the tab count, so these three lookups rely on
        // the adapter reporting three pages.
        one = mContext.tabLayout.getTabAt(0);
        two = mContext.tabLayout.getTabAt(1);
        three = mContext.tabLayout.getTabAt(2);

        /**
         * 试题更新标题
         */
        View view1 = View.inflate(mContext, R.layout.item_tablayout_red_dog, null);
        // Tab one starts in the selected style: title in color_377 and a visible underline of the
        // same color.
        one.setCustomView(view1);
        TextView text1 = view1.findViewById(R.id.tv_tab_title);
        View view_bottom = view1.findViewById(R.id.view_bottom);
        text1.setText(titles[0]);
        text1.setTextColor(mContext.getResources().getColor(R.color.color_377));
        view_bottom.setVisibility(View.VISIBLE);
        view_bottom.setBackgroundColor(mContext.getResources().getColor(R.color.color_377));
        testRedDog = view1.findViewById(R.id.v_red_dog);

        /**
         * 课程更新标题
         */
        View view2 = View.inflate(mContext, R.layout.item_tablayout_red_dog, null);
        two.setCustomView(view2);
        TextView text2 = view2.findViewById(R.id.tv_tab_title);
        View view_bottom2 = view2.findViewById(R.id.view_bottom);
        text2.setText(titles[1]);
        text2.setTextColor(mContext.getResources().getColor(R.color.color_333));
        // INVISIBLE hides the underline but keeps its space, so the tab layout does not shift when
        // it is shown.
        view_bottom2.setVisibility(View.INVISIBLE);
        courseRedDog = view2.findViewById(R.id.v_red_dog);

        /**
         * 指南更新标题
         */
        View view3 = View.inflate(mContext, R.layout.item_tablayout_red_dog, null);
        three.setCustomView(view3);
        TextView text3 = view3.findViewById(R.id.tv_tab_title);
        View view_bottom3 = view3.findViewById(R.id.view_bottom);
        text3.setText(titles[2]);
        text3.setTextColor(mContext.getResources().getColor(R.color.color_333));
        view_bottom3.setVisibility(View.INVISIBLE);
        guideRedDog = view3.findViewById(R.id.v_red_dog);

        // Selection switches a tab between the two styles set above: color_377 with a visible
        // underline when selected, color_333 with a hidden underline otherwise.
        mContext.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without a custom view are left unstyled.
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.view_bottom).setVisibility(View.VISIBLE);
                    TextView text = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    text.setTextColor(mContext.getResources().getColor(R.color.color_377));
                }
                // Reports the tab selection to the Sensors Data analytics SDK.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.view_bottom).setVisibility(View.INVISIBLE);
                    TextView text = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    text.setTextColor(mContext.getResources().getColor(R.color.color_333));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Pager adapter serving the pages from listFragment; setAdapter uses the one-argument
     * constructor.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        public MyAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the same stored instance for a position rather than creating a new fragment.
            return listFragment.get(position);
        }

        @Override
        public int getCount() {
            return listFragment.size();
        }
    }
}
