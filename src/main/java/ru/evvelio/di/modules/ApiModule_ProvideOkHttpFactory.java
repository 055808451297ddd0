/*
 * Produces the OkHttpClient from ApiModule.provideOkHttp, which needs a Cache, a
 * ProgressListenerPool, Gson, RxPreferences and a Context. get() draws all five from their
 * providers when it is called, while the static provideOkHttp takes them already resolved. Both
 * paths refuse a null client.
 */
package ru.evvelio.di.modules;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import pl.gumyns.retrofit_progress.ProgressListenerPool;

import ru.evvelio.service.util.RxPreferences;

public final class ApiModule_ProvideOkHttpFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  /**
   * The five dependencies are stored as providers rather than as values, so none of them is
   * created until get() runs.
   */
  private final Provider<Cache> cacheProvider;

  private final Provider<ProgressListenerPool> poolProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvideOkHttpFactory(
      ApiModule module,
      Provider<Cache> cacheProvider,
      Provider<ProgressListenerPool> poolProvider,
      Provider<Gson> gsonProvider,
      Provider<RxPreferences> preferencesProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.poolProvider = poolProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Java evaluates the five provider calls left to right, so the cache is resolved first and the
   * context last, all before provideOkHttp runs. If the module returns null, a
   * NullPointerException with the message below is thrown.
   */
  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttp(cacheProvider.get(), poolProvider.get(), gsonProvider.get(), preferencesProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and the providers. Nothing is resolved and no client is built until
   * get() is called.
   */
  public static ApiModule_ProvideOkHttpFactory create(
      ApiModule module,
      Provider<Cache> cacheProvider,
      Provider<ProgressListenerPool> poolProvider,
      Provider<Gson> gsonProvider,
      Provider<RxPreferences> preferencesProvider,
      Provider<Context> contextProvider) {
    return new ApiModule_ProvideOkHttpFactory(
        module, cacheProvider, poolProvider, gsonProvider, preferencesProvider, contextProvider);
  }

  public static OkHttpClient provideOkHttp(
      ApiModule instance,
      Cache cache,
      ProgressListenerPool pool,
      Gson gson,
      RxPreferences preferences,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideOkHttp(cache, pool, gson, preferences, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
