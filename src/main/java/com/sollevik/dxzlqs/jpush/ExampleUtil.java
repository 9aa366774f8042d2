/*
 * Helpers for push tag and alias checks and for network state: a blank-string test taken from
 * StringUtil, a whole-string pattern match, and the active network's connection flag.
 */
package com.sollevik.dxzlqs.jpush;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sollevik.dxzlqs.util.StringUtil;

import java.util.regex.Pattern;

public class ExampleUtil {

    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    public static boolean isEmpty(String s) {
        return StringUtil.isEmpty(s);
    }

    /**
     * 别名和标签只能是汉字、字母、数字和 _!@#$&*+=.|
     */
    public static boolean isValidTagAndAlias(String s) {
        // matches() needs the entire string to fit the class, and the + needs at least one
        // character, so an empty string is rejected.
        return TAG_ALIAS.matcher(s).matches();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the info is null, which counts as not connected.
        return info != null && info.isConnected();
    }
}
