// Stand-in for the support library's GridLayoutManager (not served by any registry): rows of
// spanCount equal cells.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class GridLayoutManager extends RecyclerView.LayoutManager {

    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    void layout(RecyclerView parent, View[] items) {
        LinearLayout row = null;
        for (int i = 0; i < items.length; i++) {
            if (i % spanCount == 0) {
                row = new LinearLayout(parent.getContext());
                row.setWeightSum(spanCount);
                parent.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            row.addView(items[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
