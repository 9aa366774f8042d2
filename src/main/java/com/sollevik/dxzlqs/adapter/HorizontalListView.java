/*
 * Lays out every adapter item side by side inside a horizontal scroll view.
 */
package com.sollevik.dxzlqs.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表：适配器的每一项排成一行，可横向滚动
 */
public class HorizontalListView extends HorizontalScrollView {

    /**
     * HorizontalScrollView takes a single direct child, so all items go into this one row.
     */
    private final LinearLayout row;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    /**
     * Builds every item view once, with no recycling; later data changes show only after another
     * call.
     */
    public void setAdapter(ListAdapter adapter) {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            row.addView(adapter.getView(i, null, row));
        }
    }
}
