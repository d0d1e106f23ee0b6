// Stand-in for the publisher's host SDK, which loads the TianYu plug-in and can't be had here.
package com.belvazo.msdk;

import android.util.Log;

public class BelvaZoCore {

    public static void sendLog(String msg) {
        Log.i("BelvaZo", msg);
    }
}
