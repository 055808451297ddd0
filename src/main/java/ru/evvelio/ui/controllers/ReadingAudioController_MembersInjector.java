/*
 * Fills a ReadingAudioController with a user-books action pipe and the remind, favorite and read
 * command pipes for Dagger field injection. The parameter order differs from the library-list
 * injector: user books, then remind, favorite and read. injectMembers writes the fields in that
 * same order. The providers are stored unread at construction, and each is asked for one value per
 * injectMembers call. That value is handed to a static setter that assigns the controller field
 * directly.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.GetUserBooksCommand;
import ru.evvelio.service.command.RemindCommand;
import ru.evvelio.service.command.SetFavoriteCommand;
import ru.evvelio.service.command.SetReadCommand;

public final class ReadingAudioController_MembersInjector implements MembersInjector<ReadingAudioController> {
  private final Provider<ActionPipe<GetUserBooksCommand>> getUserBooksCommandProvider;

  private final Provider<ActionPipe<RemindCommand>> remindCommandProvider;

  private final Provider<ActionPipe<SetFavoriteCommand>> setFavoriteCommandProvider;

  private final Provider<ActionPipe<SetReadCommand>> setReadCommandProvider;

  /**
   * Every parameter is a Provider of a differently typed ActionPipe, so passing them in the wrong
   * order does not compile.
   */
  public ReadingAudioController_MembersInjector(Provider<ActionPipe<GetUserBooksCommand>> getUserBooksCommandProvider, Provider<ActionPipe<RemindCommand>> remindCommandProvider, Provider<ActionPipe<SetFavoriteCommand>> setFavoriteCommandProvider, Provider<ActionPipe<SetReadCommand>> setReadCommandProvider) {
    this.getUserBooksCommandProvider = getUserBooksCommandProvider;
    this.remindCommandProvider = remindCommandProvider;
    this.setFavoriteCommandProvider = setFavoriteCommandProvider;
    this.setReadCommandProvider = setReadCommandProvider;
  }

  public static MembersInjector<ReadingAudioController> create(Provider<ActionPipe<GetUserBooksCommand>> getUserBooksCommandProvider, Provider<ActionPipe<RemindCommand>> remindCommandProvider, Provider<ActionPipe<SetFavoriteCommand>> setFavoriteCommandProvider, Provider<ActionPipe<SetReadCommand>> setReadCommandProvider) {
    return new ReadingAudioController_MembersInjector(getUserBooksCommandProvider, remindCommandProvider, setFavoriteCommandProvider, setReadCommandProvider);
  }

  @Override
  public void injectMembers(ReadingAudioController instance) {
    // If a provider throws partway, the fields after it stay unassigned for this call.
    ReadingAudioController_MembersInjector.injectGetUserBooksCommand(instance, getUserBooksCommandProvider.get());
    ReadingAudioController_MembersInjector.injectRemindCommand(instance, remindCommandProvider.get());
    ReadingAudioController_MembersInjector.injectSetFavoriteCommand(instance, setFavoriteCommandProvider.get());
    ReadingAudioController_MembersInjector.injectSetReadCommand(instance, setReadCommandProvider.get());
  }

  /**
   * Static, so it can set this one field without an injector instance; it does a plain assignment
   * with no null check.
   */
  public static void injectGetUserBooksCommand(ReadingAudioController instance, ActionPipe<GetUserBooksCommand> getUserBooksCommand) {
    instance.getUserBooksCommand = getUserBooksCommand;
  }

  public static void injectRemindCommand(ReadingAudioController instance, ActionPipe<RemindCommand> remindCommand) {
    instance.remindCommand = remindCommand;
  }

  public static void injectSetFavoriteCommand(ReadingAudioController instance, ActionPipe<SetFavoriteCommand> setFavoriteCommand) {
    instance.setFavoriteCommand = setFavoriteCommand;
  }

  public static void injectSetReadCommand(ReadingAudioController instance, ActionPipe<SetReadCommand> setReadCommand) {
    instance.setReadCommand = setReadCommand;
  }
}
