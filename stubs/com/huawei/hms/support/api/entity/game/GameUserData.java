// Stand-in for the Huawei HMS game entities (a sign-in service that can't be had here).
package com.huawei.hms.support.api.entity.game;

/**
 * A signed-in player, as a test or the example signs one in on HMSAgent.
 */
public class GameUserData {
    private final String playerId;
    private final String displayName;
    private final String gameAuthSign;
    private final String ts;
    private final Integer playerLevel;
    private final Integer isAuth;

    public GameUserData(String playerId, String displayName, String gameAuthSign, String ts, Integer playerLevel, Integer isAuth) {
        this.playerId = playerId;
        this.displayName = displayName;
        this.gameAuthSign = gameAuthSign;
        this.ts = ts;
        this.playerLevel = playerLevel;
        this.isAuth = isAuth;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGameAuthSign() {
        return gameAuthSign;
    }

    public String getTs() {
        return ts;
    }

    public Integer getPlayerLevel() {
        return playerLevel;
    }

    public Integer getIsAuth() {
        return isAuth;
    }
}
