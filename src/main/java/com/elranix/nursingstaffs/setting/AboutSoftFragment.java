/*
 * Builds the About-software tab: four bound text views each get a click handler that copies the qq
 * text to the clipboard, asks whether to call the tel number, or opens one of two web pages in
 * WebShowActivity. Calling needs the phone permission group. When that permission is missing, the
 * request goes out with code 10010, and the hosting AboutUsActivity handles the result. Every
 * handler ends by reporting the click to the Sensors analytics helper.
 */
package com.elranix.nursingstaffs.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseFragment;
import com.elranix.nursingstaffs.utils.Constants;
import com.elranix.nursingstaffs.utils.PermissionUtils;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.elranix.nursingstaffs.web.WebShowActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AboutSoftFragment extends BaseFragment {

    @BindView(R.id.tv_qq)
    TextView qq;

    @BindView(R.id.tv_tel)
    TextView tel;

    /**
     * Obtained on the first qq click and then reused; myClip is replaced with a new ClipData on
     * each click.
     */
    private ClipboardManager myClipboard;
    private ClipData myClip;

    @BindView(R.id.tv_use_protocol)
    TextView useProtocol;

    @BindView(R.id.tv_privacy_policy)
    TextView privatePolicy;


    @Override
    public int getLayId() {
        return R.layout.fragment_about_soft;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void listener() {
        qq.setOnClickListener(view -> {
            myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the view's current text, not a fixed value, so changing the text in the
            // layout changes what gets copied.
            myClip = ClipData.newPlainText("text", qq.getText());
            myClipboard.setPrimaryClip(myClip);
            ToastUtil.centerToast(mContext, "复制QQ成功");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        //拨打电话
        tel.setOnClickListener(view -> {
            boolean checkResult = PermissionUtils.checkPermissionsGroup(mContext, Constants.permissionPhone);
            // When the permission group is not granted, nothing is dialled on this click. The
            // request code 10010 must match the one AboutUsActivity checks, or a later grant is
            // never acted on.
            if (!checkResult) {
                PermissionUtils.requestPermissions(mContext, Constants.permissionPhone, 10010);
            } else {
                SlipDialog.getInstance().callPhoneHint(mContext, "提示", "是否拨打客服电话:"
                        , tel.getText().toString());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        useProtocol.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, WebShowActivity.class);
            // WebShowActivity receives its page through the title and url extras; the protocol and
            // policy handlers differ only in these two values.
            intent.putExtra("title", "护理人使用协议");
            intent.putExtra("url", "http://portal.example/hl/#/agreement");
            nextActivity(intent, false);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        privatePolicy.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, WebShowActivity.class);
            intent.putExtra("title", "隐私政策");
            intent.putExtra("url", "http://portal.example/hl/#/policy");
            nextActivity(intent, false);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}
