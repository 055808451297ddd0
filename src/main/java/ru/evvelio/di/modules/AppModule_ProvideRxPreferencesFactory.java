/*
 * Creates RxPreferences through AppModule.provideRxPreferences, which takes a Context and Gson.
 * get() resolves both from their providers, while the static provideRxPreferences accepts them
 * already built. Both paths refuse a null result.
 */
package ru.evvelio.di.modules;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evvelio.service.util.RxPreferences;

public final class AppModule_ProvideRxPreferencesFactory implements Factory<RxPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Gson is held as a provider like the Context, so neither is created until preferences are
   * requested.
   */
  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideRxPreferencesFactory(
      AppModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * The Context is resolved before Gson because of left-to-right argument evaluation. A new call
   * to the module happens on each get(), and a null result throws NullPointerException with the
   * message below.
   */
  @Override
  public RxPreferences get() {
    return Preconditions.checkNotNull(
        module.provideRxPreferences(contextProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideRxPreferencesFactory create(
      AppModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new AppModule_ProvideRxPreferencesFactory(module, contextProvider, gsonProvider);
  }

  public static RxPreferences provideRxPreferences(AppModule instance, Context context, Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideRxPreferences(context, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
