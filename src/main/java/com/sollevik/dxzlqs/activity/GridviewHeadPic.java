/*
 * Fetches a list of avatar URLs from the headpic endpoint and shows them in a three-column grid. A
 * tap sends the chosen URL with the saved user's phone to changeface. On success it stores the new
 * face locally, returns RESULT_OK and closes. Both requests go through ResultHandler, which checks
 * the JSON and a resultcode of "200" before calling onResult. The grid stays empty until the first
 * good response arrives.
 */
package com.sollevik.dxzlqs.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sollevik.dxzlqs.R;
import com.sollevik.dxzlqs.app.constans.HttpConstants;
import com.sollevik.dxzlqs.application.MyApplication;
import com.sollevik.dxzlqs.bean.ResponseData;
import com.sollevik.dxzlqs.bean.User;
import com.sollevik.dxzlqs.util.GsonUtil;
import com.sollevik.dxzlqs.util.JsonValidator;

import org.apache.http.Header;

import java.util.ArrayList;

/**
 * 选择头像：点击一个头像保存为用户头像
 */
public class GridviewHeadPic extends BaseActivity {

    GridView gridView;
    /**
     * One client serves both the list request and the change request.
     */
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gridView = new GridView(this);
        gridView.setNumColumns(3);
        setContentView(gridView);
        // The grid is set as content before the request starts, so the callback always finds it in
        // place.
        asyncHttpClient.get(HttpConstants.headpic, new ResultHandler() {
            @Override
            void onResult(ResponseData paser) {
                final ArrayList<String> faces = paser.getResultvalue().getHeadpic();
                // Resource id 0 is never inflated, because getView below builds every cell itself.
                gridView.setAdapter(new ArrayAdapter<String>(GridviewHeadPic.this, 0, faces) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // A recycled cell is reused; otherwise a new ImageView is made. Each cell
                        // is fixed at 200 by 200 pixels, with the placeholder background showing
                        // until Glide draws the image.
                        ImageView imageView = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                        imageView.setLayoutParams(new GridView.LayoutParams(200, 200));
                        imageView.setBackgroundResource(R.drawable.sale_nopic);
                        Glide.with(GridviewHeadPic.this).load(faces.get(position)).into(imageView);
                        return imageView;
                    }
                });
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        changeface(faces.get(position));
                    }
                });
            }
        });
    }

    protected void changeface(final String face) {
        // The user is rebuilt from stored preferences; when nothing is saved, the phone sent is
        // the empty-string default.
        final User user = MyApplication.getInstance().getLoginInfo();
        asyncHttpClient.get(HttpConstants.changeface, HttpConstants.ChangeFace(user.getTelphone(), face), new ResultHandler() {
            @Override
            void onResult(ResponseData paser) {
                // The local face changes only after the server answers with code 200. The other
                // fields come from storage, so saving writes them back unchanged.
                user.setFace(face);
                MyApplication.getInstance().saveLoginInfo(user);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 成功时回调 onResult，其余情况提示
     */
    abstract class ResultHandler extends AsyncHttpResponseHandler {
        /**
         * Called only for a body that passed validation and parsed with resultcode "200".
         */
        abstract void onResult(ResponseData paser);

        @Override
        public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
            Toast.makeText(GridviewHeadPic.this, "获取数据失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
            // Decodes the body with the platform default charset.
            String json = new String(arg2);
            // Checking before Gson lets a malformed body end in a toast rather than a parse
            // attempt.
            if (!new JsonValidator().validate(json)) {
                Toast.makeText(GridviewHeadPic.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                return;
            }
            ResponseData paser = GsonUtil.fromJson(json, ResponseData.class);
            // The code is compared as a string; any other value, such as "500", shows the server's
            // resultmsg instead.
            if (paser.getResultcode().equals("200")) {
                onResult(paser);
            } else {
                Toast.makeText(GridviewHeadPic.this, paser.getResultmsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
