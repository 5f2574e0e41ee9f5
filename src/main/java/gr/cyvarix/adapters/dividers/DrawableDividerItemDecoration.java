/*
 * Draws a drawable on top of the children as a divider after each visible child of a RecyclerView,
 * except the last one. In a vertical list the divider sits below each child at the drawable's
 * intrinsic height and spans the padded width. In a horizontal list it sits to the right of each
 * child at the intrinsic width and spans the padded height. No item offsets are reserved, so
 * dividers overlay whatever lies beneath them.
 */
package gr.cyvarix.adapters.dividers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DrawableDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private int mOrientation;

    public DrawableDividerItemDecoration(@NonNull Context context, @DrawableRes int divider, int orientation) {
        mOrientation = orientation;
        // The drawable is loaded once here. Any orientation value other than
        // LinearLayoutManager.HORIZONTAL is drawn as vertical.
        mDivider = ContextCompat.getDrawable(context, divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // In a vertical list the divider spans the parent's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // no divider after the last child
        final int childCount = parent.getChildCount() - 1;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Margins are added so the divider starts past the child's margin rather than at its
            // edge.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top;
            int bottom;

            //horizontal list
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // Example: a child whose right edge is at 200, with a right margin of 10 and a
                // drawable 4 wide, gets a divider spanning 210 to 214.
                left = child.getRight() + params.rightMargin;
                right = left + mDivider.getIntrinsicWidth();
                //always reset the bounds when using horizontal orientation
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
            }
            //list is scrolling vertically
            else {
                // Example: a child whose bottom is at 300, with a bottom margin of 8 and a
                // drawable 2 high, gets a divider spanning 308 to 310.
                top = child.getBottom() + params.bottomMargin;
                bottom = top + mDivider.getIntrinsicHeight();
            }

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
