/*
 * Puts four collaborators into a SetConsumingProgressCommand through field assignment rather than
 * its constructor: the library API service, the summary DAO, the preferences and a pipe for
 * SetReadCommand. The injector holds one provider per field and resolves none of them until
 * injectMembers is called. Each value then goes through a public static setter, so tests or other
 * injectors can set a single field without building the whole injector.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.database.SummaryDao;
import ru.evvelio.service.network.LibraryApiService;
import ru.evvelio.service.util.RxPreferences;

public final class SetConsumingProgressCommand_MembersInjector implements MembersInjector<SetConsumingProgressCommand> {
  private final Provider<LibraryApiService> libraryApiServiceProvider;

  private final Provider<SummaryDao> summaryDaoProvider;

  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<ActionPipe<SetReadCommand>> setReadCommandProvider;

  /**
   * The four providers are only stored here. A provider that would fail on get only fails later,
   * inside injectMembers.
   */
  public SetConsumingProgressCommand_MembersInjector(Provider<LibraryApiService> libraryApiServiceProvider, Provider<SummaryDao> summaryDaoProvider, Provider<RxPreferences> preferencesProvider, Provider<ActionPipe<SetReadCommand>> setReadCommandProvider) {
    this.libraryApiServiceProvider = libraryApiServiceProvider;
    this.summaryDaoProvider = summaryDaoProvider;
    this.preferencesProvider = preferencesProvider;
    this.setReadCommandProvider = setReadCommandProvider;
  }

  public static MembersInjector<SetConsumingProgressCommand> create(Provider<LibraryApiService> libraryApiServiceProvider, Provider<SummaryDao> summaryDaoProvider, Provider<RxPreferences> preferencesProvider, Provider<ActionPipe<SetReadCommand>> setReadCommandProvider) {
    return new SetConsumingProgressCommand_MembersInjector(libraryApiServiceProvider, summaryDaoProvider, preferencesProvider, setReadCommandProvider);
  }

  @Override
  public void injectMembers(SetConsumingProgressCommand instance) {
    // The calls run top to bottom. An exception from one get leaves the later fields, such as the
    // pipe, at their default of null.
    SetConsumingProgressCommand_MembersInjector.injectLibraryApiService(instance, libraryApiServiceProvider.get());
    SetConsumingProgressCommand_MembersInjector.injectSummaryDao(instance, summaryDaoProvider.get());
    SetConsumingProgressCommand_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    // The pipe lets this command pass work to SetReadCommand. It is the same pipe type that
    // SendCachedStatusCommand receives, but whether it is the same instance is decided by the
    // provider.
    SetConsumingProgressCommand_MembersInjector.injectSetReadCommand(instance, setReadCommandProvider.get());
  }

  public static void injectLibraryApiService(SetConsumingProgressCommand instance, LibraryApiService libraryApiService) {
    // This is a direct write to a package-visible field. It has no null check, and calling it
    // again simply overwrites the earlier value.
    instance.libraryApiService = libraryApiService;
  }

  public static void injectSummaryDao(SetConsumingProgressCommand instance, SummaryDao summaryDao) {
    instance.summaryDao = summaryDao;
  }

  public static void injectPreferences(SetConsumingProgressCommand instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectSetReadCommand(SetConsumingProgressCommand instance, ActionPipe<SetReadCommand> setReadCommand) {
    instance.setReadCommand = setReadCommand;
  }
}
