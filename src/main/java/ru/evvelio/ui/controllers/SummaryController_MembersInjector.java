/*
 * Fills nine fields of a SummaryController: eight ActionPipes for summary details, subscription
 * status from the network, favorites, consuming progress, summaries by id, read marking, book
 * lists and reminders, plus an RxPreferences. The constructor and create keep the nine providers.
 * injectMembers reads them one by one in declaration order and forwards each result to a static
 * setter that writes the matching field. The static setters also let one field be set in isolation
 * without creating this injector.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.GetBookListCommand;
import ru.evvelio.service.command.GetSubscriptionStatusFromNetCommand;
import ru.evvelio.service.command.GetSummariesByIdCommand;
import ru.evvelio.service.command.GetSummaryDetailsCommand;
import ru.evvelio.service.command.RemindCommand;
import ru.evvelio.service.command.SetConsumingProgressCommand;
import ru.evvelio.service.command.SetFavoriteCommand;
import ru.evvelio.service.command.SetReadCommand;
import ru.evvelio.service.util.RxPreferences;

public final class SummaryController_MembersInjector implements MembersInjector<SummaryController> {
  /**
   * Read first in injectMembers, so the details pipe is assigned before any other field is
   * touched.
   */
  private final Provider<ActionPipe<GetSummaryDetailsCommand>> getSummaryDetailsCommandProvider;

  private final Provider<ActionPipe<GetSubscriptionStatusFromNetCommand>> getSubscriptionStatusFromNetCommandProvider;

  private final Provider<ActionPipe<SetFavoriteCommand>> setFavoriteCommandProvider;

  /**
   * Yields ActionPipe<SetConsumingProgressCommand>, and the controller field it feeds is named
   * setReadProgress.
   */
  private final Provider<ActionPipe<SetConsumingProgressCommand>> setReadProgressProvider;

  /**
   * Pipes for GetSummariesByIdCommand, a command type distinct from the GetSummaryByIdCommand
   * given to TestResultController.
   */
  private final Provider<ActionPipe<GetSummariesByIdCommand>> getSummariesByIdCommandProvider;

  /**
   * Separate from setReadProgressProvider: this one carries SetReadCommand, so the controller
   * holds two distinct pipe types for progress and for read marking.
   */
  private final Provider<ActionPipe<SetReadCommand>> setReadCommandProvider;

  private final Provider<ActionPipe<GetBookListCommand>> getBookListCommandProvider;

  private final Provider<ActionPipe<RemindCommand>> remindCommandProvider;

  private final Provider<RxPreferences> preferencesProvider;

  /**
   * Nine positional provider parameters; each has a different generic type, so passing one in the
   * wrong slot fails to compile rather than wiring the wrong pipe.
   */
  public SummaryController_MembersInjector(Provider<ActionPipe<GetSummaryDetailsCommand>> getSummaryDetailsCommandProvider, Provider<ActionPipe<GetSubscriptionStatusFromNetCommand>> getSubscriptionStatusFromNetCommandProvider, Provider<ActionPipe<SetFavoriteCommand>> setFavoriteCommandProvider, Provider<ActionPipe<SetConsumingProgressCommand>> setReadProgressProvider, Provider<ActionPipe<GetSummariesByIdCommand>> getSummariesByIdCommandProvider, Provider<ActionPipe<SetReadCommand>> setReadCommandProvider, Provider<ActionPipe<GetBookListCommand>> getBookListCommandProvider, Provider<ActionPipe<RemindCommand>> remindCommandProvider, Provider<RxPreferences> preferencesProvider) {
    this.getSummaryDetailsCommandProvider = getSummaryDetailsCommandProvider;
    this.getSubscriptionStatusFromNetCommandProvider = getSubscriptionStatusFromNetCommandProvider;
    this.setFavoriteCommandProvider = setFavoriteCommandProvider;
    this.setReadProgressProvider = setReadProgressProvider;
    this.getSummariesByIdCommandProvider = getSummariesByIdCommandProvider;
    this.setReadCommandProvider = setReadCommandProvider;
    this.getBookListCommandProvider = getBookListCommandProvider;
    this.remindCommandProvider = remindCommandProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SummaryController> create(Provider<ActionPipe<GetSummaryDetailsCommand>> getSummaryDetailsCommandProvider, Provider<ActionPipe<GetSubscriptionStatusFromNetCommand>> getSubscriptionStatusFromNetCommandProvider, Provider<ActionPipe<SetFavoriteCommand>> setFavoriteCommandProvider, Provider<ActionPipe<SetConsumingProgressCommand>> setReadProgressProvider, Provider<ActionPipe<GetSummariesByIdCommand>> getSummariesByIdCommandProvider, Provider<ActionPipe<SetReadCommand>> setReadCommandProvider, Provider<ActionPipe<GetBookListCommand>> getBookListCommandProvider, Provider<ActionPipe<RemindCommand>> remindCommandProvider, Provider<RxPreferences> preferencesProvider) {
    return new SummaryController_MembersInjector(getSummaryDetailsCommandProvider, getSubscriptionStatusFromNetCommandProvider, setFavoriteCommandProvider, setReadProgressProvider, getSummariesByIdCommandProvider, setReadCommandProvider, getBookListCommandProvider, remindCommandProvider, preferencesProvider);
  }

  /**
   * Nine get() calls in a fixed order; if, for example, the sixth provider
   * (setReadCommandProvider) throws, the first five fields are set and the last four keep their
   * previous values.
   */
  @Override
  public void injectMembers(SummaryController instance) {
    SummaryController_MembersInjector.injectGetSummaryDetailsCommand(instance, getSummaryDetailsCommandProvider.get());
    SummaryController_MembersInjector.injectGetSubscriptionStatusFromNetCommand(instance, getSubscriptionStatusFromNetCommandProvider.get());
    SummaryController_MembersInjector.injectSetFavoriteCommand(instance, setFavoriteCommandProvider.get());
    SummaryController_MembersInjector.injectSetReadProgress(instance, setReadProgressProvider.get());
    SummaryController_MembersInjector.injectGetSummariesByIdCommand(instance, getSummariesByIdCommandProvider.get());
    SummaryController_MembersInjector.injectSetReadCommand(instance, setReadCommandProvider.get());
    SummaryController_MembersInjector.injectGetBookListCommand(instance, getBookListCommandProvider.get());
    SummaryController_MembersInjector.injectRemindCommand(instance, remindCommandProvider.get());
    SummaryController_MembersInjector.injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectGetSummaryDetailsCommand(SummaryController instance, ActionPipe<GetSummaryDetailsCommand> getSummaryDetailsCommand) {
    instance.getSummaryDetailsCommand = getSummaryDetailsCommand;
  }

  public static void injectGetSubscriptionStatusFromNetCommand(SummaryController instance, ActionPipe<GetSubscriptionStatusFromNetCommand> getSubscriptionStatusFromNetCommand) {
    instance.getSubscriptionStatusFromNetCommand = getSubscriptionStatusFromNetCommand;
  }

  public static void injectSetFavoriteCommand(SummaryController instance, ActionPipe<SetFavoriteCommand> setFavoriteCommand) {
    instance.setFavoriteCommand = setFavoriteCommand;
  }

  /**
   * Paired with setReadProgressProvider; renaming the controller field setReadProgress means
   * changing this assignment too.
   */
  public static void injectSetReadProgress(SummaryController instance, ActionPipe<SetConsumingProgressCommand> setReadProgress) {
    instance.setReadProgress = setReadProgress;
  }

  public static void injectGetSummariesByIdCommand(SummaryController instance, ActionPipe<GetSummariesByIdCommand> getSummariesByIdCommand) {
    instance.getSummariesByIdCommand = getSummariesByIdCommand;
  }

  public static void injectSetReadCommand(SummaryController instance, ActionPipe<SetReadCommand> setReadCommand) {
    instance.setReadCommand = setReadCommand;
  }

  public static void injectGetBookListCommand(SummaryController instance, ActionPipe<GetBookListCommand> getBookListCommand) {
    instance.getBookListCommand = getBookListCommand;
  }

  public static void injectRemindCommand(SummaryController instance, ActionPipe<RemindCommand> remindCommand) {
    instance.remindCommand = remindCommand;
  }

  /**
   * Last step of injectMembers, so preferences is set only after all eight pipes were assigned
   * without a provider throwing.
   */
  public static void injectPreferences(SummaryController instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
