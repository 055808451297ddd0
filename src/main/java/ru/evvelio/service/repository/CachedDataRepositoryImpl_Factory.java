/*
 * Builds CachedDataRepositoryImpl through its constructor rather than by setting fields. get
 * fetches an RxPreferences and a SummaryDao from the stored providers and passes them to
 * newInstance, which calls the two-argument constructor; newInstance can also be used directly
 * with ready dependencies.
 */
package ru.evvelio.service.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.evvelio.service.database.SummaryDao;
import ru.evvelio.service.util.RxPreferences;

public final class CachedDataRepositoryImpl_Factory implements Factory<CachedDataRepositoryImpl> {
  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<SummaryDao> summaryDaoProvider;

  public CachedDataRepositoryImpl_Factory(Provider<RxPreferences> preferencesProvider,
      Provider<SummaryDao> summaryDaoProvider) {
    this.preferencesProvider = preferencesProvider;
    this.summaryDaoProvider = summaryDaoProvider;
  }

  @Override
  public CachedDataRepositoryImpl get() {
    // Each get call reaches new through newInstance, so every call yields a distinct repository
    // object, and sharing one instance is up to whoever holds this factory.
    return newInstance(preferencesProvider.get(), summaryDaoProvider.get());
  }

  public static CachedDataRepositoryImpl_Factory create(
      Provider<RxPreferences> preferencesProvider, Provider<SummaryDao> summaryDaoProvider) {
    return new CachedDataRepositoryImpl_Factory(preferencesProvider, summaryDaoProvider);
  }

  public static CachedDataRepositoryImpl newInstance(RxPreferences preferences, SummaryDao summaryDao) {
    return new CachedDataRepositoryImpl(preferences, summaryDao);
  }
}
