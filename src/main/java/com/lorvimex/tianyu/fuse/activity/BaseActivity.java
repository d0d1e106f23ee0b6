/*
 * Base activity that, on Android 6.0 (API 23) and later, asks for READ_PHONE_STATE when it is
 * created if not already granted, and logs the grant when the answer comes back with its own
 * request code.
 */
package com.lorvimex.tianyu.fuse.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lorvimex.tianyu.fuse.util.Logger;

public class BaseActivity extends FragmentActivity{
    public final static int PERMISSION_REQUEST_CODE=10001;

    @Override
    public int checkPermission(String permission, int pid, int uid) {
        return super.checkPermission(permission, pid, uid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                // Only the request is made here; the activity keeps running whether or not the
                // user grants it.
                requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, PERMISSION_REQUEST_CODE);
            } else {
                Logger.debug(String.format("permission %s is granteds", "android.permission.READ_PHONE_STATE"));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass, and a denial is not acted
        // on.
        if(requestCode == BaseActivity.PERMISSION_REQUEST_CODE) {
            //Check if required permissions are  granted
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                Logger.debug(String.format("permission %s is granted",permissions[0]));
            }
        }
    }
}
