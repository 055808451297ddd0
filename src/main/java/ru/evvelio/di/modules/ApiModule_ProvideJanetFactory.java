/*
 * Obtains a Janet from ApiModule.provideJanet, which takes a Context. get() resolves the Context
 * through its provider, and the static provideJanet accepts one already resolved. Both paths throw
 * instead of returning null.
 */
package ru.evvelio.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.janet.Janet;

import javax.inject.Provider;

public final class ApiModule_ProvideJanetFactory implements Factory<Janet> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvideJanetFactory(ApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call resolves the Context and asks the module for a new result. A null Janet stops here
   * with a NullPointerException carrying the message below.
   */
  @Override
  public Janet get() {
    return Preconditions.checkNotNull(module.provideJanet(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideJanetFactory create(
      ApiModule module, Provider<Context> contextProvider) {
    return new ApiModule_ProvideJanetFactory(module, contextProvider);
  }

  public static Janet provideJanet(ApiModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideJanet(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
