/*
 * Click listener that does nothing; setting it makes a view consume taps.
 */
package com.lorvimex.tianyu.fuse.util;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // do nothing
    }
}
