// Stand-in for the Huawei HMS agent: a device, sign-in and billing service that can't be had here.
// It answers as a plain stand-in: connect and update checks succeed, login answers with the
// player signed in on it beforehand, and pay answers unpaid unless a test's own call set paid.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.game.handler.SaveInfoHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.PayResultInfo;

public class HMSAgent {
    public static final int SUCCESS = 0;
    public static final int FAILED = -1001;
    /** The billing service's "not paid" answer. */
    public static final int PAY_CANCELED = 30000;

    public static Application application;
    public static int connectCount;
    public static int checkUpdateCount;

    public static void init(Application app) {
        application = app;
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        connectCount++;
        // Answers SUCCESS at once, before returning, in this stub, unlike the HMS agent, which
        // connects to the device service and may report a failure code.
        handler.onConnect(SUCCESS);
    }

    public static void checkUpdate(Activity activity, CheckUpdateHandler handler) {
        checkUpdateCount++;
        handler.onResult(SUCCESS);
    }

    /** Signs a player in (null signs out); a handler from an earlier login hears of the change. */
    public static void signIn(GameUserData player) {
        GameUserData before = Game.player;
        Game.player = player;
        if (Game.loginHandler != null && before != null && before != player) {
            Game.loginHandler.onChange();
        }
    }

    /** Sets the billing answer: true pays every following request, false leaves them unpaid. */
    public static void setPaid(boolean paid) {
        Pay.paid = paid;
    }

    public static void reset() {
        application = null;
        connectCount = 0;
        checkUpdateCount = 0;
        Game.player = null;
        Game.loginHandler = null;
        Game.savedPlayerInfo = null;
        Game.floatWindowShown = false;
        Pay.paid = false;
        Pay.lastRequest = null;
    }

    public static class Game {
        static GameUserData player;
        static LoginHandler loginHandler;
        public static GamePlayerInfo savedPlayerInfo;
        public static boolean floatWindowShown;

        public static void login(LoginHandler handler, int forceLogin) {
            loginHandler = handler;
            if (player != null) {
                handler.onResult(SUCCESS, player);
            } else {
                handler.onResult(FAILED, null);
            }
        }

        public static void savePlayerInfo(GamePlayerInfo info, SaveInfoHandler handler) {
            savedPlayerInfo = info;
            handler.onResult(SUCCESS);
        }

        public static void showFloatWindow(Activity activity) {
            floatWindowShown = true;
        }

        public static void hideFloatWindow(Activity activity) {
            floatWindowShown = false;
        }
    }

    public static class Pay {
        static boolean paid;
        public static PayReq lastRequest;

        public static void pay(PayReq req, PayHandler handler) {
            lastRequest = req;
            if (paid) {
                // The result holds only the request id here, while the HMS pay result also carries
                // fields such as the order id and a signature.
                handler.onResult(SUCCESS, new PayResultInfo(req.requestId));
            } else {
                handler.onResult(PAY_CANCELED, null);
            }
        }
    }
}
