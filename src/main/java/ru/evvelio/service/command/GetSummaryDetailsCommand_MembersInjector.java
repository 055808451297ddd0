/*
 * Wires four dependencies into a GetSummaryDetailsCommand under Dagger's MembersInjector contract:
 * a LibraryApiService, an ActionPipe typed to LoadFileCommand, a SummaryDao and RxPreferences. The
 * constructor and create take the providers in that order, which differs from the order the fields
 * are declared in. Because every provider has a distinct type, a mismatched argument order fails
 * to compile rather than crossing wires. injectMembers pulls one value from each provider and
 * hands it to the matching static helper.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;

import io.janet.ActionPipe;

import javax.inject.Provider;

import ru.evvelio.service.database.SummaryDao;
import ru.evvelio.service.network.LibraryApiService;
import ru.evvelio.service.util.RxPreferences;

public final class GetSummaryDetailsCommand_MembersInjector
    implements MembersInjector<GetSummaryDetailsCommand> {
  /**
   * Yields an ActionPipe parameterised with LoadFileCommand, the one command-pipe dependency this
   * injector supplies.
   */
  private final Provider<ActionPipe<LoadFileCommand>> loadFileCommandProvider;

  private final Provider<LibraryApiService> libraryApiServiceProvider;

  private final Provider<SummaryDao> summaryDaoProvider;

  private final Provider<RxPreferences> preferencesProvider;

  public GetSummaryDetailsCommand_MembersInjector(Provider<LibraryApiService> libraryApiServiceProvider,
      Provider<ActionPipe<LoadFileCommand>> loadFileCommandProvider,
      Provider<SummaryDao> summaryDaoProvider, Provider<RxPreferences> preferencesProvider) {
    this.libraryApiServiceProvider = libraryApiServiceProvider;
    this.loadFileCommandProvider = loadFileCommandProvider;
    this.summaryDaoProvider = summaryDaoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<GetSummaryDetailsCommand> create(
      Provider<LibraryApiService> libraryApiServiceProvider,
      Provider<ActionPipe<LoadFileCommand>> loadFileCommandProvider,
      Provider<SummaryDao> summaryDaoProvider, Provider<RxPreferences> preferencesProvider) {
    return new GetSummaryDetailsCommand_MembersInjector(
        libraryApiServiceProvider,
        loadFileCommandProvider,
        summaryDaoProvider,
        preferencesProvider);
  }

  /**
   * Writes fields in the order library service, file pipe, DAO, preferences. A provider that
   * throws leaves the fields after it unset for this call.
   */
  @Override
  public void injectMembers(GetSummaryDetailsCommand instance) {
    injectLibraryApiService(instance, libraryApiServiceProvider.get());
    injectLoadFileCommand(instance, loadFileCommandProvider.get());
    injectSummaryDao(instance, summaryDaoProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectLibraryApiService(GetSummaryDetailsCommand instance,
      LibraryApiService libraryApiService) {
    instance.libraryApiService = libraryApiService;
  }

  public static void injectLoadFileCommand(GetSummaryDetailsCommand instance,
      ActionPipe<LoadFileCommand> loadFileCommand) {
    instance.loadFileCommand = loadFileCommand;
  }

  public static void injectSummaryDao(GetSummaryDetailsCommand instance, SummaryDao summaryDao) {
    instance.summaryDao = summaryDao;
  }

  public static void injectPreferences(GetSummaryDetailsCommand instance,
      RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
