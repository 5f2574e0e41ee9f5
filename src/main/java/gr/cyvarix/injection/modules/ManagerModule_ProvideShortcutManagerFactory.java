/*
 * Hands out a ShortcutManager built by ManagerModule.provideShortcutManager from the Context that
 * its single provider returns. get asks the provider and the module afresh on each call. If the
 * module returns null, get throws NullPointerException with the message shown. The static proxy
 * applies the same check to a Context the caller passes in.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.tools.shortcuts.ShortcutManager;

import javax.inject.Provider;

public final class ManagerModule_ProvideShortcutManagerFactory implements Factory<ShortcutManager> {
  private final ManagerModule module;

  private final Provider<Context> contextProvider;

  public ManagerModule_ProvideShortcutManagerFactory(
      ManagerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShortcutManager get() {
    return Preconditions.checkNotNull(
        module.provideShortcutManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManagerModule_ProvideShortcutManagerFactory create(ManagerModule module,
      Provider<Context> contextProvider) {
    return new ManagerModule_ProvideShortcutManagerFactory(module, contextProvider);
  }

  public static ShortcutManager proxyProvideShortcutManager(ManagerModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideShortcutManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
