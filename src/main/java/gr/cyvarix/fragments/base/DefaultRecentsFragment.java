/*
 * Abstract fragment for a recent-searches list. It inflates the layout, binds the list with
 * ButterKnife and sets the list's width to three quarters of the screen width. The nested
 * action-mode callback shows a contextual menu with a delete item. Choosing delete calls the
 * subclass's deleteSelectedRecents and finishes the mode; closing the mode any other way calls
 * cancelSelection instead. Subclasses supply those two methods and shouldShow.
 */
package gr.cyvarix.fragments.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import gr.cyvarix.activities.R;
import gr.cyvarix.fragments.abstracts.DefaultFragment;

public abstract class DefaultRecentsFragment extends DefaultFragment {
    @BindView(R.id.lv_recent_searches)
    protected ListView recentsList;

    protected ActionMode actionMode;


    public class RecentSearchActionCallback implements ActionMode.Callback {
        /**
         * Tells onDestroyActionMode whether the mode closed after a delete or was cancelled. It is
         * reset there so the same callback can be used again.
         */
        private boolean deletion = false;

        @Override
        public boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
            getActivity().getMenuInflater().inflate(R.menu.contextual_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
            // Returns false because the menu needs no change after creation.
            return false;
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
            if (item.getItemId() == R.id.delete_item) {
                deletion = true;
                deleteSelectedRecents();
                // finish() leads to onDestroyActionMode, which sees deletion set and skips
                // cancelSelection. It acts on the actionMode field, not the mode argument.
                if (actionMode != null) actionMode.finish();
                return true;
            }

            return false;
        }

        @Override
        public void onDestroyActionMode(final ActionMode mode) {
            actionMode = null;
            if (!deletion) cancelSelection();
            else deletion = false;
        }
    }

    protected abstract void deleteSelectedRecents();

    protected abstract void cancelSelection();

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup      container,
                             final Bundle         savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_recents_list, container, false);
        ButterKnife.bind(this, convertView);
        initList();

        return convertView;
    }

    private void initList() {
        final int        PERCENTAGE = 3;
        // Integer division happens before the multiplication. For example, 1080 px gives 1080 / 4
        // = 270 and 270 * 3 = 810, and 1081 also gives 810.
        final int        widthInDP  = getResources().getDisplayMetrics().widthPixels / 4 * PERCENTAGE;
        ViewGroup.LayoutParams params = recentsList.getLayoutParams();
        params.width = widthInDP;
        recentsList.setLayoutParams(params);
    }

    public ActionMode getActionMode() {
        return actionMode;
    }

    public synchronized void setActionMode(final ActionMode actionMode) {
        this.actionMode = actionMode;
    }

    public abstract boolean shouldShow();
}
