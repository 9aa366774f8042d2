/*
 * Reads the CHANNEL string from the app's own manifest meta-data and returns an empty string when
 * there is no meta-data, no such key, or the package lookup fails.
 */
package com.sollevik.dxzlqs.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 渠道号：取自清单的 meta-data CHANNEL
 */
public class ChannelUtil {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The null check covers a manifest with no meta-data at all, and the getString default
            // covers a missing key.
            return info.metaData == null ? "" : info.metaData.getString("CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
