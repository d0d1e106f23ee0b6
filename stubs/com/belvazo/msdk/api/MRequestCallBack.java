// Stand-in for the publisher's host SDK, which loads the TianYu plug-in and can't be had here.
package com.belvazo.msdk.api;

public interface MRequestCallBack {
    void onRequestSuccess(String content);

    void onRequestError(String msg);
}
