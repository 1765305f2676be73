/*
 * Profile editing screen. initData first shows the locally cached login info from SPUtils
 * "userInfo", then replaces nickname, sex and phone with the server copy. Saving sends nickname
 * and sex, and on success writes the returned nickname into the cached LoginBean. Picking a
 * gallery image scales, encodes and uploads it as the avatar, then caches the new value the same
 * way. loginBean supplies guid, user ID and user name to every request and is the object re-saved
 * after each change.
 */
package com.elranix.nursingstaffs.main.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BaseCBean;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.entity.MyInfoBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.network.api.CMApi;
import com.elranix.nursingstaffs.network.api.UserApi;
import com.elranix.nursingstaffs.network.net.CMReq;
import com.elranix.nursingstaffs.network.net.UserReq;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shehuan.niv.NiceImageView;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.picker.OptionPicker;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息：头像、昵称、性别（选择器），账号只读
 */
public class PersonalInfoActivity extends BaseActivity {
    /**
     * The request code that onActivityResult checks to recognise the image-pick result.
     */
    private static final int PICK_HEAD = 1;

    @BindView(R.id.tv_title) TextView title;
    @BindView(R.id.niv_head) NiceImageView head;
    @BindView(R.id.et_nick_name) EditText nickName;
    @BindView(R.id.tv_sex) TextView sex;
    @BindView(R.id.tv_phone) TextView phone;
    /**
     * Loaded once in initData. Later changes update this instance and save it whole, so cached
     * fields not edited here are kept.
     */
    private LoginBean loginBean;

    @Override
    public int getLayId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initData() {
        title.setText("个人信息");
        loginBean = SPUtils.getInstance().getData(mContext, "userInfo", LoginBean.class);
        // The default portrait is shown when the avatar load fails.
        Glide.with(mContext).load(loginBean.getHeadUrl()).error(R.mipmap.icon_default_portrait).into(head);
        nickName.setText(loginBean.getNickName());
        phone.setText(loginBean.getUserName());
        UserReq.getInstance().getService(UserApi.class).getPersonalInfo(loginBean.getGuid(), loginBean.getUserID())
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseBean<MyInfoBean>>() {
                    @Override
                    public void onSuccess(BaseBean<MyInfoBean> bean) {
                        // Statuses other than 200 and 401 are ignored here with no message, and
                        // the cached values stay on screen.
                        if (bean.getStatus() == 200) showInfo(bean.getData());
                        else if (bean.getStatus() == 401) reLogin();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "get personal info is error:\n" + e);
                    }
                }));
    }

    private void showInfo(MyInfoBean info) {
        nickName.setText(info.getNickName());
        sex.setText(info.getSex());
        phone.setText(info.getUserName());
    }

    private void reLogin() {
        nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @OnClick({R.id.iv_back, R.id.niv_head, R.id.tv_sex, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.niv_head:
                nextActivity(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_HEAD);
                break;
            case R.id.tv_sex:
                chooseSex();
                break;
            case R.id.btn_save:
                save();
                break;
        }
        // Analytics record every handled click, including back, after the action has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void chooseSex() {
        List<Option> data = new ArrayList<>();
        data.add(new Option("男"));
        data.add(new Option("女"));
        // The callback writes the first chosen option's value into sex. The choice stays local
        // until save sends it.
        OptionPicker picker = new OptionPicker.Builder(mContext, 1, (p, position, options) -> sex.setText(options[0].getValue())).create();
        picker.setData(data);
        // The picker opens on the current value only when sex already has text, for example after
        // the server returned "女".
        if (sex.length() > 0) picker.setSelectedWithValues(sex.getText().toString());
        picker.show();
    }

    private void save() {
        // The name is trimmed, so "  abc  " is sent as "abc", and a blank name is rejected before
        // any request is made.
        String name = nickName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.centerToast(mContext, "昵称不能为空");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("guid", loginBean.getGuid());
        map.put("userID", loginBean.getUserID());
        map.put("nickName", name);
        // Sex is sent as whatever text is on screen, which is empty if it was never loaded or
        // chosen.
        map.put("sex", sex.getText().toString());
        UserReq.getInstance().getService(UserApi.class).setPersonalInfo(map)
                .compose(UserReq.getInstance().applySchedulers(new BaseObserver<BaseBean<MyInfoBean>>() {
                    @Override
                    public void onSuccess(BaseBean<MyInfoBean> bean) {
                        if (bean.getStatus() == 200) {
                            // 保存到 userInfo，"我的"页 onStart 时显示新昵称
                            loginBean.setNickName(bean.getData().getNickName());
                            SPUtils.getInstance().savaData(mContext, "userInfo", loginBean);
                            showInfo(bean.getData());
                            ToastUtil.centerToast(mContext, "保存成功");
                        } else if (bean.getStatus() == 401) {
                            reLogin();
                        } else {
                            ToastUtil.centerToast(mContext, bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "set personal info is error:\n" + e);
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancelled pick or missing data ends here with no change.
        if (requestCode != PICK_HEAD || resultCode != RESULT_OK || data == null) return;
        // 头像缩成 160x160 的 jpeg，以 data url 上传
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The image is scaled to exactly 160x160 whatever its aspect ratio, so non-square
            // images are stretched, and compressed at JPEG quality 80. An unreadable image ends in
            // the catch and shows the failure toast.
            Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), 160, 160, true).compress(Bitmap.CompressFormat.JPEG, 80, out);
            // NO_WRAP keeps the Base64 text on one line, so the data URL contains no line breaks.
            upHead("data:image/jpeg;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            ToastUtil.centerToast(mContext, "图片读取失败");
        }
    }

    private void upHead(String url) {
        CMReq.getInstance().getService(CMApi.class).addOrUpdateImg(loginBean.getUserName(), url)
                .compose(CMReq.getInstance().applySchedulers(new BaseObserver<BaseCBean>() {
                    @Override
                    public void onSuccess(BaseCBean bean) {
                        // This service answers with code and message rather than status and msg,
                        // and only code 200 counts as success.
                        if (bean.getCode() == 200) {
                            // The data URL itself is cached as headUrl and given to Glide, so the
                            // stored value holds the encoded image rather than a remote address.
                            loginBean.setHeadUrl(url);
                            SPUtils.getInstance().savaData(mContext, "userInfo", loginBean);
                            Glide.with(mContext).load(url).error(R.mipmap.icon_default_portrait).into(head);
                        } else {
                            ToastUtil.centerToast(mContext, bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "up head img is error:\n" + e);
                    }
                }));
    }

    /**
     * An entry for a single-column picker: the shown text and the value are the same string, and a
     * null sub-list means there is no second column.
     */
    private static class Option implements OptionDataSet {
        private final String value;

        Option(String value) {
            this.value = value;
        }

        @Override
        public CharSequence getCharSequence() {
            return value;
        }

        @Override
        public String getValue() {
            return value;
        }

        @Override
        public List<? extends OptionDataSet> getSubs() {
            return null;
        }
    }
}
