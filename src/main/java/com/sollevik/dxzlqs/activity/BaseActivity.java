/*
 * Base screen that sets its title from the "KEY" intent extra, keeping the default title when that
 * extra is absent, and passes every permission result to the shared PermissionAdapter after the
 * platform's own handling.
 */
package com.sollevik.dxzlqs.activity;

import android.app.Activity;
import android.os.Bundle;

import com.sollevik.dxzlqs.util.PermissionAdapter;

/**
 * 页面基类：标题取自 KEY，权限申请结果交给 PermissionAdapter
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("KEY");
        if (title != null) {
            setTitle(title);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionAdapter.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
