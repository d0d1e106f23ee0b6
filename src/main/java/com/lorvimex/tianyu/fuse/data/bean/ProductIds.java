/*
 * Holds a comma-separated platform string and splits it on demand.
 */
package com.lorvimex.tianyu.fuse.data.bean;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class ProductIds {
    String platforms;

    public String getPlatforms() {
        return platforms;
    }

    public void setPlatforms(String platforms) {
        this.platforms = platforms;
    }

    public List<String> getPlatformList() {

        // Returns null, not an empty list, for a null or empty string, and "a,b" gives [a, b]. The
        // list comes from Arrays.asList, so it is fixed-size.
        return TextUtils.isEmpty(platforms) ? null : Arrays.asList(platforms.split(","));
    }
}
