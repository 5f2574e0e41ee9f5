/*
 * Builds GlobalConfigurationProperties by feeding the ApplicationConfiguration from
 * appConfigProvider into ApplicationModule.provideGlobalProperties. The configuration is resolved
 * first, so its own binding is consulted on every get().
 */
package gr.cyvarix.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.configurations.GlobalConfigurationProperties;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGlobalPropertiesFactory
  implements Factory<GlobalConfigurationProperties> {
  private final ApplicationModule module;

  /**
   * Supplies the one input the properties are derived from; it is read on each get() rather than
   * captured once in the constructor.
   */
  private final Provider<ApplicationConfiguration> appConfigProvider;

  public ApplicationModule_ProvideGlobalPropertiesFactory(
      ApplicationModule module, Provider<ApplicationConfiguration> appConfigProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public GlobalConfigurationProperties get() {
    // Nothing is cached here: two get() calls make two provideGlobalProperties calls. A null from
    // the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGlobalProperties(appConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideGlobalPropertiesFactory create(
      ApplicationModule module, Provider<ApplicationConfiguration> appConfigProvider) {
    return new ApplicationModule_ProvideGlobalPropertiesFactory(module, appConfigProvider);
  }

  /**
   * Same checked call as get(), but with an ApplicationConfiguration the caller already holds.
   */
  public static GlobalConfigurationProperties proxyProvideGlobalProperties(
      ApplicationModule instance, ApplicationConfiguration appConfig) {
    return Preconditions.checkNotNull(
        instance.provideGlobalProperties(appConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
