/*
 * A single constant: the application number used by the login integration.
 */
package com.sollevik.dxzlqs.qqlogin;

public class AppConstant {

    /**
     * QQ互联应用编号，发布前换成申请到的编号
     */
    public static final String APP_ID = "222222";
}
