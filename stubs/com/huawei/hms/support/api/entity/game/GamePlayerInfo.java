// Stand-in for the Huawei HMS game entities (a device service that can't be had here).
package com.huawei.hms.support.api.entity.game;

public class GamePlayerInfo {
    public String area;
    public String rank;
    public String role;
    public String sociaty;
}
