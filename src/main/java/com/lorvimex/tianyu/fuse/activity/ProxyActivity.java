/*
 * Activity that hosts one fragment chosen at runtime: the launching intent's ty_game_extra bundle
 * names a layout and an action, the layout is inflated by name, and the action is looked up in
 * PayRouteRegistry.ACTION_CLASSES to create the fragment inside the view with id container. A
 * missing bundle, empty name, zero layout id or unregistered action finishes the activity. Key
 * presses are first offered to a BaseFragment, and result code 990000 for request 700000 is passed
 * back to the caller.
 */
package com.lorvimex.tianyu.fuse.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.lorvimex.tianyu.fuse.PayRouteRegistry;
import com.lorvimex.tianyu.fuse.util.Logger;
import com.lorvimex.tianyu.fuse.util.ResourceUtil;

public class ProxyActivity extends BaseActivity{
    String mAction;
    String layoutName;

    Fragment fragment;

    private void finishAll(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    boolean initData(){
        Bundle bundle=getIntent().getBundleExtra("ty_game_extra");
        if(bundle==null){
            finish();
            return false;
        }
        // Defaults apply only when a key is absent, so an empty value still reaches the check
        // below; action falls back to float and layout to ty_fuse_aty_default.
        mAction=bundle.getString("action","float");
        layoutName=bundle.getString("ty_game_content_name","ty_fuse_aty_default");
        if(TextUtils.isEmpty(layoutName)||TextUtils.isEmpty(mAction)){
            Toast.makeText(this,"资源未找到",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    void loadFragment(){
        Class<?> fragmentClass=PayRouteRegistry.ACTION_CLASSES.get(mAction);
        if(fragmentClass!=null){
            Object obj= null;
            try {
                // Uses the class's no-argument constructor; if that fails, the trace is printed
                // and the activity stays open without a fragment.
                obj = fragmentClass.newInstance();
                if(obj instanceof Fragment){
                    fragment=(Fragment) obj;
                    // Only support-library fragments can be attached here, because the support
                    // fragment manager is used.
                    getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).add(ResourceUtil.getId(this,"container"),fragment).commit();
                }else if(obj instanceof android.app.Fragment){
                    Logger.error("this class must extands from android.support.v4.app.Fragment");
                    finish();
                }else {
                    Logger.error("this class:" + fragmentClass.getName() + " isnot a Fragment");
                    finish();
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }else {
            finish();
        }
    }

    void loadData(){
        loadFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 700000 && resultCode == 990000)
        {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!initData()){
            finish();
            return;
        }
        int id= ResourceUtil.getLayoutId(this,layoutName);
        // A zero id is treated as a missing layout.
        if(id==0){
            finish();
            return;
        }
        setContentView(id);
        loadData();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(fragment instanceof BaseFragment){
            boolean isFinish= ((BaseFragment)fragment).handleKeyDown(keyCode,event);
            // A false answer skips the superclass, so the activity's default handling of that key
            // does not run.
            if(isFinish){
                return super.onKeyDown(keyCode, event);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void startActivity(Intent intent) {
        // A request code of -1 asks for no result, so both startActivity overloads funnel through
        // the override below.
        startActivityForResult(intent, -1, null);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        startActivityForResult(intent, -1, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // On API 15 the call goes to the two-argument form and the options bundle is dropped.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            super.startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode, options);
        }
    }
}
