/*
 * Fills the single ActionPipe<GetUserBooksCommand> field of a ReadingTabController through
 * Dagger's MembersInjector contract. The constructor or create stores the provider, and
 * injectMembers later takes one value from it and hands it to the static setter, which writes the
 * field directly.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.GetUserBooksCommand;

public final class ReadingTabController_MembersInjector implements MembersInjector<ReadingTabController> {
  /**
   * Read once per injectMembers call, so each injection receives whatever the provider yields at
   * that moment.
   */
  private final Provider<ActionPipe<GetUserBooksCommand>> getUserBooksCommandProvider;

  public ReadingTabController_MembersInjector(Provider<ActionPipe<GetUserBooksCommand>> getUserBooksCommandProvider) {
    this.getUserBooksCommandProvider = getUserBooksCommandProvider;
  }

  public static MembersInjector<ReadingTabController> create(Provider<ActionPipe<GetUserBooksCommand>> getUserBooksCommandProvider) {
    return new ReadingTabController_MembersInjector(getUserBooksCommandProvider);
  }

  @Override
  public void injectMembers(ReadingTabController instance) {
    ReadingTabController_MembersInjector.injectGetUserBooksCommand(instance, getUserBooksCommandProvider.get());
  }

  /**
   * Assigns the field directly, so getUserBooksCommand in ReadingTabController must stay visible
   * to this package.
   */
  public static void injectGetUserBooksCommand(ReadingTabController instance, ActionPipe<GetUserBooksCommand> getUserBooksCommand) {
    instance.getUserBooksCommand = getUserBooksCommand;
  }
}
