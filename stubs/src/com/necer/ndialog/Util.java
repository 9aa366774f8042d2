// Stand-in for the ndialog library's helper (not served by any registry).
package com.necer.ndialog;

import android.content.Context;

public class Util {

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
