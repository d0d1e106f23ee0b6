/*
 * Static helpers used across the SDK. They cover dp/pixel conversion using the display density,
 * the app's own package info, reading a text asset into one string, an MD5 hex digest, a sorted
 * key=value query builder, and a timed overlay. The overlay inflates a layout by name onto the
 * window's decor view, blocks taps with EmptyClickListener and holds it for a set time.
 * OverlayAnimationListener then removes it and runs a callback.
 */
package com.lorvimex.tianyu.fuse.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AppUtil {

    /**
     * Adding 0.5 before the int cast rounds to the nearest value: 75px at density 2.0 gives 37.5 +
     * 0.5 = 38.
     */
    public static int pxToDp(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /**
     * For example, 10dp at density 1.5 gives 15.0 + 0.5 = 15.5, which is truncated to 15.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Returns null when context is null or the package manager cannot find this app's own package.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        if (context == null) {
            return packageInfo;
        }

        PackageManager packageManager = context.getPackageManager();

        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo;
    }

    /**
     * Returns null for any failure, including a missing asset. An empty asset returns "".
     */
    public static String readAssetText(Context context, String assetName) {
        String text = null;

        try (InputStreamReader inputStreamReader = new InputStreamReader(context.getResources().getAssets().open(assetName));
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {

            String line = "";
            text = "";
            while ((line = bufferedReader.readLine()) != null) {
                // readLine strips line terminators and none are added back, so a multi-line file
                // comes back as one joined line.
                text += line;
            }

        } catch (Exception e) {
            e.printStackTrace();
            text = null;
        }

        return text;
    }

    /**
     * md5加密
     *
     * @return 将加密后的字符串转化为全小写
     */
    public static String md5(String text) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");

            md.reset();
            md.update(text.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            // Ends the whole process if the platform has no MD5 provider.
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] bytes = md.digest();
        StringBuffer md5Str = new StringBuffer();
        int digital;
        for (byte aByte : bytes) {
            digital = aByte;
            // Maps Java's signed byte to 0..255, so -1 becomes 255 and prints as "ff".
            if (digital < 0) {
                digital += 256;
            }
            // Bytes below 16 give a single hex digit, so a leading zero is added: 0x0a becomes
            // "0a".
            if (Integer.toHexString(digital & 0xFF).length() == 1) {
                md5Str.append("0").append(Integer.toHexString(digital & 0xFF));
            } else {
                md5Str.append(Integer.toHexString(digital & 0xFF));
            }
        }
        return md5Str.toString().toLowerCase();
    }

    /**
     * Keys are sorted so the output does not depend on map order. Null values become "". When
     * useUrlEncode is false, empty values are dropped. Values are not encoded in either case. For
     * example, {b="2", a=null, c=3} gives "b=2&c=3" with false, and "a=&b=2&c=3" with true.
     */
    private static String buildQueryString(Map<String, Object> requestParams, boolean useUrlEncode) {
        StringBuilder query = new StringBuilder();

        List<String> lists = new ArrayList<String>(requestParams.keySet());
        Collections.sort(lists);

        boolean first = true;
        for (int i = 0; i < lists.size(); i++) {
            String key = lists.get(i);
            String value;
            Object oValue = requestParams.get(key);
            if (oValue == null) {
                value = "";
            } else if (oValue instanceof String) {
                value = (String) oValue;
            } else {
                value = String.valueOf(oValue);
            }

            if (useUrlEncode || !TextUtils.isEmpty(value)) {
                query.append(first ? "" : "&").append(key).append("=").append(value);
                first = false;
            }
        }
        return query.toString();
    }

    /**
     * The AlphaAnimation runs from 1 to 1, so the overlay stays fully visible and the animation
     * only acts as a timer of `timed` milliseconds. When it ends, OverlayAnimationListener removes
     * the overlay and runs the runnable. The layout is looked up by resource name in the
     * activity's package.
     */
    public static void showLayoutTimed(Activity activity, String layout, int timed, Runnable runnable) {

        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
        LayoutInflater inflater = activity.getLayoutInflater();
        int layoutId = activity.getResources().getIdentifier(layout, "layout", activity.getPackageName());

        final ViewGroup overlayView = (ViewGroup) inflater.inflate(layoutId, null);
        content.addView(overlayView);

        // A click listener makes the overlay clickable, so it consumes taps instead of passing
        // them to views beneath it.
        overlayView.setOnClickListener(new EmptyClickListener());

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 1);
        alphaAnimation.setDuration(timed);
        alphaAnimation.setAnimationListener(new OverlayAnimationListener(overlayView, content, activity, runnable));
        overlayView.startAnimation(alphaAnimation);
    }


}
