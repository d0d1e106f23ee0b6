/*
 * Tests LoadingDialog's timeout and LoadingView's percent text under Robolectric's paused main
 * looper, which idle() advances by a given time. The timeout test shows three dialogs at once and
 * dismisses or hides two of them before the deadline. drawnText lays a view out at 100 by 100 and
 * records the strings it draws.
 */
package com.lorvimex.tianyu.fuse.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    static void idle(long millis) {
        // Runs the main-looper tasks due within the given time, so posted delays fire without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void timeoutReachesTheListenerOnlyWhileTheDialogStillShows() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<LoadingDialog> timedOut = new ArrayList<LoadingDialog>();

        // The listener receives the timed-out dialog itself, which timedOut collects.
        LoadingDialog dismissed = new LoadingDialog(activity, timedOut::add);
        dismissed.show();
        LoadingDialog hidden = new LoadingDialog(activity, timedOut::add);
        hidden.show();
        LoadingDialog showing = new LoadingDialog(activity, timedOut::add);
        showing.show();
        assertTrue(showing.isShowing());
        // At 14000 ms no listener has run yet. Dismissing one dialog and hiding another before the
        // deadline must both keep them out of the list.
        idle(14000);
        dismissed.dismiss();
        hidden.hide();
        idle(900);
        // At 14900 ms nothing has been reported; by 15100 ms only the dialog still showing has
        // been, so the timeout falls between 14.9 and 15.1 seconds after show().
        assertTrue(timedOut.isEmpty());
        idle(200);
        assertEquals(List.of(showing), timedOut);
    }

    static List<String> drawnText(View view) {
        List<String> texts = new ArrayList<String>();
        // Exact 100 by 100 measure and layout give the view a size before it draws.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        // Only drawText(String, float, float, Paint) is overridden, so text drawn through the
        // other overloads is not recorded.
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    @Test
    public void loadingViewDrawsThePercentItWasSetOrAnimatedTo() {
        LoadingView view = new LoadingView(Robolectric.setupActivity(Activity.class));
        view.setProgress(45);
        // One text per draw is expected: the progress followed by a percent sign.
        assertEquals(List.of("45%"), drawnText(view));

        view.animateTo(0, 80, 300);
        // Idling 400 ms, more than the 300 passed to animateTo, lets the animation settle on 80.
        idle(400);
        assertEquals(List.of("80%"), drawnText(view));
    }
}
