/*
 * Fills a ReadingEpubController with the same four action pipes as the audio reading injector
 * (user books, remind, favorite and read) for Dagger field injection. Both injectors take the
 * providers in the same order and write the fields in the same order. The providers are held in
 * final fields from construction and read only in injectMembers. That method gets one value from
 * each and assigns it through a static setter, in constructor order. Whether the epub and audio
 * reading controllers end up with the same pipe objects depends on the providers given to each
 * injector.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.GetUserBooksCommand;
import ru.evvelio.service.command.RemindCommand;
import ru.evvelio.service.command.SetFavoriteCommand;
import ru.evvelio.service.command.SetReadCommand;

/**
 * Holds no state besides the providers, so the same injector can fill several controllers.
 */
public final class ReadingEpubController_MembersInjector implements MembersInjector<ReadingEpubController> {
  private final Provider<ActionPipe<GetUserBooksCommand>> getUserBooksCommandProvider;

  private final Provider<ActionPipe<RemindCommand>> remindCommandProvider;

  private final Provider<ActionPipe<SetFavoriteCommand>> setFavoriteCommandProvider;

  private final Provider<ActionPipe<SetReadCommand>> setReadCommandProvider;

  public ReadingEpubController_MembersInjector(Provider<ActionPipe<GetUserBooksCommand>> getUserBooksCommandProvider, Provider<ActionPipe<RemindCommand>> remindCommandProvider, Provider<ActionPipe<SetFavoriteCommand>> setFavoriteCommandProvider, Provider<ActionPipe<SetReadCommand>> setReadCommandProvider) {
    this.getUserBooksCommandProvider = getUserBooksCommandProvider;
    this.remindCommandProvider = remindCommandProvider;
    this.setFavoriteCommandProvider = setFavoriteCommandProvider;
    this.setReadCommandProvider = setReadCommandProvider;
  }

  public static MembersInjector<ReadingEpubController> create(Provider<ActionPipe<GetUserBooksCommand>> getUserBooksCommandProvider, Provider<ActionPipe<RemindCommand>> remindCommandProvider, Provider<ActionPipe<SetFavoriteCommand>> setFavoriteCommandProvider, Provider<ActionPipe<SetReadCommand>> setReadCommandProvider) {
    return new ReadingEpubController_MembersInjector(getUserBooksCommandProvider, remindCommandProvider, setFavoriteCommandProvider, setReadCommandProvider);
  }

  @Override
  public void injectMembers(ReadingEpubController instance) {
    // Writes run in constructor order; a throwing provider leaves the later fields unassigned for
    // this call.
    ReadingEpubController_MembersInjector.injectGetUserBooksCommand(instance, getUserBooksCommandProvider.get());
    ReadingEpubController_MembersInjector.injectRemindCommand(instance, remindCommandProvider.get());
    ReadingEpubController_MembersInjector.injectSetFavoriteCommand(instance, setFavoriteCommandProvider.get());
    ReadingEpubController_MembersInjector.injectSetReadCommand(instance, setReadCommandProvider.get());
  }

  public static void injectGetUserBooksCommand(ReadingEpubController instance, ActionPipe<GetUserBooksCommand> getUserBooksCommand) {
    instance.getUserBooksCommand = getUserBooksCommand;
  }

  public static void injectRemindCommand(ReadingEpubController instance, ActionPipe<RemindCommand> remindCommand) {
    instance.remindCommand = remindCommand;
  }

  public static void injectSetFavoriteCommand(ReadingEpubController instance, ActionPipe<SetFavoriteCommand> setFavoriteCommand) {
    instance.setFavoriteCommand = setFavoriteCommand;
  }

  /**
   * Overwrites setReadCommand on the controller with the given pipe, whatever it held before, null
   * included.
   */
  public static void injectSetReadCommand(ReadingEpubController instance, ActionPipe<SetReadCommand> setReadCommand) {
    instance.setReadCommand = setReadCommand;
  }
}
