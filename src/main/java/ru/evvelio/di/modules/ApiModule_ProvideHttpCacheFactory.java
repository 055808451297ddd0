/*
 * Supplies an OkHttp Cache by calling ApiModule.provideHttpCache with a Context. get() takes the
 * Context from its provider, while the static provideHttpCache is given the module and the context
 * directly. Both paths reject a null result.
 */
package ru.evvelio.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class ApiModule_ProvideHttpCacheFactory implements Factory<Cache> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvideHttpCacheFactory(ApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is resolved and the module called again on each get(). If the module returns null,
   * checkNotNull throws a NullPointerException with the message below, so no caller receives a
   * null Cache.
   */
  @Override
  public Cache get() {
    return Preconditions.checkNotNull(
        module.provideHttpCache(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideHttpCacheFactory create(
      ApiModule module, Provider<Context> contextProvider) {
    return new ApiModule_ProvideHttpCacheFactory(module, contextProvider);
  }

  public static Cache provideHttpCache(ApiModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideHttpCache(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
