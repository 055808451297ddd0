/*
 * Produces a BooksDao by passing an AppRoomDatabase from its provider to
 * ServiceModule.provideBooksDao, so obtaining the DAO first obtains the database. The static
 * provide method rejects a null DAO.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evvelio.service.database.AppRoomDatabase;
import ru.evvelio.service.database.BooksDao;

public final class ServiceModule_ProvideBooksDaoFactory implements Factory<BooksDao> {
  private final ServiceModule module;

  /**
   * Read on every get(), so the database is resolved again before each DAO lookup.
   */
  private final Provider<AppRoomDatabase> databaseProvider;

  public ServiceModule_ProvideBooksDaoFactory(ServiceModule module,
      Provider<AppRoomDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BooksDao get() {
    return provideBooksDao(module, databaseProvider.get());
  }

  public static ServiceModule_ProvideBooksDaoFactory create(ServiceModule module,
      Provider<AppRoomDatabase> databaseProvider) {
    return new ServiceModule_ProvideBooksDaoFactory(module, databaseProvider);
  }

  public static BooksDao provideBooksDao(ServiceModule instance, AppRoomDatabase database) {
    // Throws NullPointerException with this message on a null DAO.
    return Preconditions.checkNotNull(instance.provideBooksDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
