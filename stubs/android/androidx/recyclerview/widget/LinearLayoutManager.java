// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: rows in a single horizontal or vertical
// line, last item first when reverseLayout is set.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;
    private final boolean reverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    @Override
    void addRow(RecyclerView parent, View row) {
        parent.setOrientation(orientation);
        parent.addView(row, reverseLayout ? 0 : parent.getChildCount());
    }
}
