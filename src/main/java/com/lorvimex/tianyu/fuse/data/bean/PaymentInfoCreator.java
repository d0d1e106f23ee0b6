/*
 * Rebuilds PaymentInfo objects from a Parcel for Android's Parcelable machinery. createFromParcel
 * and newArray just forward to the two helpers, which call the Parcel constructor or allocate an
 * array of nulls of the requested size.
 */
package com.lorvimex.tianyu.fuse.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PaymentInfoCreator implements Parcelable.Creator<PaymentInfo>{
    public PaymentInfo createPaymentInfo(Parcel in) {
        return new PaymentInfo(in);
    }

    public PaymentInfo[] createPaymentInfoArray(int size) {
        return new PaymentInfo[size];
    }

    @Override
    public PaymentInfo createFromParcel(Parcel in) {
        return createPaymentInfo(in);
    }

    @Override
    public PaymentInfo[] newArray(int size) {
        return createPaymentInfoArray(size);
    }
}
