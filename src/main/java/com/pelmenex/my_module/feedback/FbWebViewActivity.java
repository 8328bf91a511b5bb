/*
 * Shows the feedback web page in a WebView and bridges it to native code. After each page finishes
 * loading, the user's id, nickname, band model, firmware, phone and app details are pushed into
 * the page through a javascript: call to appSendParamer. The page calls back through the object
 * registered as jsCallNative1. clickBlueType stores whether to attach Bluetooth logs. sendQuestion
 * either reports at once or first writes a device event to the log, uploads the log file and
 * passes the resulting URL to getBtFileUrl. Image picking for the page's file inputs goes through
 * the presenter, which holds the pending file callback; the chooser, permission and resume paths
 * answer it with null when no image is picked.
 */
package com.pelmenex.my_module.feedback;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.LanguageUtils;
import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.blestat.BleEvent;
import com.pelmenex.data_link.data.GlobalUserDataFetcher;
import com.pelmenex.data_link.device.DeviceInfo;
import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.lib_common.log.L;
import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.pelmenex.lib_common.permissions.PermissionsUtils;
import com.pelmenex.my_module.R;
import com.pelmenex.my_module.common.BaseActivity;
import com.pelmenex.my_module.data.UserInfoEntity;
import com.pelmenex.my_module.feedback.network.FeedbackNetCallback;
import com.pelmenex.my_module.feedback.network.FeedbackNetServiceImpl;
import com.pelmenex.my_module.feedback.presenter.FbWebViewPresenter;
import com.pelmenex.my_module.feedback.util.LocaleUtil;
import com.pelmenex.my_module.utility.CommonUtility;

import org.litepal.crud.DataSupport;

public class FbWebViewActivity extends BaseActivity {

    /** The feedback server's pages: only these load in this view, which carries the native bridge. */
    private static final String FEEDBACK_HOST = "https://feedback.example/";

    WebView webView;
    private FbWebViewPresenter webViewPresenter;

    String language;//语言
    private JsCallNative jsCallNative;

    /**
     * Set from the page through clickBlueType. 0 sends without uploading; any other value makes
     * sendQuestion upload the log file first.
     */
    private int blueType = 0;//默认不传蓝牙日志
    private ProgressDialog progressDialog;
    private DeviceInfo deviceInfo;

    /**
     * Stays empty until an upload succeeds; after an upload error, the earlier value (empty at
     * first) is still passed to the page.
     */
    private String upFileUrl = "";//蓝牙文件上传到服务器的链接
    /**
     * Created on the first upload and reused afterwards, so initNetWork runs only once, at
     * creation.
     */
    private FeedbackNetServiceImpl feedbackNetService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb_web_view);
        this.setTitleText(getString(R.string.my_module_feedback_title));
        this.setLeftBackTo();
        // Read once at creation; the log line below and every later sendMegToJs call dereference
        // it directly.
        deviceInfo = ModuleRouteDeviceInfoService.getInstance().getDeviceInfo();
        language = LocaleUtil.getLanguage();
        webView = (WebView) findViewById(R.id.wv_webview);
        final ProgressBar mBar = (ProgressBar) findViewById(R.id.webview_progress);
        webViewPresenter = new FbWebViewPresenter(this);
        WebSettings webSetting = webView.getSettings();
        // JavaScript and DOM storage are on for the page and its bridge calls; file access is off
        // while content access is on.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccess(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);

        AwLog.i("FbWebViewDev","点击的任务model:"+deviceInfo.dev_modle);

        // Starts the first load; sendMegToJs runs after this page and after each later page
        // finishes.
        webView.loadUrl(FEEDBACK_HOST + "feedback");

        // The bridge object is registered under jsCallNative1 just below; page scripts reach
        // clickBlueType and sendQuestion through that name.
        jsCallNative = new JsCallNative();

        //JS调用Native方法
        webView.addJavascriptInterface(jsCallNative, "jsCallNative1");

        //通过在WebView中调用loadUrl()来加载JS的方法
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {//开始加载网页
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {//加载网页结束
                super.onPageFinished(view, url);
                AwLog.i("FbWebViewDev", "网络加载的链接: " + url);
                // Runs on every finished load, including in-site navigations, so the page receives
                // the user and device parameters each time.
                sendMegToJs();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(FEEDBACK_HOST)) {
                    webView.loadUrl(url);
                } else {//other sites open in the browser, outside the bridge
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }
        });
        webView.setWebChromeClient(new MyWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    mBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    mBar.setProgress(newProgress);//设置进度值
                }
            }
        });
    }

    /***
     * 发送消息给JS
     */
    private void sendMegToJs() {
        // The nickname comes from the local user row matching the current uid. It falls back to
        // the account email when the row is missing or its nickname is empty.
        long newUID = UserConfig.getInstance().getNewUID();
        UserInfoEntity entity = DataSupport.where("uid=?",newUID+"").findFirst(UserInfoEntity.class);
        String nickName = "";
        if(entity != null){
            nickName = entity.getNickname();
        }
        if(TextUtils.isEmpty(nickName)){
            nickName = GlobalUserDataFetcher.getEmail(FbWebViewActivity.this);
        }
        final String finalNickName = nickName;
        // The WebView call is posted to the UI thread, where WebView requires it to run.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long newUID = UserConfig.getInstance().getNewUID();
                String uid = newUID + "";
                String dfuProductModel = deviceInfo.dev_modle;//手环型号
                int dfuModel = deviceInfo.getDfuModel();
                String brand = AppConfigUtil.brand;//品牌
                String language = FbWebViewActivity.this.language;//语言
                String appVersionName = CommonUtility.getClientVersionName(getApplicationContext());//APP版本
                String model = Build.MODEL;//手机型号
                String system = Build.VERSION.RELEASE;//android版本
                String firmwareVersion = deviceInfo.swversion;
                // Firmware is sent as version and model joined by an underscore; for example, 1.2
                // and X5 give 1.2_X5.
                firmwareVersion = firmwareVersion + "_" + deviceInfo.dev_modle;//固件版本
                String bluetoothAddr = deviceInfo.snCode;//蓝牙地址
                int system_app = AppConfigUtil.APP_TYPE;//终端区分
                // The nickname holds user-entered text, so it is escaped before being placed
                // between single quotes.
                String nickname = escapeJs(finalNickName);//用户昵称
                // Numbers are quoted too, so every one of the twelve arguments reaches
                // appSendParamer as a string, in this fixed order.
                webView.loadUrl("javascript:appSendParamer('" + uid + "','" + dfuProductModel + "','" + dfuModel + "','" + brand + "','" + language + "','" + appVersionName + "','"
                        + model + "','" + system + "','" + firmwareVersion + "','" + bluetoothAddr + "','" + system_app + "','" +nickname+ "')");
            }
        });
    }

    /***
     * 转义字符串，使其可安全放入JS单引号字符串中
     */
    private static String escapeJs(String value) {
        // Null passes through unchanged. Backslashes are doubled first so that the backslashes
        // added for quotes and line breaks are not doubled again; for example, it's becomes it\'s.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /***
     * 上传ok返回url
     */
    private void sendFileOkNet() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Read on the UI thread, either after the upload callback or straight from
                // sendQuestion. When no upload happened it is still empty, so getBtFileUrl
                // receives ''.
                String finalUrlPath = upFileUrl;
                // Deleting the local file waits until the page's script returns, whatever value it
                // gives back.
                webView.evaluateJavascript("javascript:getBtFileUrl('" + finalUrlPath + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {//接受上面js方法的回调
                        //蓝牙文件上传完成删除本地文件
                        webViewPresenter.deleteMyComFile();
                    }
                });
                // Dismisses the dialog that uploadBleFile showed. When no upload ran, this creates
                // the dialog and dismisses it without it having been shown.
                showProgressDialog(false);
            }
        });
    }

    /**
     * Set when the picker is launched. onResume uses it together with the presenter's hasChoose to
     * detect a return without a pick.
     */
    private boolean hasEnterImg = false;
    /***
     * webChromeClient
     */
    class MyWebChromeClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            Log.d("fbwebviewdev", "图片选择---11");
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            Log.d("fbwebviewdev", "图片选择---2222");
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.d("fbwebviewdev", "图片选择---33333");
            // The callback is kept on the presenter so that a pick, a denied permission or
            // onResume can answer it later. Returning true tells WebView the app handles the
            // chooser.
            webViewPresenter.mUploadCallbackAboveL = filePathCallback;
            if(!PermissionsUtils.hasSTORAGE(FbWebViewActivity.this)){
                // 先判断权限在决定是否需要显示权限申请界面
                showPermissonDialog();
            }else {
                // Clearing hasChoose before selectPicture lets onResume detect a return with no
                // image picked.
                hasEnterImg= true;
                webViewPresenter.hasChoose = false;
                webViewPresenter.selectPicture();
            }
            return true;
        }
    }

    /***
     * JS调用Native方法的对象
     */
    class JsCallNative {
        @JavascriptInterface
        public void clickBlueType(int myBlueType) {
            // Called by page script on a WebView background thread; sendQuestion reads the value
            // later.
            blueType = myBlueType;
        }

        @JavascriptInterface
        public void sendQuestion() {
            if(blueType == 0){
                // sendFileOkNet posts its own work to the UI thread, so it can be called directly
                // from the bridge thread.
                sendFileOkNet();
            }else {//the bridge calls in on its own thread; the upload shows its dialog on the main one
                runOnUiThread(() -> uploadBleFile());
            }
        }
    }

    /**
     * 提示权限
     */
    void showPermissonDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("上传图片以便辅助开发人员更好的分析反馈的问题，需要申请存储权限，是否同意？");
        builder.setPositiveButton(getString(R.string.agree), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PermissionsUtils.handleSTORAGE(FbWebViewActivity.this, new PermissionsUtils.PermissinCallBack() {
                    @Override
                    public void callBackOk() {
                        hasEnterImg= true;
                        webViewPresenter.hasChoose = false;
                        webViewPresenter.selectPicture();
                    }

                    @Override
                    public void callBackFail() {
                        // Answering with null and clearing the callback reports a cancelled
                        // choice, which WebView needs before it opens another chooser.
                        webViewPresenter.mUploadCallbackAboveL.onReceiveValue(null);
                        webViewPresenter.mUploadCallbackAboveL = null;
                    }
                });
            }
        });
        builder.setNegativeButton(getString(R.string.sport_module_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling the prompt answers the page's pending chooser the same way a denied
                // permission does.
                webViewPresenter.mUploadCallbackAboveL.onReceiveValue(null);
                webViewPresenter.mUploadCallbackAboveL = null;
            }
        });
        builder.show();
    }

    /***
     * 回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After 500 ms, a return from the picker with hasChoose still false answers the pending
        // callback with null. Clearing hasEnterImg makes this happen once per picker launch.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(hasEnterImg && !webViewPresenter.hasChoose){
                    hasEnterImg = false;
                    webViewPresenter.mUploadCallbackAboveL.onReceiveValue(null);
                    webViewPresenter.mUploadCallbackAboveL = null;
                }
            }
        },500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the app's language to the system language when this screen is destroyed.
        LanguageUtils.applySystemLanguage();
        if(webView != null){
            webView.destroy();
        }
    }

    @Override
    public void back() {
        // Walks back through the WebView history first and finishes only when there is nothing to
        // go back to; onKeyDown applies the same rule to the hardware back key.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showProgressDialog(boolean isShow) {
        // Created on first use and reused, so every show and dismiss acts on one dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (isShow) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    public void uploadBleFile() {
        // Shows the dialog that sendFileOkNet dismisses once the upload ends, on success or on
        // error.
        showProgressDialog(true);
        if(feedbackNetService == null){
            feedbackNetService = new FeedbackNetServiceImpl();
            feedbackNetService.initNetWork();
        }
        //写日志
        BleEvent bleEvent = new BleEvent();
        // A device event with device, model, app and phone details and the uid is written to the
        // log file as JSON before the upload starts.
        bleEvent.setDevice(UserConfig.getInstance().getDevice());
        bleEvent.setDv_model(UserConfig.getInstance().getDev_model());
        try {
            // If the package or power lookup throws, the fields set so far remain and the rest are
            // still filled in below.
            bleEvent.setApp_version(getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName);

            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            bleEvent.setBattery(powerManager.isIgnoringBatteryOptimizations(getPackageName()));
        } catch (Exception e) {
        }
        bleEvent.setModel(Build.MODEL);
        bleEvent.setBrand(Build.BRAND);
        bleEvent.setSdk_version(Build.VERSION.RELEASE);
        bleEvent.setUid(UserConfig.getInstance().getNewUID());
        L.file(JsonUtils.toJson(bleEvent), 9);
        // The upload starts 600 ms after the log write above. Both callbacks end in sendFileOkNet,
        // and an error leaves upFileUrl at its earlier value.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                feedbackNetService.uploadFile(new FeedbackNetCallback<String>() {
                    @Override
                    public void success(String filePathUrl) {
                        upFileUrl = filePathUrl;
                        sendFileOkNet();
                    }

                    @Override
                    public void error(int code) {
                        sendFileOkNet();
                    }
                });
            }
        },600);
    }
}
