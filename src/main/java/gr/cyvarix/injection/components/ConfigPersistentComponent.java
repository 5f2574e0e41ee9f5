package gr.cyvarix.injection.components;

import dagger.Component;

import gr.cyvarix.injection.annotations.scopes.ConfigPersistent;
import gr.cyvarix.injection.modules.ActivityModule;
import gr.cyvarix.injection.modules.FragmentModule;

/**
 * A dagger component that will live during the lifecycle of an Activity but it won't
 * be destroyed during configuration changes. It depends on {@link ApplicationComponent}
 * and creates the activity and fragment subcomponents.
 */
@ConfigPersistent
@Component(dependencies = ApplicationComponent.class)
public interface ConfigPersistentComponent {

    /**
     * Creates the subcomponents used to inject Activities and Fragments.
     */
    ActivityComponent activityComponent(ActivityModule activityModule);

    /**
     * Each call builds a new FragmentComponent. PerActivity instances are shared only within it,
     * never with an ActivityComponent.
     */
    FragmentComponent fragmentComponent(FragmentModule fragmentModule);

}
