/*
 * Gives a ForgotPasswordController its password-recovery action pipe for Dagger field injection:
 * the single provider is saved at construction, and injectMembers reads it and stores the result
 * through injectRecoveryCommand.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.PasswordRecoveryCommand;

public final class ForgotPasswordController_MembersInjector implements MembersInjector<ForgotPasswordController> {
  private final Provider<ActionPipe<PasswordRecoveryCommand>> recoveryCommandProvider;

  public ForgotPasswordController_MembersInjector(Provider<ActionPipe<PasswordRecoveryCommand>> recoveryCommandProvider) {
    this.recoveryCommandProvider = recoveryCommandProvider;
  }

  public static MembersInjector<ForgotPasswordController> create(Provider<ActionPipe<PasswordRecoveryCommand>> recoveryCommandProvider) {
    return new ForgotPasswordController_MembersInjector(recoveryCommandProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordController instance) {
    // The provider is read on every injection, so two controllers share a pipe only if the
    // provider returns the same one.
    ForgotPasswordController_MembersInjector.injectRecoveryCommand(instance, recoveryCommandProvider.get());
  }

  public static void injectRecoveryCommand(ForgotPasswordController instance, ActionPipe<PasswordRecoveryCommand> recoveryCommand) {
    instance.recoveryCommand = recoveryCommand;
  }
}
