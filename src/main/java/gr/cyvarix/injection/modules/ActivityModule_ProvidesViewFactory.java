/*
 * Supplies the ActivityModule's activity as the BaseView binding. It fails with a
 * NullPointerException on null and passes on the ClassCastException from providesView when the
 * activity is not a BaseView.
 */
package gr.cyvarix.injection.modules;

import gr.cyvarix.contracts.abstracts.BaseView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Reads the module on every get(); nothing is cached here.
 */
public final class ActivityModule_ProvidesViewFactory implements Factory<BaseView> {
  private final ActivityModule module;

  public ActivityModule_ProvidesViewFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public BaseView get() {
    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityModule_ProvidesViewFactory create(ActivityModule module) {
    return new ActivityModule_ProvidesViewFactory(module);
  }

  /**
   * Runs the same check for a module passed in directly, without a factory object.
   */
  public static BaseView proxyProvidesView(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
