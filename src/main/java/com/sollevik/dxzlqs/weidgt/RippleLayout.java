/*
 * A RelativeLayout subclass that has only the constructor layout inflation calls and adds no
 * behaviour.
 */
package com.sollevik.dxzlqs.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RippleLayout extends RelativeLayout {

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
