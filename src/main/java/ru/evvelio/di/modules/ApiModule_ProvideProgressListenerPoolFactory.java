/*
 * Supplies a ProgressListenerPool from ApiModule.provideProgressListenerPool, which takes no
 * arguments, so the module is this factory's only input. get() and the static
 * provideProgressListenerPool both reject a null pool.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.gumyns.retrofit_progress.ProgressListenerPool;

public final class ApiModule_ProvideProgressListenerPoolFactory implements Factory<ProgressListenerPool> {
  private final ApiModule module;

  public ApiModule_ProvideProgressListenerPoolFactory(ApiModule module) {
    this.module = module;
  }

  /**
   * Calls the module again on every get(). Whether callers share one pool depends on the module
   * method or on scoping outside this class.
   */
  @Override
  public ProgressListenerPool get() {
    return Preconditions.checkNotNull(module.provideProgressListenerPool(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideProgressListenerPoolFactory create(ApiModule module) {
    return new ApiModule_ProvideProgressListenerPoolFactory(module);
  }

  public static ProgressListenerPool provideProgressListenerPool(ApiModule instance) {
    return Preconditions.checkNotNull(
        instance.provideProgressListenerPool(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
