/*
 * Supplies an Activity by calling FragmentModule.providesContext and throwing NullPointerException
 * with the shown message if it is null. The factory keeps only the module; create builds it, and
 * the static proxy applies the same call and check to a module passed in.
 */
package gr.cyvarix.injection.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Reads the fragment's activity on every get(), so a detached fragment fails the null check.
 */
public final class FragmentModule_ProvidesContextFactory implements Factory<Activity> {
  private final FragmentModule module;

  public FragmentModule_ProvidesContextFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(
        module.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentModule_ProvidesContextFactory create(FragmentModule module) {
    return new FragmentModule_ProvidesContextFactory(module);
  }

  public static Activity proxyProvidesContext(FragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
