/*
 * Gathers device facts for upload: the Android ID, the phone number, screen height and width, the
 * Wi-Fi MAC address and a user agent, each returned as a string. An instance holds a Context, used
 * for system services, and an Activity, whose window supplies the display metrics. The screen
 * methods therefore need a live Activity, while the other methods use only the Context. A missing
 * phone number or missing Wi-Fi info becomes an empty string instead of null.
 */
package com.sollevik.dxzlqs.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * 设备信息，上传服务器时使用
 */
public class DeviceUtil {

    private final Context context;
    private final Activity activity;

    private DeviceUtil(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public static DeviceUtil getInstance(Context context, Activity activity) {
        return new DeviceUtil(context, activity);
    }

    @SuppressLint("HardwareIds")
    public String getAppId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 本机号码，没有权限或没有卡时为空
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public String getphone() {
        try {
            String number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * Each call measures the display again, and the pixel count is turned into a decimal string;
     * for example, a height of 1920 pixels gives "1920".
     */
    public String getScreenHeighInfo() {
        return String.valueOf(metrics().heightPixels);
    }

    public String getScreenWidthInfo() {
        return String.valueOf(metrics().widthPixels);
    }

    private DisplayMetrics metrics() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * 无线网卡的MAC地址
     */
    @SuppressLint("HardwareIds")
    public String getMacAddress() {
        WifiInfo info = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        // getConnectionInfo can be null, which gives an empty string; otherwise the MAC string is
        // returned as the system reports it.
        return info == null ? "" : info.getMacAddress();
    }

    /**
     * 运营商网关附带号码时使用的请求头
     */
    public String addHttpHeader() {
        // The value comes from getphone, so when no number is available the header ends right
        // after the colon and space.
        return "x-up-calling-line-id: " + getphone();
    }

    public String getUserAgentForRequest() {
        // Uses the system http.agent property when it is set; otherwise it falls back to "Android
        // <release>; <model>" built from Build.
        return System.getProperty("http.agent", "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL);
    }
}
