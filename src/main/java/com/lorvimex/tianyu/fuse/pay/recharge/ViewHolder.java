/*
 * Holds one grid cell's icon and label so that PlatformAdapter can bind recycled cells without
 * looking up views again.
 */
package com.lorvimex.tianyu.fuse.pay.recharge;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final PlatformAdapter adapter;
    ImageView icon;
    TextView label;

    ViewHolder(PlatformAdapter adapter) {
        this.adapter = adapter;
    }
}
