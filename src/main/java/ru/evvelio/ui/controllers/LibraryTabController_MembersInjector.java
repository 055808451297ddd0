/*
 * Gives a LibraryTabController its book-list action pipe for Dagger field injection; the single
 * provider is stored at construction and read once in every injectMembers call.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.GetBookListCommand;

/**
 * Keeps only the provider, so one injector can serve many tab controllers.
 */
public final class LibraryTabController_MembersInjector implements MembersInjector<LibraryTabController> {
  private final Provider<ActionPipe<GetBookListCommand>> getBookListCommandProvider;

  public LibraryTabController_MembersInjector(Provider<ActionPipe<GetBookListCommand>> getBookListCommandProvider) {
    this.getBookListCommandProvider = getBookListCommandProvider;
  }

  public static MembersInjector<LibraryTabController> create(Provider<ActionPipe<GetBookListCommand>> getBookListCommandProvider) {
    return new LibraryTabController_MembersInjector(getBookListCommandProvider);
  }

  @Override
  public void injectMembers(LibraryTabController instance) {
    LibraryTabController_MembersInjector.injectGetBookListCommand(instance, getBookListCommandProvider.get());
  }

  /**
   * Overwrites the field unconditionally, so a second injection replaces the pipe; passing a null
   * instance throws NullPointerException.
   */
  public static void injectGetBookListCommand(LibraryTabController instance, ActionPipe<GetBookListCommand> getBookListCommand) {
    instance.getBookListCommand = getBookListCommand;
  }
}
