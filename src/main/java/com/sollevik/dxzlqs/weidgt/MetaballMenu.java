/*
 * A LinearLayout that sends clicks on any of its children to one listener supplied through
 * setMenuClickListener.
 */
package com.sollevik.dxzlqs.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 底部菜单：子控件的点击交给 MetaballMenuClickListener
 */
public class MetaballMenu extends LinearLayout {

    public interface MetaballMenuClickListener {
        void onClick(View view);
    }

    public MetaballMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuClickListener(final MetaballMenuClickListener listener) {
        // Only the children present at the time of the call get a handler, so the call must come
        // after the children are in place. A later call replaces the handler on each child.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                }
            });
        }
    }
}
