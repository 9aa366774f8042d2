/*
 * Login screen: it reads a trimmed phone number and a password, refuses to submit if either is
 * empty, and posts them to the login endpoint. On resultcode "200" it stores the returned user
 * through MyApplication.saveLoginInfo, returns RESULT_OK and closes; otherwise it shows the
 * server's message. Network failure and malformed JSON each get their own toast.
 */
package com.sollevik.dxzlqs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sollevik.dxzlqs.R;
import com.sollevik.dxzlqs.app.constans.HttpConstants;
import com.sollevik.dxzlqs.application.MyApplication;
import com.sollevik.dxzlqs.bean.ResponseData;
import com.sollevik.dxzlqs.util.GsonUtil;
import com.sollevik.dxzlqs.util.JsonValidator;
import com.sollevik.dxzlqs.util.StringUtil;

import org.apache.http.Header;

/**
 * 账号登录：手机号和密码
 */
public class LoginActivity extends BaseActivity {

    EditText login_phone, login_pwd;
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        login_phone = (EditText) findViewById(R.id.login_phone);
        login_pwd = (EditText) findViewById(R.id.login_pwd);
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone is trimmed, so spaces in the password are sent as typed.
                String telphone = login_phone.getText().toString().trim();
                String pwd = login_pwd.getText().toString();
                // If StringUtil.isEmpty reports either value, a toast asks for both and no request
                // is made.
                if (StringUtil.isEmpty(telphone) || StringUtil.isEmpty(pwd)) {
                    Toast.makeText(LoginActivity.this, "请输入手机号和密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                login(telphone, pwd);
            }
        });
    }

    protected void login(String telphone, String pwd) {
        // Sent as a POST with the telphone and pwd form fields from HttpConstants.Login.
        asyncHttpClient.post(HttpConstants.login, HttpConstants.Login(telphone, pwd), new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                Toast.makeText(LoginActivity.this, "提交数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                String json = new String(arg2);
                // The body must pass JsonValidator before Gson parses it.
                if (!new JsonValidator().validate(json)) {
                    Toast.makeText(LoginActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    return;
                }
                ResponseData paser = GsonUtil.fromJson(json, ResponseData.class);
                if (paser.getResultcode().equals("200")) {
                    // Replaces all five stored user keys. A null field in the returned user
                    // removes its key, so getLoginInfo then gives that key's default, for example
                    // "0" for the id.
                    MyApplication.getInstance().saveLoginInfo(paser.getResultvalue().getUser());
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, paser.getResultmsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
