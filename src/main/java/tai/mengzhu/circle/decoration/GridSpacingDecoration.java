/*
 * Gives RecyclerView grid items horizontal gaps split evenly across columns, and a top gap to
 * every item outside the first row. The span count must match the grid's span count for the
 * columns to line up.
 */
package tai.mengzhu.circle.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格的item间距
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int horizontalSpacing;
    private int topSpacing;

    public GridSpacingDecoration(int spanCount, int topSpacing, int horizontalSpacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        int column = itemPosition % spanCount;

        // Each column's left and right sum to horizontalSpacing minus one share, so all cells lose
        // the same width. Example with spanCount 3 and horizontalSpacing 30: column 0 gets 0 and
        // 20, column 1 gets 10 and 10, and column 2 gets 20 and 0. Each gap between neighbours is
        // therefore 30.
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        // Positions below spanCount form the first row, so that row keeps a top of 0.
        if (itemPosition >= spanCount) {
            outRect.top = topSpacing;
        }
    }

}
