/*
 * Abstract base for seating row holders that records the FerryExtra and adapter position it was
 * last bound to, so subclasses and callers can read them back through the getters.
 */
package gr.cyvarix.adapters.ferries;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivelix.models.ferry.viewholder.FerryExtra;

abstract class SeatingViewHolder extends RecyclerView.ViewHolder {

    private int itemPosition;
    private FerryExtra ferryExtra;

    public SeatingViewHolder(View view) {
        super(view);
    }

    /**
     * Subclasses that override bind need to call this so the getters reflect the current row;
     * context is not used here.
     */
    public void bind(FerryExtra extra, Context context, int position){
        setItemPosition(position);
        setFerryExtra(extra);
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public FerryExtra getFerryExtra() {
        return ferryExtra;
    }

    public void setFerryExtra(FerryExtra ferryExtra) {
        this.ferryExtra = ferryExtra;
    }
}
