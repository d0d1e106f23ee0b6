/*
 * Runnable that shows a short toast from a fragment's activity, or logs the message under the
 * LORVIMEX tag when the fragment is detached.
 */
package com.lorvimex.tianyu.fuse.activity;

import android.util.Log;
import android.widget.Toast;

class ToastTask implements Runnable{
    final BaseFragment fragment;
    final String msg;

    ToastTask(BaseFragment fragment,String msg){
        this.fragment=fragment;
        this.msg=msg;
    }

    @Override
    public void run() {
        if(fragment.getActivity()!=null){
            Toast.makeText(fragment.getActivity(),msg,Toast.LENGTH_SHORT).show();
        }else {
            Log.w("LORVIMEX",msg);
        }
    }
}
