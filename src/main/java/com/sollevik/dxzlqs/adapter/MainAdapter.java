/*
 * RecyclerView adapter over a Category list. Each item shows the category's name and image, and
 * taps go to an optional MyItemClickListener along with the position the item was bound at. The
 * adapter keeps the caller's list, so its size and content are read live each time.
 */
package com.sollevik.dxzlqs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevik.dxzlqs.R;
import com.sollevik.dxzlqs.bean.Category;

import java.util.List;

/**
 * 首页分类网格
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {

    private final Context context;
    private final List<Category> list;
    /**
     * May stay null. It is read at click time, so setting it after binding still takes effect.
     */
    private MyItemClickListener listener;

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    public MainAdapter(Context context, List<Category> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the item layout's own layout_width and layout_height attributes are
        // not applied.
        return new ViewHolder(View.inflate(context, R.layout.main_category_item, null));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.name.setText(list.get(position).getName());
        Glide.with(context).load(list.get(position).getImg()).into(holder.img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the two child views once per created holder, so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView img;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.category_item_name);
            img = (ImageView) itemView.findViewById(R.id.category_item_img);
        }
    }
}
