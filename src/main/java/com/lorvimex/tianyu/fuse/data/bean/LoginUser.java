/*
 * Carries a signed-in user's identity and tokens on top of the BaseBean status fields. It is built
 * either empty, for the setters, or from a string map, and toMap turns it back into a map with the
 * same six keys.
 */
package com.lorvimex.tianyu.fuse.data.bean;

import java.util.HashMap;
import java.util.Map;

public class LoginUser extends BaseBean {
    private String userId;
    private String username;
    private String nickname;
    private String extData;

    public LoginUser() {

    }

    /**
     * Reads uid, username, nickname, ext_data, access_token and server_access_token. A missing key
     * leaves that field null, and a null map throws NullPointerException.
     */
    public LoginUser(Map<String, String> result) {
        userId = result.get("uid");
        username = result.get("username");
        nickname = result.get("nickname");
        extData = result.get("ext_data");
        accessToken = result.get("access_token");
        serverAccessToken = result.get("server_access_token");
    }

    String accessToken;

    String serverAccessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setServerAccessToken(String serverAccessToken) {
        this.serverAccessToken = serverAccessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServerAccessToken() {
        return serverAccessToken;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserId() {
        return userId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public String getNickname() {
        return nickname;
    }

    public String getExtData() {
        return extData;
    }

    /**
     * Writes the six fields under the keys the map constructor reads, so new
     * LoginUser(user.toMap()) gives a user with the same identity and token values. Null fields go
     * in as null values, which HashMap accepts.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<String, String>(6);
        map.put("uid", userId);
        map.put("username", this.username);
        map.put("nickname", this.nickname);
        map.put("ext_data", extData);
        map.put("access_token", accessToken);
        map.put("server_access_token", serverAccessToken);
        return map;
    }
}
