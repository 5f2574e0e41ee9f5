/*
 * Tracks which adapter positions are selected in a SparseBooleanArray and derives a multi-select
 * flag from it. The flag turns on when a position is selected and turns off when the last
 * selection is toggled off or all selections are cleared. Subclasses supply view holders and
 * binding. After each change the adapter notifies the RecyclerView, so rows can redraw their
 * selected look.
 */
package gr.cyvarix.adapters.abstracts;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Item adapter that can save which items are selected.
 * During selection it can change its state to 'multi-select mode'.
 */
public abstract class MultiSelectRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SparseBooleanArray selectedItemsList = new SparseBooleanArray();
    private boolean multiSelectMode;

    /**
     * Toggling a position off deletes its key instead of storing false, so after
     * switchSelectedState alone this size equals the number of selected positions.
     */
    public int getSelectedItemCount() {
        return selectedItemsList.size();
    }

    public boolean isSelected(int pos) {
        // Builds the whole key list and then searches it, so the cost grows with the number of
        // selections.
        return getSelectedItems().contains(pos);
    }

    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selectedItemsList.size());
        for (int i = 0; i < selectedItemsList.size(); i++) {
            items.add(selectedItemsList.keyAt(i));
        }
        return items;
    }

    public void switchSelectedState(int pos) {
        // Example: selecting 3, then 5, then toggling 3 leaves size 1, so the mode stays on.
        // Toggling 5 as well empties the array and ends multi-select mode.
        if (getSelectedItemsList().get(pos)) {
            getSelectedItemsList().delete(pos);
            if (getSelectedItemsList().size() < 1) setMultiSelectMode(false);
        } else {
            getSelectedItemsList().put(pos, true);
            setMultiSelectMode(true);
        }
        notifyItemChanged(pos);
    }

    public void clearSelectedState() {
        getSelectedItemsList().clear();
        setMultiSelectMode(false);
        // Refreshes every row, because any number of rows may have lost their selection.
        notifyDataSetChanged();
    }

    public SparseBooleanArray getSelectedItemsList() {
        return selectedItemsList;
    }

    public void setSelectedItemsList(SparseBooleanArray selectedItemsList) {
        this.selectedItemsList = selectedItemsList;
    }

    public boolean isMultiSelectMode() {
        return multiSelectMode;
    }

    public void setMultiSelectMode(boolean multiSelectMode) {
        this.multiSelectMode = multiSelectMode;
    }
}
