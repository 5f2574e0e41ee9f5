/*
 * Supplies a support-library Fragment from FragmentModule.providesFragment, throwing
 * NullPointerException with the shown message on null. create wraps a module in a new factory, and
 * the static proxy runs the same call and check against a module the caller supplies.
 */
package gr.cyvarix.injection.modules;

import android.support.v4.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Reads the module on every get(); nothing is cached here.
 */
public final class FragmentModule_ProvidesFragmentFactory implements Factory<Fragment> {
  private final FragmentModule module;

  public FragmentModule_ProvidesFragmentFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Fragment get() {
    return Preconditions.checkNotNull(
        module.providesFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentModule_ProvidesFragmentFactory create(FragmentModule module) {
    return new FragmentModule_ProvidesFragmentFactory(module);
  }

  public static Fragment proxyProvidesFragment(FragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.providesFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
