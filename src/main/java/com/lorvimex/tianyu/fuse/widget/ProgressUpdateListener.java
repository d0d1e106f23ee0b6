/*
 * Copies each animated int into the view's progress field and invalidates the view, so the ring
 * repaints on every frame.
 */
package com.lorvimex.tianyu.fuse.widget;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final LoadingView view;

    ProgressUpdateListener(LoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.progress = ((int) animation.getAnimatedValue());
        view.invalidate();
    }
}
