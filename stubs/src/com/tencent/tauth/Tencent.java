// Stand-in for the Tencent QQ sign-in SDK (a sign-in service, not rebuilt): a login completes at
// once with an empty answer.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onComplete(new JSONObject());
        return 0;
    }

    public void logout(Context context) {
    }
}
