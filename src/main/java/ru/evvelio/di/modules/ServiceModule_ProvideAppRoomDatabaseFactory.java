/*
 * Obtains the AppRoomDatabase from ServiceModule using a Context that get() pulls from its
 * provider. The static provide method calls the module and refuses a null database.
 */
package ru.evvelio.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evvelio.service.database.AppRoomDatabase;

public final class ServiceModule_ProvideAppRoomDatabaseFactory implements Factory<AppRoomDatabase> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  public ServiceModule_ProvideAppRoomDatabaseFactory(ServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppRoomDatabase get() {
    // Nothing is cached here: each call asks the module again, so whether one database instance is
    // shared is up to the module or the surrounding graph.
    return provideAppRoomDatabase(module, contextProvider.get());
  }

  public static ServiceModule_ProvideAppRoomDatabaseFactory create(ServiceModule module,
      Provider<Context> contextProvider) {
    return new ServiceModule_ProvideAppRoomDatabaseFactory(module, contextProvider);
  }

  public static AppRoomDatabase provideAppRoomDatabase(ServiceModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideAppRoomDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
