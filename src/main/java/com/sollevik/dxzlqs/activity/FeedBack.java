/*
 * Screen with no behavior beyond BaseActivity's title and permission handling.
 */
package com.sollevik.dxzlqs.activity;

public class FeedBack extends BaseActivity {
}
