/*
 * Builds an AlertDialog builder with the login layout already inflated as its view, and keeps that
 * view in a static field so code elsewhere can find the dialog's buttons after the dialog is
 * shown.
 */
package com.sollevik.dxzlqs.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.sollevik.dxzlqs.R;

public class UIHelper {

    /**
     * 最近一次登录对话框的内容
     */
    public static View CustomView;

    public static AlertDialog.Builder myBuilder(Context context) {
        CustomView = View.inflate(context, R.layout.dialog_login, null);
        return new AlertDialog.Builder(context).setView(CustomView);
    }
}
