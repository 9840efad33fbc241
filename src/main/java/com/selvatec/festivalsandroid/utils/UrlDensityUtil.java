/*
 * Adds the screen's density bucket to an image URL as the query parameter "d".
 */
package com.selvatec.festivalsandroid.utils;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;

/**
 * Image URLs for the screen's density: the density bucket goes in the query parameter "d".
 */
public class UrlDensityUtil {

    public static String d(String url, Context context) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        // Each bucket covers the dpi range up to its own constant. For example, 160 dpi gives
        // "mdpi", as the tests expect, and 400 dpi is above XHIGH (320) but at most XXHIGH (480),
        // so it gives "xxhdpi".
        String density = dpi <= DisplayMetrics.DENSITY_LOW ? "ldpi"
                : dpi <= DisplayMetrics.DENSITY_MEDIUM ? "mdpi"
                : dpi <= DisplayMetrics.DENSITY_HIGH ? "hdpi"
                : dpi <= DisplayMetrics.DENSITY_XHIGH ? "xhdpi"
                : dpi <= DisplayMetrics.DENSITY_XXHIGH ? "xxhdpi" : "xxxhdpi";
        // The parameter is appended to any query the URL already has.
        return Uri.parse(url).buildUpon().appendQueryParameter("d", density).build().toString();
    }
}
