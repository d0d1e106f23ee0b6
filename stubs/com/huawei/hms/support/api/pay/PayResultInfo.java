// Stand-in for the Huawei HMS pay entities (a billing service that can't be had here).
package com.huawei.hms.support.api.pay;

public class PayResultInfo {
    public String requestId;

    public PayResultInfo(String requestId) {
        this.requestId = requestId;
    }
}
