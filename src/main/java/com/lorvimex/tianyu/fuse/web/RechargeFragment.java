/*
 * Loads redirectUrl, taken from the launching intent, into a WebView and closes once a payment
 * returns. The first onResume loads the page, adding a Referer header for one platform.
 * onActivityResult closes at once or sets a flag. Later resumes post a delayed MSG_POLL_RESULT,
 * which RechargeHandler turns into close(). resumed and appNotFound are package-private state,
 * read by the handler and written by the dialog listeners.
 */
package com.lorvimex.tianyu.fuse.web;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorvimex.tianyu.fuse.SdkConfig;
import com.lorvimex.tianyu.fuse.activity.BaseFragment;
import com.lorvimex.tianyu.fuse.util.Logger;
import com.lorvimex.tianyu.fuse.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Hosts the payment page in a WebView and closes itself after an external pay app returns. Request
 * codes 10002 and 10003 are also used as literals in PayWebViewClient, so they must stay in step.
 */
public class RechargeFragment extends BaseFragment implements View.OnClickListener {
    private WebView webView;
    /**
     * Delayed-message code shared with RechargeHandler, PayWebViewClient and CancelClickListener;
     * onPause and onDestroy remove it.
     */
    static final int MSG_POLL_RESULT = 2001;
    private String redirectUrl;
    private String payPlatform;
    /**
     * Set on the first onResume so the page is loaded once; later resumes only look for a
     * returning pay app.
     */
    boolean loaded = false;
    /**
     * Counts polls posted after returns from the pay app; it is only logged.
     */
    private int resumeCount = 0;
    /**
     * Set by result code 10003 and never reset, so every later qualifying resume posts another
     * poll.
     */
    private boolean appReturned = false;
    boolean resumed = false;
    boolean appNotFound = false;
    Handler handler = new RechargeHandler (this);

    void loadUrlCompat(WebView webView, String url, Map<String, String> map) {
        // these releases drop the extra headers, so redirect from a page on the referer host instead
        if ("4.4.3".equals (Build.VERSION.RELEASE) || "4.4.4".equals (Build.VERSION.RELEASE)) {
            // keep the url inside the script string literal
            String escapedUrl = url == null ? null : url.replace ("\\", "\\\\").replace ("\"", "\\\"")
                    .replace ("<", "\\x3c").replace ("\n", "\\n").replace ("\r", "\\r");
            StringBuilder builder = new StringBuilder ();
            builder.append ("<script>\n");
            builder.append ("window.location.href=\"" + escapedUrl + "\";\n");
            builder.append ("</script>");
            // The base URL is the same host as the Referer header sent on the normal path.
            webView.loadDataWithBaseURL ("https://www.gamepay.example", builder.toString (), "text/html", "utf-8", null);
        } else {
            webView.loadUrl (url, map);
        }
    }

    /**
     * Runs in onCreateView after webView is found and before onResume loads a URL, since the
     * clients installed here handle loading progress and app launches.
     */
    void initWebView() {
        webView.setVerticalScrollBarEnabled (false);
        webView.getSettings ().setSupportZoom (false);
        webView.getSettings ().setSaveFormData (false);
        webView.getSettings ().setSavePassword (false);
        webView.getSettings ().setJavaScriptEnabled (true);
        webView.getSettings ().setBuiltInZoomControls (false);
        webView.getSettings ().setSupportZoom (false);
        webView.getSettings ().setJavaScriptCanOpenWindowsAutomatically (true);
        webView.requestFocus (View.FOCUS_DOWN);
        webView.setWebViewClient (new PayWebViewClient (this));
        webView.setWebChromeClient (new ProgressChromeClient (this));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        // 10002 closes at once; 10003 only sets a flag, because onActivityResult runs before
        // onResume, which then posts the delayed poll.
        if (requestCode == 10002) {
            dismissLoading ();
            close ();
        } else if (requestCode == 10003) {
            appReturned = true;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId ();
        if (ResourceUtil.getId (getActivity (), "img_btn_close") == id) {
            close ();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        Intent intent = getActivity ().getIntent ();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra ("ty_game_extra");
            if (bundle != null) {
                redirectUrl = bundle.getString ("ty_re_url");
                payPlatform = bundle.getString ("ty_pay_platform");
                // An empty redirect URL shows a toast and closes at once.
                if (TextUtils.isEmpty (redirectUrl)) {
                    showToast ("拉起支付异常...");
                    close ();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate (ResourceUtil.getLayoutId (getActivity (), "ty_fuse_frg_recharge_h5"), container, false);
        View btnClose = view.findViewById (ResourceUtil.getId (getActivity (), "img_btn_close"));
        btnClose.setOnClickListener (this);
        webView = view.findViewById (ResourceUtil.getId (getActivity (), "wv"));
        initWebView ();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy ();
        // Pending polls are removed so the handler cannot call close() on a destroyed fragment.
        webView.destroy ();
        handler.removeMessages (MSG_POLL_RESULT);
    }

    @Override
    public void onPause() {
        super.onPause ();
        // Clearing resumed and removing polls keeps a delayed message from closing the fragment
        // while another app is in front.
        resumed = false;
        dismissLoading ();
        handler.removeMessages (MSG_POLL_RESULT);
    }

    @Override
    public void onResume() {
        super.onResume ();
        resumed = true;
        if (!loaded) {
            showLoading (false);
            loaded = true;
            // Only SdkConfig.REFERER_PAY_PLATFORM gets the Referer header; other platforms load
            // the URL plainly.
            if (!TextUtils.isEmpty (payPlatform) && SdkConfig.REFERER_PAY_PLATFORM.equals (payPlatform)) {
                Map<String, String> map = new HashMap ();
                map.put ("Referer", "https://www.gamepay.example");
                loadUrlCompat (webView, redirectUrl, map);
            } else {
                webView.loadUrl (redirectUrl);
            }
        } else {
            // Trace: the pay app returns with 10003 and appReturned becomes true. This resume then
            // posts a poll, and 2000 ms later RechargeHandler closes the fragment if it is still
            // resumed and no missing-app dialog is up.
            if (SdkConfig.APP_PAY_SCHEME.equals (payPlatform)) {
                Logger.debug ("apTimesResume:" + resumeCount);
                if (appReturned) {
                    resumeCount++;
                    handler.sendEmptyMessageDelayed (MSG_POLL_RESULT, 2000);
                }
            }
        }
    }
}
