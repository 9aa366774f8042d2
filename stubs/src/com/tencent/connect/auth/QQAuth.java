// Stand-in for the Tencent QQ SDK's auth holder (only declared by the app).
package com.tencent.connect.auth;

public class QQAuth {
}
