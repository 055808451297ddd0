/*
 * Sets ChangePasswordController's change-password command pipe from its provider. create only
 * stores the provider; injectMembers fetches the pipe with get() each time it runs.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.ChangePasswordCommand;

public final class ChangePasswordController_MembersInjector implements MembersInjector<ChangePasswordController> {
  private final Provider<ActionPipe<ChangePasswordCommand>> changePasswordCommandProvider;

  public ChangePasswordController_MembersInjector(Provider<ActionPipe<ChangePasswordCommand>> changePasswordCommandProvider) {
    this.changePasswordCommandProvider = changePasswordCommandProvider;
  }

  public static MembersInjector<ChangePasswordController> create(Provider<ActionPipe<ChangePasswordCommand>> changePasswordCommandProvider) {
    return new ChangePasswordController_MembersInjector(changePasswordCommandProvider);
  }

  @Override
  public void injectMembers(ChangePasswordController instance) {
    ChangePasswordController_MembersInjector.injectChangePasswordCommand(instance, changePasswordCommandProvider.get());
  }

  /**
   * A direct field write, so the controller's field cannot be private; calling this alone sets a
   * given pipe without going through a provider.
   */
  public static void injectChangePasswordCommand(ChangePasswordController instance, ActionPipe<ChangePasswordCommand> changePasswordCommand) {
    instance.changePasswordCommand = changePasswordCommand;
  }
}
