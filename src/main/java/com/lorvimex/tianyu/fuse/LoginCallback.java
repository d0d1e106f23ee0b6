/*
 * Handles the reply to EventDispatcher.loginWithPlatform's signed request. On success it stores
 * the user map in LoginSession, where FuseManager.trackRole later looks for the username. It then
 * reports the login to tracking with the platform mark and sends the success event with the user
 * id, name and server token.
 */
package com.lorvimex.tianyu.fuse;

import android.util.Log;

import com.lorvimex.tianyu.TYEventSdkListener;
import com.lorvimex.tianyu.fuse.data.ResponseParser;
import com.lorvimex.tianyu.fuse.data.SignedCallback;
import com.lorvimex.tianyu.fuse.data.bean.LoginUser;
import com.lorvimex.tianyu.fuse.track.TrackManager;

import org.json.JSONObject;

class LoginCallback extends SignedCallback {

    final EventDispatcher dispatcher;
    final String platform;

    LoginCallback(EventDispatcher dispatcher, String appKey, String platform) {
        super(appKey);
        this.dispatcher = dispatcher;
        this.platform = platform;
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        // Failure is sent as the login failure event with the exception message, delayed 800 ms.
        dispatcher.sendLoginResult(TYEventSdkListener.EVENT_LOGIN_FAIL, "", "", "", e.getMessage());
    }

    @Override
    public void onSuccess(JSONObject json) {

        LoginUser loginUser = ResponseParser.parseLoginResult(json);
        Log.d("TYFUSE", "LOGIN:" + loginUser.isSuccess() + " " + loginUser.getMessage());
        // A failed reply is reported as a login failure, with the server's message as its text.
        if (!loginUser.isSuccess()) {
            dispatcher.sendLoginResult(TYEventSdkListener.EVENT_LOGIN_FAIL, "", "", "", loginUser.getMessage());
        } else {
            // Stored before the success event is posted, so role tracking started from that event
            // can already read it.
            LoginSession.getInstance().setExtraInfo(loginUser.toMap());
            TrackManager.getInstance().reportLogin(EventDispatcher.appContext, loginUser.getUsername(),
                    loginUser.getUserId(), "", "", platform);
            // A success whose server token is empty still lands in sendLoginResult's failure
            // branch and carries only an empty ty_msg.
            dispatcher.sendLoginResult(TYEventSdkListener.EVENT_LOGIN_SUCCESS, loginUser.getUserId(), loginUser.getUsername(), loginUser.getServerAccessToken(), "");
        }


    }
}
