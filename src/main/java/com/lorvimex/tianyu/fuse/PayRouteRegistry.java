/*
 * Static table from action names to fragment classes, filled once at class load. recharge maps to
 * the pay package's RechargeFragment, and recharge.h5 maps to the web package's class of the same
 * name. The map is public and mutable.
 */
package com.lorvimex.tianyu.fuse;

import com.lorvimex.tianyu.fuse.pay.recharge.RechargeFragment;

import java.util.HashMap;
import java.util.Map;

public class PayRouteRegistry {

    public static final String ACTION_KEY="action";
    public static final String RECHARGE_TYPE = "recharge";
    public static final String RECHARGE_H5_TYPE = "recharge.h5";

    public static Map<String, Class> ACTION_CLASSES = new HashMap<>();

    static {

        ACTION_CLASSES.put(RECHARGE_TYPE, RechargeFragment.class);

        ACTION_CLASSES.put(RECHARGE_H5_TYPE, com.lorvimex.tianyu.fuse.web.RechargeFragment.class);
    }
}
