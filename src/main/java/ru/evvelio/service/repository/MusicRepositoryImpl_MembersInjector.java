/*
 * Injects an RxPreferences and a SummaryDao into the preferences and summaryDao fields of an
 * existing MusicRepositoryImpl. It takes the same two providers as the CachedDataRepositoryImpl
 * factory in this package, but assigns fields after construction instead of passing constructor
 * arguments. The object must therefore exist before injectMembers runs, and the fields stay unset
 * until then.
 */
package ru.evvelio.service.repository;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.database.SummaryDao;
import ru.evvelio.service.util.RxPreferences;

public final class MusicRepositoryImpl_MembersInjector implements MembersInjector<MusicRepositoryImpl> {
  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<SummaryDao> summaryDaoProvider;

  public MusicRepositoryImpl_MembersInjector(Provider<RxPreferences> preferencesProvider,
      Provider<SummaryDao> summaryDaoProvider) {
    this.preferencesProvider = preferencesProvider;
    this.summaryDaoProvider = summaryDaoProvider;
  }

  public static MembersInjector<MusicRepositoryImpl> create(
      Provider<RxPreferences> preferencesProvider, Provider<SummaryDao> summaryDaoProvider) {
    return new MusicRepositoryImpl_MembersInjector(preferencesProvider, summaryDaoProvider);
  }

  @Override
  public void injectMembers(MusicRepositoryImpl instance) {
    // preferences is set before summaryDao, so a failure in the preferences provider leaves both
    // fields unset.
    injectPreferences(instance, preferencesProvider.get());
    injectSummaryDao(instance, summaryDaoProvider.get());
  }

  public static void injectPreferences(MusicRepositoryImpl instance,
      RxPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectSummaryDao(MusicRepositoryImpl instance, SummaryDao summaryDao) {
    instance.summaryDao = summaryDao;
  }
}
