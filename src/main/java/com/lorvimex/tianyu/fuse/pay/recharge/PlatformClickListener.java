/*
 * Forwards grid item clicks unchanged to RechargeFragment.handlePlatformClick, which maps the
 * position to a payment platform.
 */
package com.lorvimex.tianyu.fuse.pay.recharge;

import android.view.View;
import android.widget.AdapterView;

class PlatformClickListener implements AdapterView.OnItemClickListener {

    final RechargeFragment owner;

    PlatformClickListener(RechargeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        owner.handlePlatformClick(adapterView, view, i, l);
    }

}
