/*
 * Holds customer-service contact details read from a JSON object by parseContact.
 */
package com.lorvimex.tianyu.fuse.data.bean;

import org.json.JSONObject;

public class ServiceContact {

    String qq;
    String telephone;
    String contractUrl;

    public String getContractUrl() {
        return contractUrl;
    }

    /**
     * A null contact leaves all three fields as they were, which is null on a new object.
     * Otherwise each missing key becomes an empty string.
     */
    public void parseContact(JSONObject contact) {
        if (contact != null) {
            this.qq = contact.optString("qq", "");
            telephone = contact.optString("telephone", "");
            contractUrl = contact.optString("contract_url", "");
        }
    }

    public String getQq() {
        return qq;
    }

    public String getTelephone() {
        return telephone;
    }
}
