/*
 * Activity showing a float-menu layout with two clickable views: imb_btn_right sends a close event
 * through EventDispatcher before finishing, while fl_bac only finishes.
 */
package com.lorvimex.tianyu.fuse.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lorvimex.tianyu.fuse.EventDispatcher;
import com.lorvimex.tianyu.fuse.util.ResourceUtil;

public class FloatMenuActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtil.getId(this, "imb_btn_right")) {
            EventDispatcher.getInstance().sendCloseEvent();
        }
        // Any click handled here ends the activity, whichever view it came from.
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "ty_fuse_aty_float_menu"));
        findViewById(ResourceUtil.getId(this, "imb_btn_right")).setOnClickListener(this);
        findViewById(ResourceUtil.getId(this, "fl_bac")).setOnClickListener(this);
    }
}
