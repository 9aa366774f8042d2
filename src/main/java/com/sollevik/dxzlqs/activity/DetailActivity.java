/*
 * Article detail screen: it fills the title and description from the "title" and "desc" extras,
 * and Glide loads the "photo" extra into the image view. The layout must be set before the views
 * are looked up.
 */
package com.sollevik.dxzlqs.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevik.dxzlqs.R;

/**
 * 文章详情
 */
public class DetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ((TextView) findViewById(R.id.detail_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.detail_desc)).setText(getIntent().getStringExtra("desc"));
        Glide.with(this).load(getIntent().getStringExtra("photo")).into((ImageView) findViewById(R.id.detail_photo));
    }
}
