/*
 * Supplies a SignInController with eight dependencies: ActionPipes for plain, VK, Facebook, Google
 * and offline sign-in, for fetching the last email and for push settings, plus a
 * SocialAuthManager. The constructor and the create factory only store the eight providers.
 * injectMembers reads every provider once, in declaration order, and passes each value to a static
 * setter that assigns the matching field. The setters let a caller fill a single field, such as
 * setPushCommand, without building the whole injector.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.GetLastEmailCommand;
import ru.evvelio.service.command.SetPushSettingsCommand;
import ru.evvelio.service.command.SignInCommand;
import ru.evvelio.service.command.SignInFacebookCommand;
import ru.evvelio.service.command.SignInGoogleCommand;
import ru.evvelio.service.command.SignInOffLineCommand;
import ru.evvelio.service.command.SignInVKCommand;
import ru.evvelio.service.social.SocialAuthManager;

public final class SignInController_MembersInjector implements MembersInjector<SignInController> {
  /**
   * Provider for the plain SignInCommand pipe; each social variant below has its own provider and
   * its own command type.
   */
  private final Provider<ActionPipe<SignInCommand>> signInCommandProvider;

  private final Provider<ActionPipe<SignInVKCommand>> signInVKCommandProvider;

  private final Provider<ActionPipe<SignInFacebookCommand>> signInFacebookCommandProvider;

  private final Provider<ActionPipe<SignInGoogleCommand>> signInGoogleCommandProvider;

  private final Provider<ActionPipe<SignInOffLineCommand>> signInOffLineCommandProvider;

  /**
   * Supplies the GetLastEmailCommand pipe that lands on instance.getLastEmailCommand.
   */
  private final Provider<ActionPipe<GetLastEmailCommand>> getLastEmailCommandProvider;

  /**
   * The only provider in this class that yields something other than an ActionPipe.
   */
  private final Provider<SocialAuthManager> socialAuthManagerProvider;

  /**
   * Produces ActionPipe<SetPushSettingsCommand>; the shorter name setPushCommand is used for both
   * this provider and the controller field.
   */
  private final Provider<ActionPipe<SetPushSettingsCommand>> setPushCommandProvider;

  public SignInController_MembersInjector(Provider<ActionPipe<SignInCommand>> signInCommandProvider, Provider<ActionPipe<SignInVKCommand>> signInVKCommandProvider, Provider<ActionPipe<SignInFacebookCommand>> signInFacebookCommandProvider, Provider<ActionPipe<SignInGoogleCommand>> signInGoogleCommandProvider, Provider<ActionPipe<SignInOffLineCommand>> signInOffLineCommandProvider, Provider<ActionPipe<GetLastEmailCommand>> getLastEmailCommandProvider, Provider<SocialAuthManager> socialAuthManagerProvider, Provider<ActionPipe<SetPushSettingsCommand>> setPushCommandProvider) {
    this.signInCommandProvider = signInCommandProvider;
    this.signInVKCommandProvider = signInVKCommandProvider;
    this.signInFacebookCommandProvider = signInFacebookCommandProvider;
    this.signInGoogleCommandProvider = signInGoogleCommandProvider;
    this.signInOffLineCommandProvider = signInOffLineCommandProvider;
    this.getLastEmailCommandProvider = getLastEmailCommandProvider;
    this.socialAuthManagerProvider = socialAuthManagerProvider;
    this.setPushCommandProvider = setPushCommandProvider;
  }

  /**
   * Positional factory that passes its arguments to the constructor unchanged; the order in which
   * fields are set comes from injectMembers, not from this parameter list.
   */
  public static MembersInjector<SignInController> create(Provider<ActionPipe<SignInCommand>> signInCommandProvider, Provider<ActionPipe<SignInVKCommand>> signInVKCommandProvider, Provider<ActionPipe<SignInFacebookCommand>> signInFacebookCommandProvider, Provider<ActionPipe<SignInGoogleCommand>> signInGoogleCommandProvider, Provider<ActionPipe<SignInOffLineCommand>> signInOffLineCommandProvider, Provider<ActionPipe<GetLastEmailCommand>> getLastEmailCommandProvider, Provider<SocialAuthManager> socialAuthManagerProvider, Provider<ActionPipe<SetPushSettingsCommand>> setPushCommandProvider) {
    return new SignInController_MembersInjector(signInCommandProvider, signInVKCommandProvider, signInFacebookCommandProvider, signInGoogleCommandProvider, signInOffLineCommandProvider, getLastEmailCommandProvider, socialAuthManagerProvider, setPushCommandProvider);
  }

  /**
   * Eight get() calls follow one after another; if a provider throws partway, say the Google one,
   * the first three fields are assigned and the last five keep their previous values.
   */
  @Override
  public void injectMembers(SignInController instance) {
    SignInController_MembersInjector.injectSignInCommand(instance, signInCommandProvider.get());
    SignInController_MembersInjector.injectSignInVKCommand(instance, signInVKCommandProvider.get());
    SignInController_MembersInjector.injectSignInFacebookCommand(instance, signInFacebookCommandProvider.get());
    SignInController_MembersInjector.injectSignInGoogleCommand(instance, signInGoogleCommandProvider.get());
    SignInController_MembersInjector.injectSignInOffLineCommand(instance, signInOffLineCommandProvider.get());
    SignInController_MembersInjector.injectGetLastEmailCommand(instance, getLastEmailCommandProvider.get());
    SignInController_MembersInjector.injectSocialAuthManager(instance, socialAuthManagerProvider.get());
    SignInController_MembersInjector.injectSetPushCommand(instance, setPushCommandProvider.get());
  }

  /**
   * Writes directly into the controller, which needs signInCommand to be reachable from this
   * package; a private field would not compile against this line.
   */
  public static void injectSignInCommand(SignInController instance, ActionPipe<SignInCommand> signInCommand) {
    instance.signInCommand = signInCommand;
  }

  public static void injectSignInVKCommand(SignInController instance, ActionPipe<SignInVKCommand> signInVKCommand) {
    instance.signInVKCommand = signInVKCommand;
  }

  public static void injectSignInFacebookCommand(SignInController instance, ActionPipe<SignInFacebookCommand> signInFacebookCommand) {
    instance.signInFacebookCommand = signInFacebookCommand;
  }

  public static void injectSignInGoogleCommand(SignInController instance, ActionPipe<SignInGoogleCommand> signInGoogleCommand) {
    instance.signInGoogleCommand = signInGoogleCommand;
  }

  public static void injectSignInOffLineCommand(SignInController instance, ActionPipe<SignInOffLineCommand> signInOffLineCommand) {
    instance.signInOffLineCommand = signInOffLineCommand;
  }

  public static void injectGetLastEmailCommand(SignInController instance, ActionPipe<GetLastEmailCommand> getLastEmailCommand) {
    instance.getLastEmailCommand = getLastEmailCommand;
  }

  /**
   * Takes the SocialAuthManager exactly as the provider returned it, with no pipe around it.
   */
  public static void injectSocialAuthManager(SignInController instance, SocialAuthManager socialAuthManager) {
    instance.socialAuthManager = socialAuthManager;
  }

  public static void injectSetPushCommand(SignInController instance, ActionPipe<SetPushSettingsCommand> setPushCommand) {
    // Runs last in injectMembers, so the push pipe is set only after the other seven fields were
    // assigned.
    instance.setPushCommand = setPushCommand;
  }
}
