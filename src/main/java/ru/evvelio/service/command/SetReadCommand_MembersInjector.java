/*
 * Injects three fields into a SetReadCommand: the library API service, the preferences and the
 * summary DAO. This command is itself the target of the ActionPipe<SetReadCommand> that other
 * commands receive, so this injector supplies what runs behind that pipe. As with the other
 * injectors, providers are held until injectMembers resolves them one by one and passes each value
 * to a public static setter.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evvelio.service.database.SummaryDao;
import ru.evvelio.service.network.LibraryApiService;
import ru.evvelio.service.util.RxPreferences;

public final class SetReadCommand_MembersInjector implements MembersInjector<SetReadCommand> {
  private final Provider<LibraryApiService> libraryApiServiceProvider;

  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<SummaryDao> summaryDaoProvider;

  /**
   * The argument order is API service, preferences, DAO. It differs from
   * SetConsumingProgressCommand's injector, so callers must follow this signature and not copy
   * that one.
   */
  public SetReadCommand_MembersInjector(Provider<LibraryApiService> libraryApiServiceProvider, Provider<RxPreferences> preferencesProvider, Provider<SummaryDao> summaryDaoProvider) {
    this.libraryApiServiceProvider = libraryApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.summaryDaoProvider = summaryDaoProvider;
  }

  public static MembersInjector<SetReadCommand> create(Provider<LibraryApiService> libraryApiServiceProvider, Provider<RxPreferences> preferencesProvider, Provider<SummaryDao> summaryDaoProvider) {
    return new SetReadCommand_MembersInjector(libraryApiServiceProvider, preferencesProvider, summaryDaoProvider);
  }

  @Override
  public void injectMembers(SetReadCommand instance) {
    // Each get happens at injection time, not at construction time. A provider that yields a new
    // object per call gives every injected command its own instance.
    SetReadCommand_MembersInjector.injectLibraryApiService(instance, libraryApiServiceProvider.get());
    SetReadCommand_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    SetReadCommand_MembersInjector.injectSummaryDao(instance, summaryDaoProvider.get());
  }

  public static void injectLibraryApiService(SetReadCommand instance, LibraryApiService libraryApiService) {
    // This is a plain overwrite of a non-private field, with no validation of the argument.
    instance.libraryApiService = libraryApiService;
  }

  public static void injectPreferences(SetReadCommand instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectSummaryDao(SetReadCommand instance, SummaryDao summaryDao) {
    instance.summaryDao = summaryDao;
  }
}
