/*
 * Callbacks are kept in a SparseArray keyed by request code, and waiting prompts are kept in a
 * FIFO queue whose head is the prompt awaiting an answer. The two structures must stay in step:
 * the result handler removes the callback, reports to it, pops the queue head and starts the next
 * prompt. There is one static instance, which is rebuilt whenever a different Activity asks, and
 * rebuilding discards everything queued for the old Activity.
 */
package com.sollevik.dxzlqs.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import java.util.ArrayDeque;

/**
 * 运行时权限：已有权限直接回调，否则申请，结果由 BaseActivity 转回这里。
 * 系统一次只处理一个申请，后来的申请排队等前一个有结果
 */
public class PermissionAdapter {

    private static final int REQUEST_LOCATION = 1;
    private static final int REQUEST_STORAGE = 2;

    private static PermissionAdapter instance;
    private final Activity activity;
    private final SparseArray<PermissionVerifyCallBack> callBacks = new SparseArray<>();
    /**
     * 待申请的权限，队首是正在等结果的那个
     */
    private final ArrayDeque<Runnable> waiting = new ArrayDeque<>();

    private PermissionAdapter(Activity activity) {
        this.activity = activity;
    }

    public interface PermissionVerifyCallBack {
        void onPermissionGet();

        void onPermissionLost();
    }

    public static PermissionAdapter getInstance(Activity activity) {
        // The comparison is by identity: the same Activity keeps its queue and callbacks, while
        // any other Activity gets a fresh adapter.
        if (instance == null || instance.activity != activity) {
            instance = new PermissionAdapter(activity);
        }
        return instance;
    }

    public void requestLocationPermission(PermissionVerifyCallBack callBack) {
        request(REQUEST_LOCATION, callBack, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public void requestStoragePermission(PermissionVerifyCallBack callBack) {
        request(REQUEST_STORAGE, callBack, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void request(final int requestCode, PermissionVerifyCallBack callBack, final String... permissions) {
        for (String permission : permissions) {
            // One missing permission is enough to ask for the whole group; for example, if fine
            // location is held but coarse is not, both are requested together under code 1.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                callBacks.put(requestCode, callBack);
                waiting.add(new Runnable() {
                    @Override
                    public void run() {
                        activity.requestPermissions(permissions, requestCode);
                    }
                });
                // A size of 1 means no other prompt is awaiting an answer, so this prompt is sent
                // now; otherwise it waits until the result handler starts it.
                if (waiting.size() == 1) {
                    waiting.peek().run();
                }
                return;
            }
        }
        callBack.onPermissionGet();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionVerifyCallBack callBack = callBacks.get(requestCode);
        // A request code this adapter has no callback for is ignored, and the queue is left as it
        // is.
        if (callBack == null) {
            return;
        }
        callBacks.remove(requestCode);
        // An empty result array, which the system gives when the prompt is dismissed, counts as
        // refused. Otherwise every entry must be granted; for example, {GRANTED, DENIED} gives
        // false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callBack.onPermissionGet();
        } else {
            callBack.onPermissionLost();
        }
        // The head is removed only after the callback has run. A request made inside the callback
        // therefore finds a non-empty queue, waits its turn, and is then started by the peek
        // below.
        waiting.poll();
        if (!waiting.isEmpty()) {
            waiting.peek().run();
        }
    }
}
