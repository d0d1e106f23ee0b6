// Stand-in for the Huawei HMS agent (a billing service that can't be had here).
package com.huawei.android.hms.agent.pay;

import com.huawei.hms.support.api.entity.pay.PayReq;

import java.util.HashMap;
import java.util.Map;

public class PaySignUtil {

    /**
     * The request's fields that are set, by name: the map a pay request is signed from.
     */
    public static Map<String, Object> getMapForSign(PayReq req) {
        Map<String, Object> map = new HashMap<String, Object>();
        putIfSet(map, "productName", req.productName);
        putIfSet(map, "productDesc", req.productDesc);
        putIfSet(map, "merchantId", req.merchantId);
        putIfSet(map, "applicationID", req.applicationID);
        putIfSet(map, "amount", req.amount);
        putIfSet(map, "requestId", req.requestId);
        putIfSet(map, "country", req.country);
        putIfSet(map, "currency", req.currency);
        map.put("sdkChannel", req.sdkChannel);
        putIfSet(map, "urlVer", req.urlVer);
        putIfSet(map, "merchantName", req.merchantName);
        putIfSet(map, "serviceCatalog", req.serviceCatalog);
        putIfSet(map, "extReserved", req.extReserved);
        return map;
    }

    private static void putIfSet(Map<String, Object> map, String key, String value) {
        if (value != null && value.length() > 0) {
            map.put(key, value);
        }
    }
}
