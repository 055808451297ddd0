/*
 * Gives a SetFavoriteCommand its summary DAO and library API service by writing straight into its
 * fields. injectMembers resolves both providers in that order and passes each value to a static
 * setter that does the single assignment.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evvelio.service.database.SummaryDao;
import ru.evvelio.service.network.LibraryApiService;

public final class SetFavoriteCommand_MembersInjector implements MembersInjector<SetFavoriteCommand> {
  private final Provider<SummaryDao> summaryDaoProvider;

  private final Provider<LibraryApiService> libraryApiServiceProvider;

  public SetFavoriteCommand_MembersInjector(Provider<SummaryDao> summaryDaoProvider, Provider<LibraryApiService> libraryApiServiceProvider) {
    this.summaryDaoProvider = summaryDaoProvider;
    this.libraryApiServiceProvider = libraryApiServiceProvider;
  }

  public static MembersInjector<SetFavoriteCommand> create(Provider<SummaryDao> summaryDaoProvider, Provider<LibraryApiService> libraryApiServiceProvider) {
    return new SetFavoriteCommand_MembersInjector(summaryDaoProvider, libraryApiServiceProvider);
  }

  @Override
  public void injectMembers(SetFavoriteCommand instance) {
    // The DAO is set before the API service. If the second get throws, the command keeps a DAO but
    // no API service.
    SetFavoriteCommand_MembersInjector.injectSummaryDao(instance, summaryDaoProvider.get());
    SetFavoriteCommand_MembersInjector.injectLibraryApiService(instance, libraryApiServiceProvider.get());
  }

  /**
   * Both setters overwrite without checks. Null is accepted, and the command's fields must stay
   * visible to this package.
   */
  public static void injectSummaryDao(SetFavoriteCommand instance, SummaryDao summaryDao) {
    instance.summaryDao = summaryDao;
  }

  public static void injectLibraryApiService(SetFavoriteCommand instance, LibraryApiService libraryApiService) {
    instance.libraryApiService = libraryApiService;
  }
}
