/*
 * Builds Picasso's OkHttp3Downloader from three dependencies: a Context, RxPreferences and a
 * TokenApiService. get() takes each from its own provider and passes them with ServiceModule to
 * the static provide method, which calls the module and rejects null.
 */
package ru.evvelio.di.modules;

import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evvelio.service.network.TokenApiService;
import ru.evvelio.service.util.RxPreferences;

public final class ServiceModule_ProvideOkHttp3DownloaderFactory implements Factory<OkHttp3Downloader> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RxPreferences> rxPreferencesProvider;

  /**
   * Resolved alongside the other two on every get(); an exception here aborts the call after the
   * Context and preferences have already been fetched.
   */
  private final Provider<TokenApiService> tokenApiServiceProvider;

  public ServiceModule_ProvideOkHttp3DownloaderFactory(ServiceModule module,
      Provider<Context> contextProvider, Provider<RxPreferences> rxPreferencesProvider,
      Provider<TokenApiService> tokenApiServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.rxPreferencesProvider = rxPreferencesProvider;
    this.tokenApiServiceProvider = tokenApiServiceProvider;
  }

  @Override
  public OkHttp3Downloader get() {
    // Arguments are evaluated left to right: the Context, then the preferences, then the token
    // service, and only then the module method.
    return provideOkHttp3Downloader(module, contextProvider.get(), rxPreferencesProvider.get(), tokenApiServiceProvider.get());
  }

  public static ServiceModule_ProvideOkHttp3DownloaderFactory create(ServiceModule module,
      Provider<Context> contextProvider, Provider<RxPreferences> rxPreferencesProvider,
      Provider<TokenApiService> tokenApiServiceProvider) {
    return new ServiceModule_ProvideOkHttp3DownloaderFactory(module, contextProvider, rxPreferencesProvider, tokenApiServiceProvider);
  }

  /**
   * Takes dependencies that are already resolved, so it can run without providers.
   */
  public static OkHttp3Downloader provideOkHttp3Downloader(ServiceModule instance, Context context,
      RxPreferences rxPreferences, TokenApiService tokenApiService) {
    return Preconditions.checkNotNull(instance.provideOkHttp3Downloader(context, rxPreferences, tokenApiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
