/*
 * Keeps the single application object in a static field set in onCreate. Settings and the
 * logged-in user are stored as strings in the private "app_config" preferences. It can also ask
 * once for a network location, reverse-geocode it and broadcast the result. Both static accessors
 * return null until onCreate has run.
 */
package com.sollevik.dxzlqs.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.sollevik.dxzlqs.activity.HomeActivity;
import com.sollevik.dxzlqs.bean.User;
import com.sollevik.dxzlqs.jpush.ExampleUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class MyApplication extends Application {

    /**
     * Set only in onCreate and never cleared.
     */
    private static MyApplication instance;
    Geocoder geocoder;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Every caller goes through this one preferences file.
     */
    private SharedPreferences config() {
        return getSharedPreferences("app_config", MODE_PRIVATE);
    }

    public void setProperty(String key, String value) {
        // apply writes to disk in the background, but a read straight after already sees the new
        // value.
        config().edit().putString(key, value).apply();
    }

    /**
     * 未设置过的键返回 null
     */
    public String getProperty(String key) {
        return config().getString(key, null);
    }

    /**
     * 当前登录用户，未登录时 id 为 0
     */
    public User getLoginInfo() {
        // Builds a new User each call; changes to it persist only through saveLoginInfo.
        SharedPreferences sp = config();
        User user = new User();
        user.setId(sp.getString("user.id", "0"));
        user.setTelphone(sp.getString("user.telphone", ""));
        user.setPwd(sp.getString("user.pwd", ""));
        user.setFace(sp.getString("user.face", ""));
        user.setUsername(sp.getString("user.username", ""));
        return user;
    }

    public void saveLoginInfo(User user) {
        // All five keys go in one edit, so they are stored together. A null value removes its key
        // instead of storing it.
        config().edit()
                .putString("user.id", user.getId())
                .putString("user.telphone", user.getTelphone())
                .putString("user.pwd", user.getPwd())
                .putString("user.face", user.getFace())
                .putString("user.username", user.getUsername())
                .apply();
    }

    public boolean isNetworkConnected() {
        return ExampleUtil.isConnected(this);
    }

    /**
     * 启动时是否检查更新，设置 checkup 为 false 时关闭
     */
    public boolean isCheckUp() {
        // Unset gives null, which is not "false", so the answer is true. The comparison is
        // case-sensitive, so "False" also gives true.
        return !"false".equals(getProperty("checkup"));
    }

    /**
     * 定位一次，得到省市后以 LOCATION_BCR 广播
     */
    public void requestLocationInfo() {
        // Locale.CHINA sets the language of the place names that come back.
        geocoder = new Geocoder(this, Locale.CHINA);
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // One network-provider fix is requested, with the callback on the main looper. Without
        // location permission, the platform throws SecurityException here.
        manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                Intent intent = new Intent(HomeActivity.LOCATION_BCR);
                intent.putExtra("longitude", String.valueOf(location.getLongitude()));
                // The latitude is stored under the key "altitude"; receivers must read that key.
                intent.putExtra("altitude", String.valueOf(location.getLatitude()));
                try {
                    // At most one match is asked for; with none, the broadcast carries only the
                    // coordinates.
                    List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        intent.putExtra("province", address.getAdminArea());
                        intent.putExtra("city", address.getLocality());
                        intent.putExtra("address", address.getAddressLine(0));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Sent with the action HomeActivity.LOCATION_BCR to any registered receiver.
                sendBroadcast(intent);
            }
        }, Looper.getMainLooper());
    }
}
