/*
 * Wires a GetBookListCommand with four collaborators: the library and user API services, a
 * SummaryDao and RxPreferences. The constructor and create keep one Provider per field, and
 * injectMembers reads them in that order. Each result goes to its own static setter, which writes
 * straight into the command's field. Because the setters reach those fields from outside the
 * command class, the fields must stay visible in this package.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.database.SummaryDao;
import ru.evvelio.service.network.LibraryApiService;
import ru.evvelio.service.network.UserApiService;
import ru.evvelio.service.util.RxPreferences;

public final class GetBookListCommand_MembersInjector implements MembersInjector<GetBookListCommand> {
  private final Provider<LibraryApiService> libraryApiServiceProvider;

  private final Provider<UserApiService> userApiServiceProvider;

  private final Provider<SummaryDao> summaryDaoProvider;

  private final Provider<RxPreferences> preferencesProvider;

  /**
   * No argument is checked here; a null Provider only fails later, with NullPointerException, when
   * injectMembers calls get() on it.
   */
  public GetBookListCommand_MembersInjector(Provider<LibraryApiService> libraryApiServiceProvider,
      Provider<UserApiService> userApiServiceProvider, Provider<SummaryDao> summaryDaoProvider,
      Provider<RxPreferences> preferencesProvider) {
    this.libraryApiServiceProvider = libraryApiServiceProvider;
    this.userApiServiceProvider = userApiServiceProvider;
    this.summaryDaoProvider = summaryDaoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<GetBookListCommand> create(
      Provider<LibraryApiService> libraryApiServiceProvider,
      Provider<UserApiService> userApiServiceProvider, Provider<SummaryDao> summaryDaoProvider,
      Provider<RxPreferences> preferencesProvider) {
    return new GetBookListCommand_MembersInjector(libraryApiServiceProvider, userApiServiceProvider, summaryDaoProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(GetBookListCommand instance) {
    // The steps run in order with no rollback. If the SummaryDao provider throws, for example, the
    // library and user services are already set and preferences is not.
    injectLibraryApiService(instance, libraryApiServiceProvider.get());
    injectUserApiService(instance, userApiServiceProvider.get());
    injectSummaryDao(instance, summaryDaoProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectLibraryApiService(GetBookListCommand instance,
      LibraryApiService libraryApiService) {
    instance.libraryApiService = libraryApiService;
  }

  public static void injectUserApiService(GetBookListCommand instance,
      UserApiService userApiService) {
    instance.userApiService = userApiService;
  }

  public static void injectSummaryDao(GetBookListCommand instance, SummaryDao summaryDao) {
    instance.summaryDao = summaryDao;
  }

  public static void injectPreferences(GetBookListCommand instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
