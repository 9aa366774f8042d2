/*
 * Shows the result of DatabaseAdapter.queryInfo in a plain list built in code. Each entry's
 * toString is displayed, and the data is read once in onCreate with no later refresh.
 */
package com.sollevik.dxzlqs.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sollevik.dxzlqs.db.DatabaseAdapter;

/**
 * 搜索：列出本地热词
 */
public class SearchThing extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                DatabaseAdapter.getIntance(this).queryInfo()));
        setContentView(listView);
    }
}
