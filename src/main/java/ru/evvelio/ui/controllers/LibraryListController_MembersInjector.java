/*
 * Fills a LibraryListController with four action pipes, for the book-list, favorite, read and
 * remind commands, as Dagger field injection. The constructor and create take the providers in
 * that order and keep them in final fields without calling them. injectMembers pulls one value
 * from each provider and passes it to its static setter in the same order. Each setter assigns one
 * controller field with no further logic. The same three write commands appear in the read-books
 * and reading injectors, so those controllers share pipes only when the providers return shared
 * instances.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.GetBookListCommand;
import ru.evvelio.service.command.RemindCommand;
import ru.evvelio.service.command.SetFavoriteCommand;
import ru.evvelio.service.command.SetReadCommand;

public final class LibraryListController_MembersInjector implements MembersInjector<LibraryListController> {
  private final Provider<ActionPipe<GetBookListCommand>> getBookListCommandProvider;

  private final Provider<ActionPipe<SetFavoriteCommand>> setFavoriteCommandProvider;

  private final Provider<ActionPipe<SetReadCommand>> setReadCommandProvider;

  private final Provider<ActionPipe<RemindCommand>> remindCommandProvider;

  /**
   * All four parameters are Providers of ActionPipe with different command types, so passing them
   * in the wrong order fails to compile rather than wiring the wrong pipe.
   */
  public LibraryListController_MembersInjector(Provider<ActionPipe<GetBookListCommand>> getBookListCommandProvider, Provider<ActionPipe<SetFavoriteCommand>> setFavoriteCommandProvider, Provider<ActionPipe<SetReadCommand>> setReadCommandProvider, Provider<ActionPipe<RemindCommand>> remindCommandProvider) {
    this.getBookListCommandProvider = getBookListCommandProvider;
    this.setFavoriteCommandProvider = setFavoriteCommandProvider;
    this.setReadCommandProvider = setReadCommandProvider;
    this.remindCommandProvider = remindCommandProvider;
  }

  public static MembersInjector<LibraryListController> create(Provider<ActionPipe<GetBookListCommand>> getBookListCommandProvider, Provider<ActionPipe<SetFavoriteCommand>> setFavoriteCommandProvider, Provider<ActionPipe<SetReadCommand>> setReadCommandProvider, Provider<ActionPipe<RemindCommand>> remindCommandProvider) {
    return new LibraryListController_MembersInjector(getBookListCommandProvider, setFavoriteCommandProvider, setReadCommandProvider, remindCommandProvider);
  }

  @Override
  public void injectMembers(LibraryListController instance) {
    // Writes happen top to bottom; if one provider throws, the pipes after it are left unassigned.
    LibraryListController_MembersInjector.injectGetBookListCommand(instance, getBookListCommandProvider.get());
    LibraryListController_MembersInjector.injectSetFavoriteCommand(instance, setFavoriteCommandProvider.get());
    LibraryListController_MembersInjector.injectSetReadCommand(instance, setReadCommandProvider.get());
    LibraryListController_MembersInjector.injectRemindCommand(instance, remindCommandProvider.get());
  }

  public static void injectGetBookListCommand(LibraryListController instance, ActionPipe<GetBookListCommand> getBookListCommand) {
    instance.getBookListCommand = getBookListCommand;
  }

  public static void injectSetFavoriteCommand(LibraryListController instance, ActionPipe<SetFavoriteCommand> setFavoriteCommand) {
    instance.setFavoriteCommand = setFavoriteCommand;
  }

  public static void injectSetReadCommand(LibraryListController instance, ActionPipe<SetReadCommand> setReadCommand) {
    instance.setReadCommand = setReadCommand;
  }

  public static void injectRemindCommand(LibraryListController instance, ActionPipe<RemindCommand> remindCommand) {
    instance.remindCommand = remindCommand;
  }
}
