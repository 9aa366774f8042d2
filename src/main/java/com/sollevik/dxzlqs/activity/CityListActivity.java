/*
 * Shows the string array R.array.provinces in a plain list built in code. A tap returns the chosen
 * entry to the caller under "city" and closes the screen.
 */
package com.sollevik.dxzlqs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sollevik.dxzlqs.R;

/**
 * 选择城市：点击后以结果码 2 返回 city
 */
public class CityListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] cities = getResources().getStringArray(R.array.provinces);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result code is 2, not RESULT_OK, so callers must test for 2. The array is
                // final so that this listener can index it by the tapped position.
                setResult(2, new Intent().putExtra("city", cities[position]));
                finish();
            }
        });
        setContentView(listView);
    }
}
