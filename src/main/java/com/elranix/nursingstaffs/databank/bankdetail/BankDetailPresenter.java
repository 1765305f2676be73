/*
 * Presents a single data bank item. It reads the item id from the launching intent, fetches the
 * item, fills the detail screen, and wires the buttons for download, preview, like, collect, share
 * and back. updateDataBankDetail fetches the item and passes it to initUi, which stores it in
 * dataBankBean, fills the views and starts two background threads that probe the remote file for
 * its size and content type. Server callbacks for likes and collections update the shared flags
 * isFabulous and isCollect and the like count, and the click handlers read these to decide which
 * request to send. setAdapter has to run before any callback that swaps icons, because the icon
 * fields stay null until it loads them.
 */
package com.elranix.nursingstaffs.databank.bankdetail;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.bumptech.glide.Glide;
import com.elranix.nursingstaffs.InitApplication;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BaseBeanString;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.DataBankAllBean;
import com.elranix.nursingstaffs.entity.DataBankBean;
import com.elranix.nursingstaffs.entity.IsCollectionBean;
import com.elranix.nursingstaffs.entity.ShareBean;
import com.elranix.nursingstaffs.main.MainActivity;
import com.elranix.nursingstaffs.network.api.CMApi;
import com.elranix.nursingstaffs.network.api.CollectApi;
import com.elranix.nursingstaffs.network.net.CMReq2;
import com.elranix.nursingstaffs.utils.Constants;
import com.elranix.nursingstaffs.utils.FileSizeUtil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.utils.Utils;
import com.elranix.nursingstaffs.utils.WXUtils;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.elranix.nursingstaffs.web.ShowBmpActivity;
import com.elranix.nursingstaffs.web.WebShowActivity;
import com.qyq1103.network_library.observer.BaseObserver;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This presenter drives the data bank detail screen. dataBankBean stays null until
 * updateDataBankDetail delivers data, and the click handlers that read it do nothing until that
 * has happened.
 */
public class BankDetailPresenter extends BasePresenter {
    /**
     * The activity, cast to BankDetailActivity so that its view fields can be read directly. The
     * constructor throws ClassCastException if it is given any other Activity.
     */
    private BankDetailActivity mContext;
    /**
     * Holds the server's collection state. Only the isCollection callback sets it, and the collect
     * button reads it to choose between the add and delete requests.
     */
    private boolean isCollect = false;
    /**
     * Item id from the launching intent's "id" extra, used by the detail, like and isCollection
     * requests. It becomes null if the extra is absent, because the assignment in the constructor
     * replaces the empty default.
     */
    private String dataId = "";
    /**
     * Like state. getDataDetail sets it first, and after that only a successful like or unlike
     * flips it. The like button reads it to pick which request to send.
     */
    private boolean isFabulous = false;
    /**
     * The loaded item. It stays null until initUi runs, so every handler that reads it returns
     * early before then.
     */
    private DataBankBean dataBankBean;
    /**
     * Set to "pdf" by the header probe in initUi when the response headers mention pdf, otherwise
     * set to empty. A preview tapped before that thread finishes still sees the empty initial
     * value.
     */
    private String fileType = "";
    /**
     * Local like count, seeded from the item's dz_num. It moves by one on each successful like or
     * unlike, so the label changes without refetching the item.
     */
    private int fabulousNum;
    /**
     * Normal (_n) and selected (_s) icons for the like (dz) and collect (sc) buttons. They are
     * null until setAdapter loads them.
     */
    Drawable drawable_dz_n, drawable_dz_s, drawable_sc_n, drawable_sc_s;

    public BankDetailPresenter(Activity context) {
        super(context);
        mContext = (BankDetailActivity) context;
        // getStringExtra is read once here, so a later change to the intent does not change which
        // item this presenter requests.
        dataId = context.getIntent().getStringExtra("id");
    }

    /**
     * Loads the four icons and gives each its intrinsic size as bounds. setCompoundDrawables,
     * which the callbacks use, draws nothing for a drawable without bounds.
     */
    @Override
    public void setAdapter() {
        drawable_dz_n = mContext.getResources().getDrawable(R.mipmap.bank_dz_n);
        drawable_dz_s = mContext.getResources().getDrawable(R.mipmap.bank_dz_s);
        drawable_sc_n = mContext.getResources().getDrawable(R.mipmap.bank_sc_n);
        drawable_sc_s = mContext.getResources().getDrawable(R.mipmap.bank_sc_s);
        /// 这一步必须要做,否则不会显示.
        drawable_dz_n.setBounds(0, 0, drawable_dz_n.getMinimumWidth(), drawable_dz_n.getMinimumHeight());
        drawable_dz_s.setBounds(0, 0, drawable_dz_s.getMinimumWidth(), drawable_dz_s.getMinimumHeight());
        drawable_sc_n.setBounds(0, 0, drawable_sc_n.getMinimumWidth(), drawable_sc_n.getMinimumHeight());
        drawable_sc_s.setBounds(0, 0, drawable_sc_s.getMinimumWidth(), drawable_sc_s.getMinimumHeight());
        mContext.getIntent();
    }


    /**
     * Stores the item and fills the screen on the calling thread. Two separate background threads
     * query the remote file: one for its size and one for its headers. Their results arrive later,
     * through handler and through fileType.
     */
    private void initUi(DataBankBean dataBankBean) {
        this.dataBankBean = dataBankBean;
        // A one-element array lets the anonymous Runnable write a value held in a local that must
        // be effectively final.
        long[] fileSize = new long[1];
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The probed URL is oss_url followed directly by zlb_name, the same path that
                    // download and preview use.
                    fileSize[0] = FileSizeUtil.getFileSize(dataBankBean.getOss_url()+
                            dataBankBean.getZlb_name());
                    // The formatted size is stored in the bean, not sent in the message, because
                    // handler reads it back from dataBankBean.
                    dataBankBean.setSize(FileSizeUtil.FormetFileSize(fileSize[0]));
                    // Posted one second later to handler. Its what value of -1 is never read,
                    // since handleMessage only copies the stored size.
                    handler.sendMessageDelayed(handler.obtainMessage(-1), 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        Glide.with(mContext).load(dataBankBean.getFm_url()).into(mContext.detailIcon);
        mContext.detailTitle.setText(dataBankBean.getTitle());
        // fbsj is parsed with date and time and then shown with only the year, month and day part.
        SimpleDateFormat formatter = new SimpleDateFormat ( "yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = formatter.parse(dataBankBean.getFbsj());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // If parsing failed, d stays null and the time view is set to an empty string rather than
        // throwing.
        String date = d != null ? format.format(d) : "";
        mContext.time.setText(date);
        mContext.seeCount.setText(dataBankBean.getLl_num());
        mContext.downCount.setText(dataBankBean.getXzl());
        // Required points come from sxjf and fall back to 0 when sxjf is null or empty. The user's
        // own points are always set to 0 here.
        mContext.getJF.setText(!TextUtils.isEmpty(dataBankBean.getSxjf()) ? "所需积分:"+dataBankBean.getSxjf() : "所需积分:0");
        mContext.myJF.setText("我的积分：0");
        mContext.nrjj.setText(dataBankBean.getNrjj());
        // Seeds the local counter, so later like and unlike calls adjust it from the server's
        // value.
        fabulousNum = dataBankBean.getDz_num();
        mContext.tv_bank_dz.setText(fabulousNum + "");
        String allPath = dataBankBean.getOss_url() + dataBankBean.getZlb_name();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = FileSizeUtil.getHeadersInfo(allPath);
                    // Any header text containing "pdf" marks the file as pdf. Preview then opens
                    // it in the web view even when the URL has no pdf ending.
                    if(result.contains("pdf")) {
                        fileType = "pdf";
                    }else {
                        fileType = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the presenter.
     * handleMessage then runs there and only copies the formatted size into the size view.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mContext.size.setText(dataBankBean.getSize());
        }
    };


    /**
     * When the screen was opened with type "adv" (compared ignoring case), the task is cleared and
     * MainActivity starts as the new root, so leaving does not end on an empty stack. Any other
     * type, or none, just finishes the screen.
     */
    public void onClickBack(){
        if(!TextUtils.isEmpty(mContext.getIntent().getStringExtra("type"))
                &&mContext.getIntent().getStringExtra("type").equalsIgnoreCase("adv")){
            mContext.nextActivity(MainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);

        }else {
            mContext.finish();
        }
    }

    @Override
    public void setOnListener() {
        mContext.back.setOnClickListener(v -> {
            onClickBack();
        });
        mContext.down.setOnClickListener(v -> {
            if (dataBankBean == null) {
                return;
            }
            // Downloading requires the agreement checkbox. The server download count is bumped
            // first, and then oss_url plus the file name is handed to an external viewer.
            if(mContext.cb.isChecked()) {
                // The count update is sent and not awaited, so the viewer opens whether or not the
                // request succeeds.
                updateDownload();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri contentUrl = Uri.parse(dataBankBean.getOss_url() + dataBankBean.getZlb_name());
                intent.setData(contentUrl);
                mContext.nextActivity(intent, false);
            }else{
                ToastUtil.showToast(mContext, "请阅读并同意《护理人文库协议》");
            }
        });
        // Opens the agreement page in the in-app web view. This does not need dataBankBean, so it
        // works before the item has loaded.
        mContext.tv_bank_pro.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, WebShowActivity.class);
            intent.putExtra("title", "护理人文库协议");
            intent.putExtra("url", "http://app.example/hl/#/agreement");
            mContext.nextActivity(intent, false);
        });
        //点赞
        mContext.tv_bank_dz.setOnClickListener(v -> {
            // No dataBankBean check is needed here, because both like requests use dataId.
            // isFabulous changes only in a success callback, so repeated taps before a response
            // arrives send the same request again.
            if (isFabulous) {
                cancelUserFabulous();
            }else{
                addUserFabulous();
            }
        });
        //收藏
        mContext.tv_bank_sc.setOnClickListener(v -> {
            if (dataBankBean == null) {
                return;
            }
            // Collecting uses the bean's id and the logged-in user id, not dataId. The label and
            // icon change only after isCollection re-reads the state from the server.
            if (isCollect) {
                deleteCollection("" + loginBean.getUserID(), dataBankBean.getId());
            } else {
                addCollection("" + loginBean.getUserID(), dataBankBean.getId());
            }
        });
        mContext.tv_zxll.setOnClickListener(v -> {
            if (dataBankBean == null) {
                return;
            }
            dataBankBean.getOss_url();
            // The preview path is oss_url plus zlb_name, or oss_url alone when zlb_name is null or
            // empty.
            String mPath = "";
            if (!TextUtils.isEmpty(dataBankBean.getZlb_name())) {
                mPath = dataBankBean.getOss_url() + dataBankBean.getZlb_name();
            } else {
                mPath = dataBankBean.getOss_url();
            }
            // The checks run in order and the first match wins: header-detected pdf, a txt ending,
            // unsupported archive and design endings, image substrings, a pdf ending, and finally
            // the online office viewer.
            if (!TextUtils.isEmpty(mPath)) {
                if (fileType.equalsIgnoreCase("pdf")) {
                    Intent intent = new Intent(mContext, WebShowActivity.class);
                    intent.putExtra("title", "在线预览");
                    intent.putExtra("url", mPath);
                    intent.putExtra("type", fileType);
                    mContext.nextActivity(intent, false);
                } else if (mPath.endsWith("txt")) {
                    //打开文本文档
                    Intent intent =new Intent( "android.intent.action.VIEW");
                    // Text files go to any app that can view text/plain. The intent is started
                    // with startActivity directly, not through nextActivity, and carries NEW_TASK.
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = Uri.parse(mPath);
                    intent.setDataAndType(uri, "text/plain");
                    mContext.startActivity(intent);
                } else if (mPath.endsWith("rar") || mPath.endsWith("zip") || mPath.endsWith("psd") || mPath.endsWith("wps")) {
                    // These endings are checked case-sensitively, so a file ending in "ZIP" falls
                    // through to the later branches.
                    ToastUtil.showToast(mContext, "文件格式不支持浏览");
                } else if (mPath.contains("gif") || mPath.contains("jpg") || mPath.contains("jpeg") || mPath.contains("png")
                        || mPath.contains("GIF") || mPath.contains("JPG") || mPath.contains("PNG")
                        || mPath.contains("bmp")) {
                    // Image types match as substrings anywhere in the path, not only at the end.
                    // For example, "files/png/report.doc" contains "png" and opens in the image
                    // viewer.
                    Intent intent = new Intent(mContext, ShowBmpActivity.class);
                    intent.putExtra("title", "在线预览");
                    intent.putExtra("bmp", mPath);
                    mContext.nextActivity(intent, false);
                } else if (mPath.endsWith("pdf")) {
                    Intent intent = new Intent(mContext, WebShowActivity.class);
                    intent.putExtra("title", "在线预览");
                    intent.putExtra("url", mPath);
                    intent.putExtra("type", "pdf");
                    mContext.nextActivity(intent, false);
                } else {
                    // Any other file goes to an online office viewer, with the raw path appended
                    // as the src parameter and not URL-encoded.
                    String allPath = "https://view.officeapps.live.com/op/view.aspx?src=" + mPath;
                    Intent intent = new Intent(mContext, WebShowActivity.class);
                    intent.putExtra("title", "在线预览");
                    intent.putExtra("url", allPath);
                    mContext.nextActivity(intent, false);
                }
            }
        });

        mContext.share.setOnClickListener(v -> {
            if (dataBankBean == null) {
                return;
            }
            // The configured share targets are copied into a new list, so adding the defaults
            // never touches the list held by Constants. When that list is empty, the four built-in
            // targets are used.
            List<ShareBean> data = new ArrayList<>();
            data.addAll(Constants.getInstance().getShareBeans());
            if (data.size() == 0) {
                data.add(new ShareBean(R.drawable.ic_share_icon_wechat, "微信好友"));
                data.add(new ShareBean(R.drawable.ic_share_icon_wechat_friends, "朋友圈"));
                data.add(new ShareBean(R.drawable.ic_share_icon_qq, "QQ"));
                data.add(new ShareBean(R.mipmap.icon_share_link, "复制链接"));
            }
            // The chosen item is matched by its display name, so a configured target whose name is
            // not one of the four handled names does nothing.
            SlipDialog.getInstance().shareDialog(mContext, data, position -> {
                // The shared link carries the item id and the user id as query parameters. The QQ
                // branch builds a separate link that carries only the item id.
                String url_flag = "?dataId=" + dataBankBean.getId() + "&userId=" + loginBean.getUserID();
                String shareUrl = "http://app.example/ground/#/detailedDatabases" + url_flag;
                if (TextUtils.equals(data.get(position).getName(), "复制链接")) {
                    //复制到剪切板
                    ClipboardManager myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData myClip;
                    String text = shareUrl;
                    myClip = ClipData.newPlainText("text", text);
                    // Places the link on the clipboard as plain text labelled "text", then
                    // confirms with a centered toast.
                    myClipboard.setPrimaryClip(myClip);
                    ToastUtil.centerToast(mContext, "复制成功");
                } else if (TextUtils.equals(data.get(position).getName(), "微信好友")) {
                    WXUtils wxUtils = new WXUtils(mContext);
                    // A new WXUtils and a new API object are created on each tap. The message is
                    // sent only if isWXInstalled returns true, and this branch does nothing else
                    // otherwise.
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
                    if (wxUtils.isWXInstalled(mContext, api)) {
                        // WXSceneSession sends to a single chat. The next branch is identical
                        // except that it uses WXSceneTimeline.
                        wxUtils.sendMsg(api, SendMessageToWX.Req.WXSceneSession, shareUrl,
                                dataBankBean.getTitle(), dataBankBean.getNrjj());
                    }
                } else if (TextUtils.equals(data.get(position).getName(), "朋友圈")) {
                    WXUtils wxUtils = new WXUtils(mContext);
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
                    if (wxUtils.isWXInstalled(mContext, api)) {
                        wxUtils.sendMsg(api, SendMessageToWX.Req.WXSceneTimeline, shareUrl,
                                dataBankBean.getTitle(), dataBankBean.getNrjj());
                    }
                } else if (TextUtils.equals(data.get(position).getName(), "QQ")) {
                    // QQ sharing goes through Utils.shareMsg with the item title and a link that
                    // carries only the id.
                    Utils.shareMsg(mContext, dataBankBean.getTitle(), "http://app.example/hl/index.html#/detailedDatabase?id=" + dataBankBean.getId());
                }
            });
        });
    }

    /**
     * 跳转word文档
     */
    private Intent getWordFileIntent(String path){
        // Builds a VIEW intent for the path. The target class and data are set only when the given
        // package is installed; otherwise a toast is shown and the intent is returned with neither
        // data nor component set.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse(path);
        if(isInstall(mContext, "cn.wps.moffice_eng")){
            intent.setClassName("cn.wps.moffice_eng", "cn.wps.moffice.documentmanager.PreStartActivity2");
            intent.setData(uri);
        } else {
            ToastUtil.centerToast(mContext,"请下载wps打开文件");
        }
        return intent;
    }


    /**
     * 判断手机是否安装某软件
     *
     * @param context 上下文
     * @return boolean true安装返回
     */
    private boolean isInstall(Context context, String packageName) {
        // Walks every installed package and compares names ignoring case. It returns at the first
        // match, and false when the list is empty or nothing matches.
        final PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        for ( int i = 0; i < pinfo.size(); i++) {
            if(pinfo.get(i).packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 更新下载次数
     */
    private void updateDownload() {
        // The caller must ensure that dataBankBean is non-null, because its id is read
        // immediately. A non-200 code is shown as a toast with the server's message, while
        // transport failures are only logged.
        CMReq2.getInstance().getService(CMApi.class).updateDownload(dataBankBean.getId())
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBean<DataBankAllBean>>() {
                    @Override
                    public void onSuccess(BaseBean<DataBankAllBean> baseBean) {
                        if (!baseBean.getCode().equalsIgnoreCase("200")) {
                            ToastUtil.centerToast(mContext, baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "update download is error:" + "\n" + e.toString());
                    }
                }));
    }

    /**
     * 下载，限制wifi+流量下载
     */
    private void downloadFile() {
        // Queues oss_url plus zlb_name with the system DownloadManager and saves it under the
        // public Downloads folder, using zlb_name as the file name.
        String mDownLoadPath = dataBankBean.getOss_url() + dataBankBean.getZlb_name();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mDownLoadPath));
        // 允许WiFi和移动网络下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI |
                DownloadManager.Request.NETWORK_MOBILE);
        //获取mimeString
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The MIME type is derived from the URL's extension. getMimeTypeFromExtension returns null
        // for an unknown or empty extension, and that null is passed on as it is.
        String extension = MimeTypeMap.getFileExtensionFromUrl(mDownLoadPath);
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(extension);
        request.setMimeType(mimeString);
        //设置在通知栏是否显示下载通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                dataBankBean.getZlb_name());
        DownloadManager manager = (DownloadManager) InitApplication.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        //将请求添加到下载队列
        long taskId = manager.enqueue(request);
        // The returned task id is only logged, so progress and completion are not tracked here.
        Log.e(TAG, "download taskId is:" + "\t" + taskId);
    }

    /**
     * 获取资料详情
     */
    public void getDataDetail() {
        // This request is used only to restore the like state and its icon. It requires both a 200
        // code and non-null data, and failures are ignored silently.
        CMReq2.getInstance().getService(CMApi.class)
                .getDataBankDetail("" + loginBean.getUserID(), dataId)
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBean<DataBankAllBean>>() {
                    @Override
                    public void onSuccess(BaseBean<DataBankAllBean> baseBean) {
                        if (baseBean.getCode().equalsIgnoreCase("200") && baseBean.getData() != null) {
                            isFabulous = baseBean.getData().isFabulous();
                            // Runs in the callback, so setAdapter must have loaded the icons first
                            // or a null drawable is set.
                            if (isFabulous) {
                                mContext.tv_bank_dz.setCompoundDrawables(null, drawable_dz_s, null, null);
                            } else {
                                mContext.tv_bank_dz.setCompoundDrawables(null, drawable_dz_n, null, null);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    /**
     * 收藏
     */
    public void addCollection(String userId, String cloud_classroom_id) {
        // On a 200 code this re-queries isCollection rather than setting isCollect itself, so the
        // button shows the server's state. Other codes and failures change nothing.
        CMReq2.getInstance().getService(CollectApi.class).addCollection(userId, cloud_classroom_id)
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if ("200".equals(baseBean.getCode())) {
                            ToastUtil.centerToast(mContext, "收藏成功");
                            isCollection();
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    /**
     * 取消收藏
     */
    public void deleteCollection(String userId, String cloud_classroom_id) {
        // Mirrors addCollection. On a 200 code the state is re-read; any other code or failure is
        // only logged and leaves the button as it was.
        CMReq2.getInstance().getService(CollectApi.class).deleteCollection(userId, cloud_classroom_id)
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if ("200".equals(baseBean.getCode())) {
                            ToastUtil.centerToast(mContext, "已取消");
                            isCollection();
                        } else {
                            Log.e(TAG, "删除失败:" + baseBean.getCode());
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "删除失败");
                    }
                }));
    }

    /**
     * 是否被收藏
     */
    public void isCollection() {
        // The only place isCollect changes. Each response sets the flag, the icon and the label
        // together, so they cannot disagree.
        CMReq2.getInstance().getService(CollectApi.class).getIsCollection(loginBean.getUserID(), dataId)
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<IsCollectionBean>() {
                    @Override
                    public void onSuccess(IsCollectionBean baseBean) {
                        isCollect = baseBean.isIsCollection();
                        if(isCollect) {
                            mContext.tv_bank_sc.setCompoundDrawables(null, drawable_sc_s, null, null);
                            mContext.tv_bank_sc.setText("已收藏");
                        }else {
                            mContext.tv_bank_sc.setCompoundDrawables(null, drawable_sc_n, null, null);
                            mContext.tv_bank_sc.setText("收藏");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "课程是否收藏：e" + e.getMessage());
                    }
                }));
    }


    /**
     * 资料点赞
     */
    public void addUserFabulous() {
        // On a 200 code the local count rises by one (5 becomes 6), isFabulous becomes true and
        // the selected icon is shown. Any other code shows the server message and leaves all state
        // as it was.
        CMReq2.getInstance().getService(CollectApi.class).addUserFabulous(loginBean.getUserID(), dataId)
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBeanString>() {
                    @Override
                    public void onSuccess(BaseBeanString baseBean) {
                        if(baseBean.getCode().equalsIgnoreCase("200")) {
                            ToastUtil.showToast(mContext, "点赞成功");
                            fabulousNum ++;
                            mContext.tv_bank_dz.setText(String.valueOf(fabulousNum));
                            isFabulous = true;
                            mContext.tv_bank_dz.setCompoundDrawables(null, drawable_dz_s, null, null);
                        } else {
                            ToastUtil.showToast(mContext, baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "点赞：e" + e.getMessage());
                    }
                }));
    }

    /**
     * 取消资料点赞
     */
    public void cancelUserFabulous() {
        // Mirrors addUserFabulous. On a 200 code the count drops by one (6 becomes 5), isFabulous
        // becomes false and the normal icon returns.
        CMReq2.getInstance().getService(CollectApi.class).cancelUserFabulous(loginBean.getUserID(), dataId)
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBeanString>() {
                    @Override
                    public void onSuccess(BaseBeanString baseBean) {
                        if(baseBean.getCode().equalsIgnoreCase("200")) {
                            ToastUtil.showToast(mContext, "取消点赞成功");
                            fabulousNum --;
                            mContext.tv_bank_dz.setText(String.valueOf(fabulousNum));
                            isFabulous = false;
                            mContext.tv_bank_dz.setCompoundDrawables(null, drawable_dz_n, null, null);
                        } else {
                            ToastUtil.showToast(mContext, baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "取消点赞：e" + e.getMessage());
                    }
                }));
    }

    /**
     * Fetches the item by dataId and hands it to initUi. A null response or null data returns
     * early, so dataBankBean stays null and the guarded buttons do nothing.
     */
    public void updateDataBankDetail() {
        CMReq2.getInstance().getService(CMApi.class).updateDataBankDetail(dataId)
                .compose(CMReq2.getInstance().applySchedulers(new BaseObserver<BaseBean<DataBankBean>>() {
                    @Override
                    public void onSuccess(BaseBean<DataBankBean> dataBankBeanBaseBean) {
                        if (dataBankBeanBaseBean == null || dataBankBeanBaseBean.getData() == null) {
                            return;
                        }
                        initUi(dataBankBeanBaseBean.getData());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure only logs, leaving the screen unfilled and dataBankBean null.
                        Log.e(TAG, "update look num is error:" + e.toString());
                    }
                }));

    }

}
