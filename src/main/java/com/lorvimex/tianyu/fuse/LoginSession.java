/*
 * Holds one process-wide cache of the logged-in user's string fields and extra fields, created
 * lazily by getInstance. Setters merge new entries into what is already held, and getUserInfo
 * hands out a fresh copy.
 */
package com.lorvimex.tianyu.fuse;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存用户信息
 */
public class LoginSession {
    private Map<String, String> userInfo;
    private Map<String, String> extraInfo;
    private static LoginSession instance;

    public static LoginSession getInstance() {
        if (instance == null) {
            synchronized (LoginSession.class) {
                if (instance == null) {
                    instance = new LoginSession();
                }
            }
        }

        return instance;
    }

    public void setUserInfo(Map<String, String> userInfo) {
        // The first map passed in is kept as the store itself; later calls copy their entries into
        // it, so a repeated key takes the newer value.
        if (this.userInfo == null) {
            this.userInfo = userInfo;
        } else {
            this.userInfo.putAll(userInfo);
        }
    }

    public Map<String, Object> getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        if (this.userInfo != null && this.userInfo.size() > 0) {
            map.putAll(this.userInfo);
        }

        return map;
    }

    public void setExtraInfo(Map<String, String> extraInfo) {
        if (this.extraInfo == null) {
            this.extraInfo = extraInfo;
        } else {
            this.extraInfo.putAll(extraInfo);
        }
    }

    /**
     * Returns the held map itself, or null until setExtraInfo has been called.
     */
    public Map<String, String> getExtraInfo() {
        return this.extraInfo;
    }
}
