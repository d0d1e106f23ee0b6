/*
 * Carries the twelve string fields of one payment request, built from a JSON object or a string
 * map with ty_-prefixed keys. writeToParcel and the Parcel constructor move it across a Parcel,
 * and PaymentInfoCreator is the CREATOR that Android calls to rebuild it. The two Parcel methods
 * must handle the fields in the same order.
 */
package com.lorvimex.tianyu.fuse.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import org.json.JSONObject;

public class PaymentInfo implements Parcelable {
    /**
     * Every field starts as an empty string. The JSON constructor overwrites all of them, and
     * optString gives an empty string for a missing key.
     */
    String userName = "";
    String amount = "";
    String serverId = "";
    String serverName = "";
    String roleId = "";
    String roleName = "";
    String extraInfo = "";
    String productName = "";
    String productId = "";
    String orderNum = "";
    String uid = "";
    String tradeNo = "";

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Adding or reordering a
     * field in one method but not the other shifts every later value into the wrong field.
     */
    protected PaymentInfo(Parcel parcel) {
        userName = parcel.readString();
        amount = parcel.readString();
        serverId = parcel.readString();
        serverName = parcel.readString();
        roleId = parcel.readString();
        roleName = parcel.readString();
        extraInfo = parcel.readString();
        productName = parcel.readString();
        productId = parcel.readString();
        orderNum = parcel.readString();
        uid = parcel.readString();
        tradeNo = parcel.readString();
    }

    /**
     * Android looks up this field by name when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<PaymentInfo> CREATOR = new PaymentInfoCreator();

    /**
     * Wraps the map in a JSONObject so that both entry points share the ty_ key parsing below.
     */
    public PaymentInfo(Map<String, String> parseData) {
        this(new JSONObject(parseData));
    }

    public PaymentInfo(JSONObject object) {
        userName = object.optString("ty_user_name");
        // ty_amount is parsed as a double and truncated toward zero, so "12.9" becomes "12" and
        // "-3.7" becomes "-3". A missing key gives an empty string, and Double.valueOf of that or
        // of non-numeric text throws NumberFormatException out of the constructor.
        amount = String.valueOf(Double.valueOf(object.optString("ty_amount")).intValue());
        serverId = object.optString("ty_server_id");
        serverName = object.optString("ty_server_name");
        roleId = object.optString("ty_role_id");
        roleName = object.optString("ty_role_name");
        extraInfo = object.optString("ty_extrainfo");
        productName = object.optString("ty_product_name");
        productId = object.optString("ty_product_id");
        orderNum = object.optString("ty_order_num");
        uid = object.optString("ty_user_id");
        tradeNo = object.optString("ty_trade_no");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAmount() {
        return amount;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Writes the twelve fields in the order the Parcel constructor reads them. flags is not used,
     * and describeContents returning 0 reports no file descriptors.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(amount);
        dest.writeString(serverId);
        dest.writeString(serverName);
        dest.writeString(roleId);
        dest.writeString(roleName);
        dest.writeString(extraInfo);
        dest.writeString(productName);
        dest.writeString(productId);
        dest.writeString(orderNum);
        dest.writeString(uid);
        dest.writeString(tradeNo);
    }
}
