/*
 * Supplies the activity kept by an ActivityModule as the Activity binding. A null from
 * providesContext fails at once with a NullPointerException carrying the message below; it is
 * never handed on.
 */
package gr.cyvarix.injection.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Reads the module on every get(); nothing is cached here.
 */
public final class ActivityModule_ProvidesContextFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvidesContextFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(
        module.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityModule_ProvidesContextFactory create(ActivityModule module) {
    return new ActivityModule_ProvidesContextFactory(module);
  }

  /**
   * Runs the same null check for a module passed in directly, without building a factory.
   */
  public static Activity proxyProvidesContext(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
