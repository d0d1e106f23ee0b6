// Stand-in for the Huawei HMS agent (a device service that can't be had here).
package com.huawei.android.hms.agent.game.handler;

public interface SaveInfoHandler {
    void onResult(int retCode);
}
