/*
 * Update checker with one lazily created instance and one HTTP client. checkAppUpdate fetches the
 * update payload and compares its versionCode with the installed one. A higher server value opens
 * a dialog whose download button views the returned URL. showMessage controls the toasts for
 * network failure and for already being current, but a malformed body always gets a toast.
 */
package com.sollevik.dxzlqs.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sollevik.dxzlqs.app.constans.HttpConstants;
import com.sollevik.dxzlqs.bean.ResponseData;
import com.sollevik.dxzlqs.util.GsonUtil;
import com.sollevik.dxzlqs.util.JsonValidator;
import com.sollevik.dxzlqs.util.StringUtil;

import org.apache.http.Header;

/**
 * 版本更新：服务器版本号更大时提示下载
 */
public class UpdateManager {

    private static UpdateManager updateManager;
    private final AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    public static UpdateManager getUpdateManager() {
        // Created on first call and reused afterwards.
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        return updateManager;
    }

    /**
     * @param showMessage 手动检查时提示已是最新版本或检查失败
     */
    public void checkAppUpdate(final Context context, final boolean showMessage) {
        // The context is used for toasts and an AlertDialog; the dialog needs an Activity context
        // to show.
        asyncHttpClient.get(HttpConstants.update, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                if (showMessage) {
                    Toast.makeText(context, "获取数据失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                String json = new String(arg2);
                if (!new JsonValidator().validate(json)) {
                    // Shown even when showMessage is false.
                    Toast.makeText(context, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
                ResponseData paser = GsonUtil.fromJson(json, ResponseData.class);
                // Any code other than "200" ends the check silently, even for a manual check.
                if (!paser.getResultcode().equals("200")) {
                    return;
                }
                final ResponseData.Update update = paser.getResultvalue().getUpdate();
                // For example, server "12" against installed 11 opens the dialog. With equal
                // codes, a toast appears only when showMessage is true.
                if (StringUtil.toInt(update.getVersionCode()) > currentVersionCode(context)) {
                    new AlertDialog.Builder(context)
                            .setTitle("发现新版本 " + update.getVersionName())
                            .setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens the URL with ACTION_VIEW in whatever app handles it.
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUrl())));
                                }
                            })
                            .setNegativeButton("以后再说", null)
                            .show();
                } else if (showMessage) {
                    Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private int currentVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the result is 0, so any positive server code counts as
            // newer.
            return 0;
        }
    }
}
