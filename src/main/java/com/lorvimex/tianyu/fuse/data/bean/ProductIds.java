package com.lorvimex.tianyu.fuse.data.bean;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class ProductIds {
    String ids;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public List<String> getIdList() {

        // Returns null, not an empty list, for null or "". "a,b" gives [a, b] in a fixed-size
        // list.
        return TextUtils.isEmpty(ids) ? null : Arrays.asList(ids.split(","));
    }
}
