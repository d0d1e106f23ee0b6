// Stand-in for the Huawei HMS agent (a device service that can't be had here).
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
