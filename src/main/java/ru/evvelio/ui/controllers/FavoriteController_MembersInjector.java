/*
 * Sets FavoriteController's four command pipes (get favourites, set favourite, set read and
 * remind) from the providers passed to create or the constructor. The providers are stored and
 * queried only in injectMembers, which calls get() on each once per injection. The static inject
 * methods each write one field directly and can be used on their own.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.GetFavoriteCommand;
import ru.evvelio.service.command.RemindCommand;
import ru.evvelio.service.command.SetFavoriteCommand;
import ru.evvelio.service.command.SetReadCommand;

public final class FavoriteController_MembersInjector implements MembersInjector<FavoriteController> {
  private final Provider<ActionPipe<GetFavoriteCommand>> getFavoriteCommandProvider;

  private final Provider<ActionPipe<SetFavoriteCommand>> setFavoriteCommandProvider;

  private final Provider<ActionPipe<SetReadCommand>> setReadCommandProvider;

  private final Provider<ActionPipe<RemindCommand>> remindCommandProvider;

  public FavoriteController_MembersInjector(Provider<ActionPipe<GetFavoriteCommand>> getFavoriteCommandProvider, Provider<ActionPipe<SetFavoriteCommand>> setFavoriteCommandProvider, Provider<ActionPipe<SetReadCommand>> setReadCommandProvider, Provider<ActionPipe<RemindCommand>> remindCommandProvider) {
    this.getFavoriteCommandProvider = getFavoriteCommandProvider;
    this.setFavoriteCommandProvider = setFavoriteCommandProvider;
    this.setReadCommandProvider = setReadCommandProvider;
    this.remindCommandProvider = remindCommandProvider;
  }

  public static MembersInjector<FavoriteController> create(Provider<ActionPipe<GetFavoriteCommand>> getFavoriteCommandProvider, Provider<ActionPipe<SetFavoriteCommand>> setFavoriteCommandProvider, Provider<ActionPipe<SetReadCommand>> setReadCommandProvider, Provider<ActionPipe<RemindCommand>> remindCommandProvider) {
    return new FavoriteController_MembersInjector(getFavoriteCommandProvider, setFavoriteCommandProvider, setReadCommandProvider, remindCommandProvider);
  }

  @Override
  public void injectMembers(FavoriteController instance) {
    // Assigns the fields in a fixed order: get favourites, set favourite, set read, then remind. A
    // repeated injection fetches all four again and overwrites them.
    FavoriteController_MembersInjector.injectGetFavoriteCommand(instance, getFavoriteCommandProvider.get());
    FavoriteController_MembersInjector.injectSetFavoriteCommand(instance, setFavoriteCommandProvider.get());
    FavoriteController_MembersInjector.injectSetReadCommand(instance, setReadCommandProvider.get());
    FavoriteController_MembersInjector.injectRemindCommand(instance, remindCommandProvider.get());
  }

  /**
   * Each of these writes the controller's field directly, so every pipe field must stay
   * non-private.
   */
  public static void injectGetFavoriteCommand(FavoriteController instance, ActionPipe<GetFavoriteCommand> getFavoriteCommand) {
    instance.getFavoriteCommand = getFavoriteCommand;
  }

  public static void injectSetFavoriteCommand(FavoriteController instance, ActionPipe<SetFavoriteCommand> setFavoriteCommand) {
    instance.setFavoriteCommand = setFavoriteCommand;
  }

  /**
   * The set-read pipe is supplied here alongside the favourite pipes, from its own provider.
   */
  public static void injectSetReadCommand(FavoriteController instance, ActionPipe<SetReadCommand> setReadCommand) {
    instance.setReadCommand = setReadCommand;
  }

  /**
   * Stores the remind pipe as passed, with no check.
   */
  public static void injectRemindCommand(FavoriteController instance, ActionPipe<RemindCommand> remindCommand) {
    instance.remindCommand = remindCommand;
  }
}
