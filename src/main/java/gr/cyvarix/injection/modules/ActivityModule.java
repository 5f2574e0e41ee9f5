package gr.cyvarix.injection.modules;

import android.app.Activity;
import android.support.annotation.NonNull;

import dagger.Provides;

import gr.cyvarix.contracts.abstracts.BaseView;
import gr.cyvarix.injection.annotations.ContractView;
import gr.cyvarix.injection.annotations.context.ActivityContext;

@dagger.Module
public class ActivityModule {
    private Activity activity;

    public ActivityModule(@NonNull Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityContext
    Activity providesContext() {
        return activity;
    }

    /**
     * The activity as the view of its presenter; throws ClassCastException when the activity is
     * no BaseView.
     */
    @Provides
    @ContractView
    BaseView providesView() {
        return (BaseView) activity;
    }
}
