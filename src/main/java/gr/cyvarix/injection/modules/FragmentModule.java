/*
 * Holds one Fragment and exposes it, together with the Activity it is attached to, as bindings for
 * a fragment-level graph.
 */
package gr.cyvarix.injection.modules;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import dagger.Provides;

import gr.cyvarix.injection.annotations.context.ActivityContext;

@dagger.Module
public class FragmentModule {
    private Fragment fragment;

    public FragmentModule(@NonNull Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @ActivityContext Activity providesContext(){
        return fragment.getActivity();
    }

    @Provides Fragment providesFragment(){
        return fragment;
    }
}
