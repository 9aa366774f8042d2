package com.sollevik.dxzlqs.activity;

/**
 * Screen with no behavior beyond BaseActivity's title and permission handling.
 */
public class ReasonActivity1 extends BaseActivity {
}
