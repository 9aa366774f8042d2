/*
 * Endpoint URLs are fixed when the class first loads, so changing dxzlqs.server after that has no
 * effect. The static builders each return a new RequestParams whose keys are the server's form
 * field names for the matching endpoint.
 */
package com.sollevik.dxzlqs.app.constans;

import com.loopj.android.http.RequestParams;

/**
 * 接口地址：都在同一个服务器地址下，地址由系统属性 dxzlqs.server 设置，默认指向本机
 */
public class HttpConstants {

    public static final String HOST = System.getProperty("dxzlqs.server", "http://localhost:8080/");

    /**
     * Constant names do not always match their paths: ChangePassword maps to "changepassword" and
     * Add_ClientS to "addclients".
     */
    public static final String selkeyword = HOST + "selkeyword";
    public static final String contactus = HOST + "contactus";
    public static final String numbers = HOST + "numbers";
    public static final String number2 = HOST + "number2";
    public static final String rename = HOST + "rename";
    public static final String ChangePassword = HOST + "changepassword";
    public static final String category = HOST + "category";
    public static final String articlec = HOST + "articlec";
    public static final String selswt = HOST + "selswt";
    public static final String onecaseswt = HOST + "onecaseswt";
    public static final String indeximg = HOST + "indeximg";
    public static final String Add_ClientS = HOST + "addclients";
    public static final String login = HOST + "login";
    public static final String update = HOST + "update";
    public static final String headpic = HOST + "headpic";
    public static final String changeface = HOST + "changeface";

    /**
     * Packs a single "name" field.
     */
    public static RequestParams indexpic(String name) {
        RequestParams params = new RequestParams();
        params.put("name", name);
        return params;
    }

    public static RequestParams ChangeNickname(String telphone, String username) {
        RequestParams params = new RequestParams();
        params.put("telphone", telphone);
        params.put("username", username);
        return params;
    }

    /**
     * The argument order differs from Login: fpwd comes before telphone.
     */
    public static RequestParams ChangePassword(String fpwd, String telphone, String pwd) {
        RequestParams params = new RequestParams();
        params.put("fpwd", fpwd);
        params.put("telphone", telphone);
        params.put("pwd", pwd);
        return params;
    }

    /**
     * Used by LoginActivity, which sends these fields in a POST.
     */
    public static RequestParams Login(String telphone, String pwd) {
        RequestParams params = new RequestParams();
        params.put("telphone", telphone);
        params.put("pwd", pwd);
        return params;
    }

    /**
     * Used by GridviewHeadPic with the saved phone and the chosen image URL.
     */
    public static RequestParams ChangeFace(String telphone, String face) {
        RequestParams params = new RequestParams();
        params.put("telphone", telphone);
        params.put("face", face);
        return params;
    }

    /**
     * Shares its name with the string field above; Java keeps fields and methods apart. All
     * fifteen arguments are positional strings, so swapping two of them silently sends both values
     * under the wrong keys.
     */
    public static RequestParams Add_ClientS(String phone, String address, String province, String city, String cphone,
                                            String longitude, String latitude, String appchannel, String xmode,
                                            String vheight, String vwidth, String vrand, String httpphone,
                                            String appid, String useragent) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("address", address);
        params.put("province", province);
        params.put("city", city);
        params.put("cphone", cphone);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("appchannel", appchannel);
        params.put("xmode", xmode);
        params.put("vheight", vheight);
        params.put("vwidth", vwidth);
        params.put("vrand", vrand);
        params.put("httpphone", httpphone);
        params.put("appid", appid);
        params.put("useragent", useragent);
        return params;
    }
}
