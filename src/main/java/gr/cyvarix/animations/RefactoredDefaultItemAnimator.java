package gr.cyvarix.animations;

import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * The default item animator, except that a changed item is redrawn in its own view holder rather
 * than cross-faded with a second one, so refreshing a row does not make it flicker.
 */
public class RefactoredDefaultItemAnimator extends DefaultItemAnimator {

    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
                                             @NonNull List<Object> payloads) {
        return true;
    }
}
