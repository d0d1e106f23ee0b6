// Stand-in for the publisher's host SDK, which loads the TianYu plug-in and can't be had here.
package com.belvazo.msdk.api;

import android.os.Bundle;

public interface SQResultListener {
    void onSuccess(Bundle bundle);

    void onFailture(int code, String msg);
}
