/*
 * Exposes the Context returned by AppModule.provideApplicatinContext. It needs nothing but the
 * module, and both get() and the static provideApplicatinContext throw if the module returns null.
 */
package ru.evvelio.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicatinContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvideApplicatinContextFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Asks the module on every call and hands back exactly the Context it returns, after the null
   * check.
   */
  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideApplicatinContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideApplicatinContextFactory create(AppModule module) {
    return new AppModule_ProvideApplicatinContextFactory(module);
  }

  public static Context provideApplicatinContext(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplicatinContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
