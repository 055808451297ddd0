/*
 * Builds a CachedDataRepository from two dependencies, RxPreferences and SummaryDao. get()
 * resolves both from their providers and passes them with ServiceModule to the static provide
 * method, which calls the module and rejects a null repository.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evvelio.service.database.SummaryDao;
import ru.evvelio.service.repository.CachedDataRepository;
import ru.evvelio.service.util.RxPreferences;

public final class ServiceModule_ProvideCachedDataRepositoryFactory implements Factory<CachedDataRepository> {
  private final ServiceModule module;

  private final Provider<RxPreferences> rxPreferencesProvider;

  private final Provider<SummaryDao> summaryDaoProvider;

  public ServiceModule_ProvideCachedDataRepositoryFactory(ServiceModule module,
      Provider<RxPreferences> rxPreferencesProvider, Provider<SummaryDao> summaryDaoProvider) {
    this.module = module;
    this.rxPreferencesProvider = rxPreferencesProvider;
    this.summaryDaoProvider = summaryDaoProvider;
  }

  @Override
  public CachedDataRepository get() {
    // The providers are queried left to right, preferences first and then the DAO, before the
    // module runs; an exception from either stops the call before the repository is built.
    return provideCachedDataRepository(module, rxPreferencesProvider.get(), summaryDaoProvider.get());
  }

  public static ServiceModule_ProvideCachedDataRepositoryFactory create(ServiceModule module,
      Provider<RxPreferences> rxPreferencesProvider, Provider<SummaryDao> summaryDaoProvider) {
    return new ServiceModule_ProvideCachedDataRepositoryFactory(module, rxPreferencesProvider, summaryDaoProvider);
  }

  /**
   * Takes dependencies that are already resolved, so it can be called without providers.
   */
  public static CachedDataRepository provideCachedDataRepository(ServiceModule instance,
      RxPreferences rxPreferences, SummaryDao summaryDao) {
    return Preconditions.checkNotNull(instance.provideCachedDataRepository(rxPreferences, summaryDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
