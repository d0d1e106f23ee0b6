/*
 * Base fragment for screens hosted in ProxyActivity: it builds intents that carry a layout name
 * and an action to a new ProxyActivity, launches them with request code 7000, and shows toasts and
 * a single loading dialog. When a child screen ends with result 990000, onActivityResult sets the
 * same code on its own activity and closes it, so finishWithResult in one screen unwinds each
 * proxy screen above the one that started the chain. UI calls go through getActivity and do
 * nothing, or only log, once the fragment is detached.
 */
package com.lorvimex.tianyu.fuse.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorvimex.tianyu.fuse.util.ResourceUtil;

public class BaseFragment extends Fragment{
    /**
     * Created on the first showLoading call and reused afterwards; null until then.
     */
    Dialog loadingDialog;
    protected final Intent createContentIntent(Context context, String action) {
        // Uses the default proxy layout and no extra bundle.
        return buildIntent(context, "ty_fuse_aty_default", action, null);
    }

    /**
     * The keys written here are the ones ProxyActivity.initData reads; a given bundle is modified
     * in place, and a null one is replaced by a new Bundle.
     */
    protected final Intent buildIntent(Context context, String content, String action, Bundle bundle) {
        if(bundle==null){
            bundle=new Bundle();
        }
        bundle.putString("ty_game_content_name",content);
        bundle.putString("action",action);
        Intent intent=new Intent();
        intent.putExtra("ty_game_extra",bundle);
        intent.setClass(context, ProxyActivity.class);
        return intent;
    }

    @Override
    public void startActivity(Intent intent) {
        // Every launch from a fragment asks for a result, so onActivityResult can see the 990000
        // close code.
        startActivityForResult(intent, 7000);
    }

    public void close() {
        dismissLoading();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected void runOnUi(Runnable r) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(r);
        }

    }

    protected void startContent(String action) {
        startActivity(createContentIntent(getActivity(), action));
    }

    protected void showLoading(boolean cancelable){
        if(loadingDialog==null||!loadingDialog.isShowing()){
            if(loadingDialog==null){
                // Style and layout are looked up by name at runtime, and cancelable is set only
                // when the dialog is first built; later calls with a different value keep the
                // first setting.
                loadingDialog=new Dialog(getActivity(),ResourceUtil.getStyleId(getActivity(),"TY_Fuse_Dialog"));
                loadingDialog.setContentView(ResourceUtil.getLayoutId(getActivity(), "ty_fuse_dialog_loading"));
                loadingDialog.setCancelable(cancelable);
            }

            if(!loadingDialog.isShowing()){
                loadingDialog.show();
            }
        }
    }

    protected boolean handleKeyDown(int keyCode, KeyEvent event){
        // Returning true lets ProxyActivity run its default key handling; a subclass returns false
        // to swallow the key.
        return true;
    }

    protected void finishWithResult() {
        if(getActivity()!=null){
            getActivity().setResult(990000);
            getActivity().finish();
        }
    }

    public void showToast(String msg){
        if(!TextUtils.isEmpty(msg)){
            if(getActivity()==null){
                Log.w("LORVIMEX",msg);
            }else{
                // Toasts are shown directly on the main thread; from any other thread the work is
                // posted through ToastTask.
                if(Looper.myLooper() == Looper.getMainLooper()){
                    Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
                }else{
                    runOnUi(new ToastTask(this,msg));
                }
            }
        }
    }

    protected void showDefaultLoading(){
        showLoading(true);
    }

    public void dismissLoading(){
        if(loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 7000 && resultCode == 990000){
            getActivity().setResult(990000);
            close();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
