/*
 * Passes pushed custom messages on to the home screen. When the push library reports a received
 * message with extras while HomeActivity's static isForeground flag is set, the message text and
 * its extra JSON are re-sent as a broadcast under HomeActivity's own action and keys. In every
 * other case the message is dropped.
 */
package com.sollevik.dxzlqs.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.sollevik.dxzlqs.activity.HomeActivity;

/**
 * 推送接收：自定义消息在首页处于前台时转给首页
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The flag is read when the message arrives, so a message that comes while home is not in
        // front is not kept for later.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()) && bundle != null && HomeActivity.isForeground) {
            Intent msgIntent = new Intent(HomeActivity.MESSAGE_RECEIVED_ACTION);
            msgIntent.putExtra(HomeActivity.KEY_MESSAGE, bundle.getString(JPushInterface.EXTRA_MESSAGE));
            msgIntent.putExtra(HomeActivity.KEY_EXTRAS, bundle.getString(JPushInterface.EXTRA_EXTRA));
            context.sendBroadcast(msgIntent);
        }
    }
}
