/*
 * Gives a GetFavoriteCommand a SummaryDao and a LibraryApiService through Dagger member injection.
 * The Providers are held from construction, and injectMembers gets the dao first and then the
 * library service. Each static setter writes one field of the command.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.database.SummaryDao;
import ru.evvelio.service.network.LibraryApiService;

public final class GetFavoriteCommand_MembersInjector implements MembersInjector<GetFavoriteCommand> {
  private final Provider<SummaryDao> summaryDaoProvider;

  private final Provider<LibraryApiService> libraryApiServiceProvider;

  public GetFavoriteCommand_MembersInjector(Provider<SummaryDao> summaryDaoProvider,
      Provider<LibraryApiService> libraryApiServiceProvider) {
    this.summaryDaoProvider = summaryDaoProvider;
    this.libraryApiServiceProvider = libraryApiServiceProvider;
  }

  public static MembersInjector<GetFavoriteCommand> create(
      Provider<SummaryDao> summaryDaoProvider,
      Provider<LibraryApiService> libraryApiServiceProvider) {
    return new GetFavoriteCommand_MembersInjector(summaryDaoProvider, libraryApiServiceProvider);
  }

  @Override
  public void injectMembers(GetFavoriteCommand instance) {
    // If the dao provider throws, the library service is never requested and stays as it was in
    // the command.
    injectSummaryDao(instance, summaryDaoProvider.get());
    injectLibraryApiService(instance, libraryApiServiceProvider.get());
  }

  public static void injectSummaryDao(GetFavoriteCommand instance, SummaryDao summaryDao) {
    instance.summaryDao = summaryDao;
  }

  public static void injectLibraryApiService(GetFavoriteCommand instance,
      LibraryApiService libraryApiService) {
    instance.libraryApiService = libraryApiService;
  }
}
