/*
 * Builds the profile tab: a header with avatar, name and user id, a three-column grid of course
 * shortcuts, and a vertical list of utility entries. initData fills the header from loginBean and
 * builds the label lists, and adapter() hands those lists to the two RecyclerViews. listener()
 * attaches click handlers that map a clicked position back to its label and open the matching
 * screen or the share dialog. Visitors get a placeholder name, no user id, no message entry, and a
 * toast instead of the profile editor. onStart reloads the stored user, so header changes show
 * whenever the tab starts again.
 */
package com.elranix.nursingstaffs.main.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseFragment;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.entity.ShareBean;
import com.elranix.nursingstaffs.main.my.mycourse.MyBuyCourseActivity;
import com.elranix.nursingstaffs.main.my.myfavorite.MyFavoriteActivity;
import com.elranix.nursingstaffs.main.my.myhistory.MyHistoryActivity;
import com.elranix.nursingstaffs.setting.SettingActivity;
import com.elranix.nursingstaffs.update.UpdateLogActivity;
import com.elranix.nursingstaffs.utils.Constants;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.utils.WXUtils;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shehuan.niv.NiceImageView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFragment extends BaseFragment {
    /**
     * View fields are filled by MyFragment_ViewBinding from these layout ids.
     */
    @BindView(R.id.niv_portrait)
    NiceImageView userHead;
    @BindView(R.id.tv_user_name)
    TextView userName;
    @BindView(R.id.tv_user_id)
    TextView userId;
    @BindView(R.id.cl_portrait)
    ConstraintLayout portrait;
    @BindView(R.id.rv_my_point)
    RecyclerView pointList;
    @BindView(R.id.rv_my_choose)
    RecyclerView myList;

    private PointAdapter adapter;
    private MyMessageAdapter myAdapter;
    /**
     * Parallel to keyArray: entry i holds the single label-to-icon map for the label at keyArray
     * i.
     */
    private List<Map<String, Integer>> pointData = new ArrayList<>();
    /**
     * Labels of the utility list in display order; the list's click handler looks up the clicked
     * label here by position.
     */
    private List<String> keyArray = new ArrayList<>();
    /**
     * Labels of the shortcut grid, the same list object myAdapter displays and its click handler
     * reads by position.
     */
    private List<String> keyMessArray = new ArrayList<>();

    /**
     * Dereferences myAdapter and adapter, so adapter() must already have created them. Both
     * switches dispatch on the label rather than the raw position, and an unmatched label does
     * nothing.
     */
    @Override
    protected void listener() {
        portrait.setOnClickListener(view -> {
            if (loginBean.isVisitor()) {
                ToastUtil.centerToast(mContext, "您当前是游客，不能修改，点击设置按钮进行注册！");
            } else {
                nextActivity(PersonalInfoActivity.class, false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        //    我的菜单点击事件
        myAdapter.setListener(position -> {
            String s = keyMessArray.get(position);
            switch (s) {
                case "我的课程":
                    nextActivity(MyBuyCourseActivity.class, false);
                    break;
                case "我的收藏":
                    nextActivity(MyFavoriteActivity.class,false);
                    break;
                case "历史记录":
                    nextActivity(MyHistoryActivity.class,false);
                    break;
            }
        });
        //        列表点击事件
        adapter.setListener(position -> {
            // Going through keyArray keeps the visitor and logged-in layouts correct. For a
            // visitor the list is [更新日志, 分享APP, 设置], so position 1 is the share entry. For a
            // logged-in user, position 1 is the message entry.
            String s = keyArray.get(position);
            switch (s) {
                case "我的消息":
                    nextActivity(MyMsgActivity.class, false);
                    break;
                case "设置":
                    nextActivity(SettingActivity.class, false);
                    break;
                case "分享APP":
                    // Starts from the share targets held by Constants and falls back to three
                    // default entries when there are none.
                    List<ShareBean>data=new ArrayList<>();
                    data.addAll(Constants.getInstance().getShareBeans());
                    if (data.size()==0){
                        data.add(new ShareBean(R.drawable.ic_share_icon_wechat,"微信好友"));
                        data.add(new ShareBean(R.drawable.ic_share_icon_wechat_friends,"朋友圈"));
                        data.add(new ShareBean(R.mipmap.icon_share_link,"复制链接"));
                    }
                    // The dialog reports the tapped index, and each branch matches that entry's
                    // name, so the order of the entries doesn't matter.
                    SlipDialog.getInstance().shareDialog(mContext, data, index -> {
                        if (TextUtils.equals(data.get(index).getName(),"复制链接")) {
                            // Copying the link puts the share text on the clipboard and confirms
                            // with a toast.
                            ClipboardManager myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData myClip = ClipData.newPlainText("text", "http://app.example/share");
                            myClipboard.setPrimaryClip(myClip);
                            ToastUtil.centerToast(mContext,"复制成功");
                        }else if (TextUtils.equals(data.get(index).getName(),"微信好友")) {
                            // Sending happens only when isWXInstalled returns true; otherwise the
                            // tap has no effect. The next branch differs only in passing 1 instead
                            // of 0 to sendMsg.
                            WXUtils wxUtils = new WXUtils(mContext);
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER", false);
                            if (wxUtils.isWXInstalled(mContext,msgApi)) {
                                wxUtils.sendMsg(msgApi, 0,"http://app.example/share","护理人下载",getString(R.string.download_hint));
                            }
                        }else if (TextUtils.equals(data.get(index).getName(),"朋友圈")) {
                            WXUtils wxUtils = new WXUtils(mContext);
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER", false);
                            if (wxUtils.isWXInstalled(mContext,msgApi)) {
                                wxUtils.sendMsg(msgApi, 1,"http://app.example/share","护理人下载",getString(R.string.download_hint));
                            }
                        }else if (TextUtils.equals(data.get(index).getName(),"QQ")) {

                        }
                    });
                    break;
                case "更新日志":
                    nextActivity(UpdateLogActivity.class, false);
                    break;
            }
        });

    }

    @Override
    public int getLayId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initData() {
        // The avatar falls back to the default portrait when loading fails; visitors also have the
        // user id row hidden.
        Glide.with(mContext).load(loginBean.getHeadUrl()).error(R.mipmap.icon_default_portrait).into(userHead);
        if (loginBean.isVisitor()) {
            userName.setText("游客");
            userId.setVisibility(View.GONE);
        } else {
            userName.setText(loginBean.getNickName());
            userId.setText(loginBean.getUserName());
        }
        // Both label lists are rebuilt from scratch, since each builder clears its lists first.
        getMyMessage();
        getPoint();
    }

    public void getMyMessage() {
        keyMessArray.clear();
        keyMessArray.add("我的课程");
        keyMessArray.add("我的收藏");
        keyMessArray.add("历史记录");
    }

    @Override
    public void adapter() {
        // The adapters get the same list objects this fragment fills. The point adapter is also
        // given keyArray.size() as it stands at this call.
        adapter = new PointAdapter(keyArray.size(), keyArray, pointData);
        pointList.setLayoutManager(new LinearLayoutManager(mContext));
        pointList.setAdapter(adapter);

        myAdapter = new MyMessageAdapter(keyMessArray, mContext);
        myList.setLayoutManager(new GridLayoutManager(mContext, 3));
        myList.setAdapter(myAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the user stored under "userInfo" and refreshes avatar and name; the user id text
        // and its visibility stay as initData set them.
        loginBean = SPUtils.getInstance().getData(mContext, "userInfo", LoginBean.class);
        Glide.with(mContext).load(loginBean.getHeadUrl()).error(R.mipmap.icon_default_portrait).into(userHead);
        if (loginBean.isVisitor()) {
            userName.setText("游客");
        } else {
            userName.setText(loginBean.getNickName());
        }
    }

    private void getPoint() {
        keyArray.clear();
        pointData.clear();
        Map<String, Integer> map = new HashMap<>();
        Map<String, Integer> map1 = new HashMap<>();
        Map<String, Integer> map2 = new HashMap<>();
        Map<String, Integer> map3 = new HashMap<>();

        // Visitors get three entries and logged-in users four, with 我的消息 second. The same visitor
        // check guards the map, the label and the list add, so keyArray and pointData stay
        // index-aligned.
        map.put("更新日志", R.mipmap.icon_update_log);
        if (!loginBean.isVisitor()) {
            map1.put("我的消息", R.mipmap.icon_my_notify);
        }
        map2.put("分享APP", R.mipmap.icon_shape);
        map3.put("设置", R.mipmap.icon_setting);

        keyArray.add("更新日志");
        if (!loginBean.isVisitor()) {
            keyArray.add("我的消息");
        }
        keyArray.add("分享APP");
        keyArray.add("设置");

        pointData.add(map);
        if (!loginBean.isVisitor()) {
            pointData.add(map1);
        }
        pointData.add(map2);
        pointData.add(map3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reports the page view to analytics before the base class builds the view.
        SensersAnalyticsUntil.addPageViewFragment(mContext, "我的页", this.getClass().getName());
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
