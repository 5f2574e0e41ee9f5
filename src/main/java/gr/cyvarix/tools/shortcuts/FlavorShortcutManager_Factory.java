/*
 * Dagger factory that builds a FlavorShortcutManager from a Context provider; create wraps the
 * provider, and get asks the provider for a context on every call.
 */
package gr.cyvarix.tools.shortcuts;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlavorShortcutManager_Factory implements Factory<FlavorShortcutManager> {
  private final Provider<Context> contextProvider;

  public FlavorShortcutManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FlavorShortcutManager get() {
    // Each call builds a new manager, so each call also triggers that manager's constructor
    // refresh of the launcher shortcuts.
    return new FlavorShortcutManager(contextProvider.get());
  }

  public static FlavorShortcutManager_Factory create(Provider<Context> contextProvider) {
    return new FlavorShortcutManager_Factory(contextProvider);
  }
}
