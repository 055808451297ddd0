/*
 * Fills a GetReadBooksCommand with a SummaryDao and a LibraryApiService. The two Providers are
 * taken at construction and read on each injectMembers call, dao first. Each value goes to a
 * static setter that assigns the command's field, and the setters may also be called directly with
 * ready objects.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.database.SummaryDao;
import ru.evvelio.service.network.LibraryApiService;

public final class GetReadBooksCommand_MembersInjector implements MembersInjector<GetReadBooksCommand> {
  private final Provider<SummaryDao> summaryDaoProvider;

  private final Provider<LibraryApiService> libraryApiServiceProvider;

  public GetReadBooksCommand_MembersInjector(Provider<SummaryDao> summaryDaoProvider,
      Provider<LibraryApiService> libraryApiServiceProvider) {
    this.summaryDaoProvider = summaryDaoProvider;
    this.libraryApiServiceProvider = libraryApiServiceProvider;
  }

  public static MembersInjector<GetReadBooksCommand> create(
      Provider<SummaryDao> summaryDaoProvider,
      Provider<LibraryApiService> libraryApiServiceProvider) {
    return new GetReadBooksCommand_MembersInjector(summaryDaoProvider, libraryApiServiceProvider);
  }

  @Override
  public void injectMembers(GetReadBooksCommand instance) {
    // Repeated calls fetch values from the Providers again and overwrite both fields, so the last
    // call wins.
    injectSummaryDao(instance, summaryDaoProvider.get());
    injectLibraryApiService(instance, libraryApiServiceProvider.get());
  }

  public static void injectSummaryDao(GetReadBooksCommand instance, SummaryDao summaryDao) {
    instance.summaryDao = summaryDao;
  }

  public static void injectLibraryApiService(GetReadBooksCommand instance,
      LibraryApiService libraryApiService) {
    instance.libraryApiService = libraryApiService;
  }
}
