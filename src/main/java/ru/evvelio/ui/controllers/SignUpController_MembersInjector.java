/*
 * Wires a SignUpController with an ActionPipe for SignUpCommand and one for
 * SetPushSettingsCommand. The providers are kept from construction; injectMembers resolves the
 * sign-up pipe first, then the push pipe, writing each through its static setter.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.SetPushSettingsCommand;
import ru.evvelio.service.command.SignUpCommand;

public final class SignUpController_MembersInjector implements MembersInjector<SignUpController> {
  private final Provider<ActionPipe<SignUpCommand>> signUpCommandProvider;

  private final Provider<ActionPipe<SetPushSettingsCommand>> setPushCommandProvider;

  public SignUpController_MembersInjector(Provider<ActionPipe<SignUpCommand>> signUpCommandProvider, Provider<ActionPipe<SetPushSettingsCommand>> setPushCommandProvider) {
    this.signUpCommandProvider = signUpCommandProvider;
    this.setPushCommandProvider = setPushCommandProvider;
  }

  public static MembersInjector<SignUpController> create(Provider<ActionPipe<SignUpCommand>> signUpCommandProvider, Provider<ActionPipe<SetPushSettingsCommand>> setPushCommandProvider) {
    return new SignUpController_MembersInjector(signUpCommandProvider, setPushCommandProvider);
  }

  /**
   * Both fields are replaced on every call; if the first provider throws, neither field changes
   * because the second step is never reached.
   */
  @Override
  public void injectMembers(SignUpController instance) {
    SignUpController_MembersInjector.injectSignUpCommand(instance, signUpCommandProvider.get());
    SignUpController_MembersInjector.injectSetPushCommand(instance, setPushCommandProvider.get());
  }

  public static void injectSignUpCommand(SignUpController instance, ActionPipe<SignUpCommand> signUpCommand) {
    instance.signUpCommand = signUpCommand;
  }

  /**
   * Same field name and pipe type as the push setter for SignInController, but the value comes
   * from this injector's own provider.
   */
  public static void injectSetPushCommand(SignUpController instance, ActionPipe<SetPushSettingsCommand> setPushCommand) {
    instance.setPushCommand = setPushCommand;
  }
}
