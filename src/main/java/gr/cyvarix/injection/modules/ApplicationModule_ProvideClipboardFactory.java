/*
 * Turns a Context from contextProvider into a ClipboardManager through
 * ApplicationModule.provideClipboard, and rejects a null result with a NullPointerException.
 */
package gr.cyvarix.injection.modules;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideClipboardFactory implements Factory<ClipboardManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideClipboardFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClipboardManager get() {
    // Each call first pulls a Context from contextProvider and only then asks the module. The
    // provider's own scoping therefore decides which Context instance the clipboard is obtained
    // from.
    return Preconditions.checkNotNull(
        module.provideClipboard(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideClipboardFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideClipboardFactory(module, contextProvider);
  }

  /**
   * Takes the Context as an argument instead of a Provider, so the caller picks it; the null check
   * matches get().
   */
  public static ClipboardManager proxyProvideClipboard(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideClipboard(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
