/*
 * Fills a ReadController with a read-books action pipe plus the favorite, read and remind command
 * pipes for Dagger field injection. It follows the library-list injector, with GetReadBooksCommand
 * in place of the book-list command and the same parameter order. The providers are kept from
 * construction, and injectMembers reads each once per call and assigns the result through a static
 * setter.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.GetReadBooksCommand;
import ru.evvelio.service.command.RemindCommand;
import ru.evvelio.service.command.SetFavoriteCommand;
import ru.evvelio.service.command.SetReadCommand;

/**
 * Holds only final providers, so it keeps no per-controller state and can be reused.
 */
public final class ReadController_MembersInjector implements MembersInjector<ReadController> {
  private final Provider<ActionPipe<GetReadBooksCommand>> getReadBooksCommandProvider;

  private final Provider<ActionPipe<SetFavoriteCommand>> setFavoriteCommandProvider;

  private final Provider<ActionPipe<SetReadCommand>> setReadCommandProvider;

  private final Provider<ActionPipe<RemindCommand>> remindCommandProvider;

  /**
   * Parameters must follow the order read-books, favorite, read, remind, matching create.
   */
  public ReadController_MembersInjector(Provider<ActionPipe<GetReadBooksCommand>> getReadBooksCommandProvider, Provider<ActionPipe<SetFavoriteCommand>> setFavoriteCommandProvider, Provider<ActionPipe<SetReadCommand>> setReadCommandProvider, Provider<ActionPipe<RemindCommand>> remindCommandProvider) {
    this.getReadBooksCommandProvider = getReadBooksCommandProvider;
    this.setFavoriteCommandProvider = setFavoriteCommandProvider;
    this.setReadCommandProvider = setReadCommandProvider;
    this.remindCommandProvider = remindCommandProvider;
  }

  public static MembersInjector<ReadController> create(Provider<ActionPipe<GetReadBooksCommand>> getReadBooksCommandProvider, Provider<ActionPipe<SetFavoriteCommand>> setFavoriteCommandProvider, Provider<ActionPipe<SetReadCommand>> setReadCommandProvider, Provider<ActionPipe<RemindCommand>> remindCommandProvider) {
    return new ReadController_MembersInjector(getReadBooksCommandProvider, setFavoriteCommandProvider, setReadCommandProvider, remindCommandProvider);
  }

  @Override
  public void injectMembers(ReadController instance) {
    // Values are taken and written one at a time; a throwing provider leaves the pipes after it
    // unset.
    ReadController_MembersInjector.injectGetReadBooksCommand(instance, getReadBooksCommandProvider.get());
    ReadController_MembersInjector.injectSetFavoriteCommand(instance, setFavoriteCommandProvider.get());
    ReadController_MembersInjector.injectSetReadCommand(instance, setReadCommandProvider.get());
    ReadController_MembersInjector.injectRemindCommand(instance, remindCommandProvider.get());
  }

  public static void injectGetReadBooksCommand(ReadController instance, ActionPipe<GetReadBooksCommand> getReadBooksCommand) {
    instance.getReadBooksCommand = getReadBooksCommand;
  }

  public static void injectSetFavoriteCommand(ReadController instance, ActionPipe<SetFavoriteCommand> setFavoriteCommand) {
    instance.setFavoriteCommand = setFavoriteCommand;
  }

  public static void injectSetReadCommand(ReadController instance, ActionPipe<SetReadCommand> setReadCommand) {
    instance.setReadCommand = setReadCommand;
  }

  /**
   * Assigns the remind pipe directly; repeat calls overwrite it.
   */
  public static void injectRemindCommand(ReadController instance, ActionPipe<RemindCommand> remindCommand) {
    instance.remindCommand = remindCommand;
  }
}
