/*
 * Supplies a GetRecommendedCommand with a LibraryApiService, RxPreferences and a SummaryDao. One
 * Provider per field is held for the injector's lifetime, and injectMembers reads them in the
 * order library service, preferences, dao. Each value goes to its static setter, which writes the
 * field. Since the setters are static and public, a single field can also be set without going
 * through the Providers.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.database.SummaryDao;
import ru.evvelio.service.network.LibraryApiService;
import ru.evvelio.service.util.RxPreferences;

public final class GetRecommendedCommand_MembersInjector implements MembersInjector<GetRecommendedCommand> {
  private final Provider<LibraryApiService> libraryApiServiceProvider;

  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<SummaryDao> summaryDaoProvider;

  public GetRecommendedCommand_MembersInjector(Provider<LibraryApiService> libraryApiServiceProvider,
      Provider<RxPreferences> preferencesProvider, Provider<SummaryDao> summaryDaoProvider) {
    this.libraryApiServiceProvider = libraryApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.summaryDaoProvider = summaryDaoProvider;
  }

  public static MembersInjector<GetRecommendedCommand> create(
      Provider<LibraryApiService> libraryApiServiceProvider,
      Provider<RxPreferences> preferencesProvider, Provider<SummaryDao> summaryDaoProvider) {
    return new GetRecommendedCommand_MembersInjector(libraryApiServiceProvider, preferencesProvider, summaryDaoProvider);
  }

  @Override
  public void injectMembers(GetRecommendedCommand instance) {
    // Each get() runs once per injectMembers call. If the preferences provider throws, the library
    // service is already set while the dao is not, since nothing is undone.
    injectLibraryApiService(instance, libraryApiServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectSummaryDao(instance, summaryDaoProvider.get());
  }

  public static void injectLibraryApiService(GetRecommendedCommand instance,
      LibraryApiService libraryApiService) {
    instance.libraryApiService = libraryApiService;
  }

  public static void injectPreferences(GetRecommendedCommand instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectSummaryDao(GetRecommendedCommand instance, SummaryDao summaryDao) {
    instance.summaryDao = summaryDao;
  }
}
