// Stand-in for the Tencent QQ SDK's error value.
package com.tencent.tauth;

public class UiError {
}
