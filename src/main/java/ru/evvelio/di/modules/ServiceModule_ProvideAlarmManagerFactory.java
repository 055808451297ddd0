/*
 * Yields an AlarmManager by passing a Context from its provider to
 * ServiceModule.provideAlarmManager. get() resolves the Context on each call, and the static
 * provide method rejects a null manager.
 */
package ru.evvelio.di.modules;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final ServiceModule module;

  /**
   * Resolved lazily inside get(), so the Context is not needed when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public ServiceModule_ProvideAlarmManagerFactory(ServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {
    return provideAlarmManager(module, contextProvider.get());
  }

  public static ServiceModule_ProvideAlarmManagerFactory create(ServiceModule module,
      Provider<Context> contextProvider) {
    return new ServiceModule_ProvideAlarmManagerFactory(module, contextProvider);
  }

  public static AlarmManager provideAlarmManager(ServiceModule instance, Context context) {
    // A null from the module fails here as NullPointerException.
    return Preconditions.checkNotNull(instance.provideAlarmManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
