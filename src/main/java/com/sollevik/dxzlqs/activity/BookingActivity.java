package com.sollevik.dxzlqs.activity;

/**
 * 预约挂号：打开预约的 link
 */
public class BookingActivity extends WebViewActivity {
}
