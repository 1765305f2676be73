/*
 * Runs the favorites screen. It registers three fragment tabs with NavHelper, shows the course tab
 * first, switches fragments when a TabLayout tab with a known label is picked, and fetches
 * favorites from the collect API. Fragments call findByUserId with a type code, and the success
 * callback stores the list in MyFavoriteModel and passes it to the matching fragment reference. A
 * reference is captured only once its tab has been shown, so a response for a tab not yet shown
 * updates the model alone.
 */
package com.elranix.nursingstaffs.main.my.myfavorite;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.MyFavoriteBean;
import com.elranix.nursingstaffs.helper.NavHelper;
import com.elranix.nursingstaffs.network.api.CollectApi;
import com.elranix.nursingstaffs.network.net.CMReq2;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class MyFavoritePresenter extends BasePresenter implements MyFavoriteContract.Presenter {

    /**
     * The cast ties this presenter to MyFavoriteActivity, whose views and fragment manager it uses
     * directly.
     */
    private MyFavoriteActivity mContext;
    /*Fragment*/
    private NavHelper<Integer> mNavHelper;
    MyFavoriteModel mModel;
    /*Fragment*/
    MyCourseFragment myCourseFragment;
    MyHintFragment myHintFragment;
    MyMaterialFragment myMaterialFragment;
    private AlertDialog dialog;

    public MyFavoritePresenter(Activity mContext) {
        super(mContext);
        this.mContext = (MyFavoriteActivity) mContext;
        mModel = new MyFavoriteModel(this.mContext);
        // Fragments go into the my_buy_fl_container view through the activity's support fragment
        // manager.
        mNavHelper = new NavHelper<>(this.mContext,R.id.my_buy_fl_container,this.mContext.getSupportFragmentManager());
    }

    @Override
    public void setAdapter() {
        // The ids registered here must match those passed to performClickMenu below and in the tab
        // listener.
        mNavHelper.add(R.id.tab_item_course, new NavHelper.Tab<>(MyCourseFragment.class, R.string.my_favorite_course))
                .add(R.id.tab_item_material, new NavHelper.Tab<>(MyMaterialFragment.class, R.string.my_favorite_msg))
                .add(R.id.tab_item_hint, new NavHelper.Tab<>(MyHintFragment.class, R.string.my_favorite_hint));
        // Shows the course tab at once and captures its fragment, so the first course response
        // already has a fragment to update.
        mNavHelper.performClickMenu(R.id.tab_item_course);
        Fragment fragment = mNavHelper.getCurrentTab().getFragment();
        if (fragment instanceof MyCourseFragment){
            myCourseFragment = (MyCourseFragment) fragment;
        }
    }

    @Override
    public void setOnListener() {
        mContext.iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.finish();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mContext.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by their shown text ("课程" course, "资料库" material, "资讯" news),
                // so these strings must equal the tab labels; any other label only gets tracked.
                // The course branch keeps the reference captured in setAdapter.
                if ("课程".equals(tab.getText().toString())){
                    mNavHelper.performClickMenu(R.id.tab_item_course);
                }else if ("资料库".equals(tab.getText().toString())){
                    mNavHelper.performClickMenu(R.id.tab_item_material);
                    // Read after the switch, because the current tab changes only once
                    // performClickMenu has run.
                    Fragment fragment = mNavHelper.getCurrentTab().getFragment();
                    if (fragment instanceof MyMaterialFragment){
                        myMaterialFragment = (MyMaterialFragment) fragment;
                    }
                }else if ("资讯".equals(tab.getText().toString())){
                    mNavHelper.performClickMenu(R.id.tab_item_hint);
                    Fragment fragment = mNavHelper.getCurrentTab().getFragment();
                    if (fragment instanceof MyHintFragment){
                        myHintFragment = (MyHintFragment) fragment;
                    }
                }

                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this,tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * findType is captured by the observer, so each response is routed by the type of its own
     * request even if several requests overlap.
     */
    @Override
    public void findByUserId(String userId, String findType) {
        CMReq2.getInstance().getService(CollectApi.class)
                .findByUserId(userId,findType)
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBean<MyFavoriteBean>>() {
                    @Override
                    public void onSuccess(BaseBean<MyFavoriteBean>result) {
                        // Only code "200" is handled; any other code leaves the model and
                        // fragments unchanged.
                        if (result.getCode().equals("200")){
                            // "3" 课程, "4" 资讯, "5" 资料库
                            if ("3".equals(findType)){
                                mModel.setClassroom(result.getData().getClassroom());
                                // Null until the tab has been shown; the model still keeps the
                                // data.
                                if (myCourseFragment != null){
                                    myCourseFragment.setNewData(mModel.getClassroom());
                                }
                            }else if ("4".equals(findType)){
                                mModel.setInformation(result.getData().getInformation());
                                if (myHintFragment != null){
                                    myHintFragment.setNewData(mModel.getInformation());
                                }
                            }else if ("5".equals(findType)){
                                mModel.setDatabank(result.getData().getDatabank());
                                if (myMaterialFragment != null){
                                    myMaterialFragment.setNewData(mModel.getDatabank());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures are only logged, and the fragment keeps what it already showed.
                        Log.e(TAG,""+e.getMessage());
                    }
                }));
    }
}
