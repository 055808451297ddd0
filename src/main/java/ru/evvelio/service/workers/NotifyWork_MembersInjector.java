/*
 * Gives an existing NotifyWork its RxPreferences and its ActionPipe for GetSummaryByIdCommand by
 * writing the preferences and getSummaryByIdCommand fields. create stores the providers, and
 * injectMembers takes one value from each, in that order, and hands it to the static setter for
 * that field. Until injectMembers or both setters have run on an instance, those fields hold
 * whatever NotifyWork itself starts them with.
 */
package ru.evvelio.service.workers;

import dagger.MembersInjector;

import io.janet.ActionPipe;

import javax.inject.Provider;

import ru.evvelio.service.command.GetSummaryByIdCommand;
import ru.evvelio.service.util.RxPreferences;

public final class NotifyWork_MembersInjector implements MembersInjector<NotifyWork> {
  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<ActionPipe<GetSummaryByIdCommand>> getSummaryByIdCommandProvider;

  public NotifyWork_MembersInjector(Provider<RxPreferences> preferencesProvider,
      Provider<ActionPipe<GetSummaryByIdCommand>> getSummaryByIdCommandProvider) {
    this.preferencesProvider = preferencesProvider;
    this.getSummaryByIdCommandProvider = getSummaryByIdCommandProvider;
  }

  public static MembersInjector<NotifyWork> create(Provider<RxPreferences> preferencesProvider,
      Provider<ActionPipe<GetSummaryByIdCommand>> getSummaryByIdCommandProvider) {
    return new NotifyWork_MembersInjector(preferencesProvider, getSummaryByIdCommandProvider);
  }

  @Override
  public void injectMembers(NotifyWork instance) {
    injectPreferences(instance, preferencesProvider.get());
    // This runs only after preferences is set, so an exception here leaves a NotifyWork with
    // preferences but no command pipe.
    injectGetSummaryByIdCommand(instance, getSummaryByIdCommandProvider.get());
  }

  public static void injectPreferences(NotifyWork instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectGetSummaryByIdCommand(NotifyWork instance,
      ActionPipe<GetSummaryByIdCommand> getSummaryByIdCommand) {
    instance.getSummaryByIdCommand = getSummaryByIdCommand;
  }
}
