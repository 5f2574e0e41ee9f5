package gr.cyvarix.activities.abstracts;

import dagger.MembersInjector;

import gr.cyvarix.tools.config.RemoteConfigUtil;

import javax.inject.Provider;

/**
 * Dagger member injector that assigns the field directly, so it must stay non-private.
 */
public final class DefaultWebViewActivity_MembersInjector implements MembersInjector<DefaultWebViewActivity> {
  private final Provider<RemoteConfigUtil> remoteConfigUtilProvider;

  public DefaultWebViewActivity_MembersInjector(Provider<RemoteConfigUtil> remoteConfigUtilProvider) {
    this.remoteConfigUtilProvider = remoteConfigUtilProvider;
  }

  public static MembersInjector<DefaultWebViewActivity> create(
      Provider<RemoteConfigUtil> remoteConfigUtilProvider) {
    return new DefaultWebViewActivity_MembersInjector(remoteConfigUtilProvider);
  }

  @Override
  public void injectMembers(DefaultWebViewActivity instance) {
    injectRemoteConfigUtil(instance, remoteConfigUtilProvider.get());
  }

  /**
   * Static, so the injectors of subclasses reuse it for the same field.
   */
  public static void injectRemoteConfigUtil(
      DefaultWebViewActivity instance, RemoteConfigUtil remoteConfigUtil) {
    instance.remoteConfigUtil = remoteConfigUtil;
  }
}
