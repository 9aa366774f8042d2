/*
 * Adapter over Categorya items, used for horizontal lists. Each cell shows the item's title and
 * image. A tap opens DetailActivity with the item's fields as string extras, and the adapter's
 * title goes under "KEY", which BaseActivity uses as the screen title.
 */
package com.sollevik.dxzlqs.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevik.dxzlqs.R;
import com.sollevik.dxzlqs.activity.DetailActivity;
import com.sollevik.dxzlqs.bean.Categorya;

import java.util.ArrayList;

/**
 * 首页名医横向列表
 */
public class HorizontalListViewAdapterB extends BaseAdapter {

    private final Context context;
    private final ArrayList<Categorya> list;
    /**
     * Passed unchanged to every detail screen opened from this list.
     */
    private final String title;

    public HorizontalListViewAdapterB(Context context, ArrayList<Categorya> list, String title) {
        this.context = context;
        this.list = list;
        this.title = title;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, not the item's own id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new cell is inflated only when there is no recycled view to reuse.
            convertView = View.inflate(context, R.layout.horizontal_list_item, null);
        }
        final Categorya item = list.get(position);
        ((TextView) convertView.findViewById(R.id.horizontal_item_name)).setText(item.getTitle());
        Glide.with(context).load(item.getImg()).into((ImageView) convertView.findViewById(R.id.horizontal_item_img));
        // The listener is set again on every bind, so a recycled cell opens the item it now shows,
        // not an earlier one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailActivity.class);
                // Appending "" turns each value into a String; a null field therefore arrives as
                // the text "null".
                intent.putExtra("id", item.getId() + "");
                intent.putExtra("title", item.getTitle() + "");
                intent.putExtra("desc", item.getDescribe() + "");
                intent.putExtra("photo", item.getImg() + "");
                intent.putExtra("KEY", title);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
