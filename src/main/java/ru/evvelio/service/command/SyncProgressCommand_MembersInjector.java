/*
 * Wires a SyncProgressCommand to two other commands and to preferences. It gives it an ActionPipe
 * for GetSummaryByIdCommand, an ActionPipe for SetConsumingProgressCommand and the RxPreferences.
 * This command gets pipes rather than a DAO or API service, so it reaches data only through those
 * other commands. injectMembers resolves the three providers in order and passes each result to a
 * public static setter.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.util.RxPreferences;

public final class SyncProgressCommand_MembersInjector implements MembersInjector<SyncProgressCommand> {
  private final Provider<ActionPipe<GetSummaryByIdCommand>> getSummaryByIdCommandProvider;

  private final Provider<ActionPipe<SetConsumingProgressCommand>> setProgressCommandProvider;

  private final Provider<RxPreferences> preferencesProvider;

  /**
   * The providers are stored as given, and create forwards them in the same order. The two pipe
   * providers differ only in their type argument, so they cannot be swapped by mistake without a
   * compile error.
   */
  public SyncProgressCommand_MembersInjector(Provider<ActionPipe<GetSummaryByIdCommand>> getSummaryByIdCommandProvider, Provider<ActionPipe<SetConsumingProgressCommand>> setProgressCommandProvider, Provider<RxPreferences> preferencesProvider) {
    this.getSummaryByIdCommandProvider = getSummaryByIdCommandProvider;
    this.setProgressCommandProvider = setProgressCommandProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SyncProgressCommand> create(Provider<ActionPipe<GetSummaryByIdCommand>> getSummaryByIdCommandProvider, Provider<ActionPipe<SetConsumingProgressCommand>> setProgressCommandProvider, Provider<RxPreferences> preferencesProvider) {
    return new SyncProgressCommand_MembersInjector(getSummaryByIdCommandProvider, setProgressCommandProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SyncProgressCommand instance) {
    // The two pipes are set before preferences. An exception while getting either pipe leaves
    // preferences unset as well.
    SyncProgressCommand_MembersInjector.injectGetSummaryByIdCommand(instance, getSummaryByIdCommandProvider.get());
    SyncProgressCommand_MembersInjector.injectSetProgressCommand(instance, setProgressCommandProvider.get());
    SyncProgressCommand_MembersInjector.injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectGetSummaryByIdCommand(SyncProgressCommand instance, ActionPipe<GetSummaryByIdCommand> getSummaryByIdCommand) {
    instance.getSummaryByIdCommand = getSummaryByIdCommand;
  }

  public static void injectSetProgressCommand(SyncProgressCommand instance, ActionPipe<SetConsumingProgressCommand> setProgressCommand) {
    // The field is named setProgressCommand, though the pipe carries SetConsumingProgressCommand.
    // Renaming the field means renaming it here too.
    instance.setProgressCommand = setProgressCommand;
  }

  public static void injectPreferences(SyncProgressCommand instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
