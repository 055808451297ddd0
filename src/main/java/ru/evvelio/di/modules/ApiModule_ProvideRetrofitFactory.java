/*
 * Builds Retrofit through ApiModule.provideRetrofit from an OkHttpClient, Gson and a
 * ProgressListenerPool. get() resolves each one from its provider, and the static provideRetrofit
 * takes values that are already resolved. Both paths raise NullPointerException if the module
 * returns null.
 */
package ru.evvelio.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pl.gumyns.retrofit_progress.ProgressListenerPool;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  /**
   * Keeping providers instead of values means the client, Gson and pool are requested only when a
   * Retrofit is actually asked for.
   */
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ProgressListenerPool> poolProvider;

  public ApiModule_ProvideRetrofitFactory(
      ApiModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider,
      Provider<ProgressListenerPool> poolProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.poolProvider = poolProvider;
  }

  /**
   * The client is resolved first, then Gson, then the pool, matching the parameter order of
   * provideRetrofit. The null check wraps the module's result, not these arguments.
   */
  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.provideRetrofit(clientProvider.get(), gsonProvider.get(), poolProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the module and the three providers. No dependency is resolved until get() is
   * called.
   */
  public static ApiModule_ProvideRetrofitFactory create(
      ApiModule module, Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider,
      Provider<ProgressListenerPool> poolProvider) {
    return new ApiModule_ProvideRetrofitFactory(module, clientProvider, gsonProvider, poolProvider);
  }

  public static Retrofit provideRetrofit(
      ApiModule instance, OkHttpClient client, Gson gson, ProgressListenerPool pool) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(client, gson, pool), "Cannot return null from a non-@Nullable @Provides method");
  }
}
