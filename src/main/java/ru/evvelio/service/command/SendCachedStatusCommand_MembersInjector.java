/*
 * Sets four fields of an already built SendCachedStatusCommand: the preferences, the library API
 * service, the summary DAO and an ActionPipe typed to SetReadCommand. create and the constructor
 * only keep the four providers. Nothing is fetched until injectMembers runs, which calls get on
 * each provider in turn and hands the value to the matching public static setter. Those setters
 * can also be called one at a time, for example to put substitutes into a command.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.database.SummaryDao;
import ru.evvelio.service.network.LibraryApiService;
import ru.evvelio.service.util.RxPreferences;

public final class SendCachedStatusCommand_MembersInjector implements MembersInjector<SendCachedStatusCommand> {
  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<LibraryApiService> libraryApiServiceProvider;

  private final Provider<SummaryDao> summaryDaoProvider;

  private final Provider<ActionPipe<SetReadCommand>> setReadCommandProvider;

  /**
   * The parameter order here must match create and the four fields. Swapping two providers of the
   * same type would compile but would wire the wrong value.
   */
  public SendCachedStatusCommand_MembersInjector(Provider<RxPreferences> preferencesProvider, Provider<LibraryApiService> libraryApiServiceProvider, Provider<SummaryDao> summaryDaoProvider, Provider<ActionPipe<SetReadCommand>> setReadCommandProvider) {
    this.preferencesProvider = preferencesProvider;
    this.libraryApiServiceProvider = libraryApiServiceProvider;
    this.summaryDaoProvider = summaryDaoProvider;
    this.setReadCommandProvider = setReadCommandProvider;
  }

  public static MembersInjector<SendCachedStatusCommand> create(Provider<RxPreferences> preferencesProvider, Provider<LibraryApiService> libraryApiServiceProvider, Provider<SummaryDao> summaryDaoProvider, Provider<ActionPipe<SetReadCommand>> setReadCommandProvider) {
    return new SendCachedStatusCommand_MembersInjector(preferencesProvider, libraryApiServiceProvider, summaryDaoProvider, setReadCommandProvider);
  }

  @Override
  public void injectMembers(SendCachedStatusCommand instance) {
    // The fields are filled strictly in this order. If any provider's get throws, the fields after
    // it stay unset and the command is left partly injected.
    SendCachedStatusCommand_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    SendCachedStatusCommand_MembersInjector.injectLibraryApiService(instance, libraryApiServiceProvider.get());
    SendCachedStatusCommand_MembersInjector.injectSummaryDao(instance, summaryDaoProvider.get());
    // The command gets the pipe the provider returns at this moment. Whether other commands share
    // that pipe depends on how the provider is bound, not on this class.
    SendCachedStatusCommand_MembersInjector.injectSetReadCommand(instance, setReadCommandProvider.get());
  }

  public static void injectPreferences(SendCachedStatusCommand instance, RxPreferences preferences) {
    // Each setter stores its argument without checks, so null passes through. The target fields
    // must not be private for these assignments to compile.
    instance.preferences = preferences;
  }

  public static void injectLibraryApiService(SendCachedStatusCommand instance, LibraryApiService libraryApiService) {
    instance.libraryApiService = libraryApiService;
  }

  public static void injectSummaryDao(SendCachedStatusCommand instance, SummaryDao summaryDao) {
    instance.summaryDao = summaryDao;
  }

  public static void injectSetReadCommand(SendCachedStatusCommand instance, ActionPipe<SetReadCommand> setReadCommand) {
    instance.setReadCommand = setReadCommand;
  }
}
