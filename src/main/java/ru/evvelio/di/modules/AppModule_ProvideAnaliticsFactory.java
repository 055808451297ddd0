/*
 * Yields FirebaseAnalytics from AppModule.provideAnalitics, which is given a Context. get()
 * obtains the Context from its provider, while the static provideAnalitics takes one directly.
 * Both paths throw rather than return null.
 */
package ru.evvelio.di.modules;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAnaliticsFactory implements Factory<FirebaseAnalytics> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAnaliticsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call resolves the Context and calls the module again. Whether every caller gets the same
   * analytics object is decided by the module method, not here. A null result raises
   * NullPointerException with the message below.
   */
  @Override
  public FirebaseAnalytics get() {
    return Preconditions.checkNotNull(
        module.provideAnalitics(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideAnaliticsFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideAnaliticsFactory(module, contextProvider);
  }

  public static FirebaseAnalytics provideAnalitics(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideAnalitics(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
