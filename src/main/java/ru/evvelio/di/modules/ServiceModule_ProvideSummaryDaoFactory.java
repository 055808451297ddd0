/*
 * Supplies Dagger with a SummaryDao that ServiceModule obtains from the AppRoomDatabase. get()
 * asks the database provider for the database and passes it to the static helper. The helper calls
 * the module and throws a NullPointerException on null.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evvelio.service.database.AppRoomDatabase;
import ru.evvelio.service.database.SummaryDao;

public final class ServiceModule_ProvideSummaryDaoFactory implements Factory<SummaryDao> {
  private final ServiceModule module;

  private final Provider<AppRoomDatabase> databaseProvider;

  public ServiceModule_ProvideSummaryDaoFactory(ServiceModule module, Provider<AppRoomDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SummaryDao get() {
    // The database is requested first, so building the DAO needs the database binding to be
    // resolvable at that moment.
    return provideSummaryDao(module, databaseProvider.get());
  }

  public static ServiceModule_ProvideSummaryDaoFactory create(ServiceModule module, Provider<AppRoomDatabase> databaseProvider) {
    return new ServiceModule_ProvideSummaryDaoFactory(module, databaseProvider);
  }

  public static SummaryDao provideSummaryDao(ServiceModule instance, AppRoomDatabase database) {
    return Preconditions.checkNotNull(instance.provideSummaryDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
