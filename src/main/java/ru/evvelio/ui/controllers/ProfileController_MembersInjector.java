/*
 * Fills a ProfileController with two subscription-status action pipes, a logout pipe and the
 * RxPreferences for Dagger field injection. The four providers are saved in final fields and read
 * only in injectMembers, which writes the fields in constructor order through static setters. The
 * two status pipes carry different command types, one of them the FromNet command, so each gets
 * its own provider and field. The setters assign with no checks, so they can also replace a single
 * dependency on an existing controller.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.GetSubscriptionStatusCommand;
import ru.evvelio.service.command.GetSubscriptionStatusFromNetCommand;
import ru.evvelio.service.command.LogoutCommand;
import ru.evvelio.service.util.RxPreferences;

public final class ProfileController_MembersInjector implements MembersInjector<ProfileController> {
  private final Provider<ActionPipe<GetSubscriptionStatusCommand>> getSubscriptionStatusCommandProvider;

  private final Provider<ActionPipe<GetSubscriptionStatusFromNetCommand>> getSubscriptionStatusFromNetCommandProvider;

  private final Provider<ActionPipe<LogoutCommand>> logoutCommandProvider;

  private final Provider<RxPreferences> preferencesProvider;

  /**
   * The first two providers differ only by command type; their generic arguments keep them from
   * being swapped at a call site.
   */
  public ProfileController_MembersInjector(Provider<ActionPipe<GetSubscriptionStatusCommand>> getSubscriptionStatusCommandProvider, Provider<ActionPipe<GetSubscriptionStatusFromNetCommand>> getSubscriptionStatusFromNetCommandProvider, Provider<ActionPipe<LogoutCommand>> logoutCommandProvider, Provider<RxPreferences> preferencesProvider) {
    this.getSubscriptionStatusCommandProvider = getSubscriptionStatusCommandProvider;
    this.getSubscriptionStatusFromNetCommandProvider = getSubscriptionStatusFromNetCommandProvider;
    this.logoutCommandProvider = logoutCommandProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ProfileController> create(Provider<ActionPipe<GetSubscriptionStatusCommand>> getSubscriptionStatusCommandProvider, Provider<ActionPipe<GetSubscriptionStatusFromNetCommand>> getSubscriptionStatusFromNetCommandProvider, Provider<ActionPipe<LogoutCommand>> logoutCommandProvider, Provider<RxPreferences> preferencesProvider) {
    return new ProfileController_MembersInjector(getSubscriptionStatusCommandProvider, getSubscriptionStatusFromNetCommandProvider, logoutCommandProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(ProfileController instance) {
    // The GetSubscriptionStatusCommand pipe is written before the FromNet one; a provider that
    // throws stops the remaining writes, including logout and preferences.
    ProfileController_MembersInjector.injectGetSubscriptionStatusCommand(instance, getSubscriptionStatusCommandProvider.get());
    ProfileController_MembersInjector.injectGetSubscriptionStatusFromNetCommand(instance, getSubscriptionStatusFromNetCommandProvider.get());
    ProfileController_MembersInjector.injectLogoutCommand(instance, logoutCommandProvider.get());
    ProfileController_MembersInjector.injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectGetSubscriptionStatusCommand(ProfileController instance, ActionPipe<GetSubscriptionStatusCommand> getSubscriptionStatusCommand) {
    instance.getSubscriptionStatusCommand = getSubscriptionStatusCommand;
  }

  public static void injectGetSubscriptionStatusFromNetCommand(ProfileController instance, ActionPipe<GetSubscriptionStatusFromNetCommand> getSubscriptionStatusFromNetCommand) {
    instance.getSubscriptionStatusFromNetCommand = getSubscriptionStatusFromNetCommand;
  }

  /**
   * Plain assignment; the controller keeps whatever pipe it was last given.
   */
  public static void injectLogoutCommand(ProfileController instance, ActionPipe<LogoutCommand> logoutCommand) {
    instance.logoutCommand = logoutCommand;
  }

  public static void injectPreferences(ProfileController instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
