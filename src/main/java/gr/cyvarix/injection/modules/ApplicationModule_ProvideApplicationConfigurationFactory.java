/*
 * Exposes ApplicationModule.provideApplicationConfiguration as a Factory. Each get() asks the
 * module again and caches nothing, and it throws a NullPointerException if the module returns
 * null. create builds the factory around a module, and the static proxy makes the same checked
 * call on a module passed in directly.
 */
package gr.cyvarix.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.configurations.ApplicationConfiguration;

public final class ApplicationModule_ProvideApplicationConfigurationFactory
  implements Factory<ApplicationConfiguration> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationConfigurationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ApplicationConfiguration get() {
    return Preconditions.checkNotNull(
        module.provideApplicationConfiguration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideApplicationConfigurationFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationConfigurationFactory(module);
  }

  /**
   * Lets a caller holding a module instance get the configuration without building a factory, with
   * the same null check as get().
   */
  public static ApplicationConfiguration proxyProvideApplicationConfiguration(
      ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplicationConfiguration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
