/*
 * Sets five dependencies on a RecommendedController: four ActionPipe fields for subscription
 * status from the network, recommended items, book lists and user settings, plus an RxPreferences.
 * The providers are captured once, through the constructor or create, and injectMembers later
 * reads each provider and passes its value to a matching static setter that assigns the controller
 * field. Nothing is cached here, so the same instance is shared across calls only if a provider
 * itself returns one. The static setters can also be called alone to fill one field.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.GetBookListCommand;
import ru.evvelio.service.command.GetRecommendedCommand;
import ru.evvelio.service.command.GetSubscriptionStatusFromNetCommand;
import ru.evvelio.service.command.SaveUserSettingsFromNetCommand;
import ru.evvelio.service.util.RxPreferences;

public final class RecommendedController_MembersInjector implements MembersInjector<RecommendedController> {
  /**
   * Supplies the pipe that lands on instance.getSubscriptionStatusFromNetCommand.
   */
  private final Provider<ActionPipe<GetSubscriptionStatusFromNetCommand>> getSubscriptionStatusFromNetCommandProvider;

  private final Provider<ActionPipe<GetRecommendedCommand>> getRecommendedCommandProvider;

  private final Provider<ActionPipe<GetBookListCommand>> getBookListCommandProvider;

  /**
   * Yields SaveUserSettingsFromNetCommand pipes, though this provider, the setter and the target
   * field saveUserSettingsCommand all drop the FromNet part of the name.
   */
  private final Provider<ActionPipe<SaveUserSettingsFromNetCommand>> saveUserSettingsCommandProvider;

  private final Provider<RxPreferences> preferencesProvider;

  public RecommendedController_MembersInjector(Provider<ActionPipe<GetSubscriptionStatusFromNetCommand>> getSubscriptionStatusFromNetCommandProvider, Provider<ActionPipe<GetRecommendedCommand>> getRecommendedCommandProvider, Provider<ActionPipe<GetBookListCommand>> getBookListCommandProvider, Provider<ActionPipe<SaveUserSettingsFromNetCommand>> saveUserSettingsCommandProvider, Provider<RxPreferences> preferencesProvider) {
    this.getSubscriptionStatusFromNetCommandProvider = getSubscriptionStatusFromNetCommandProvider;
    this.getRecommendedCommandProvider = getRecommendedCommandProvider;
    this.getBookListCommandProvider = getBookListCommandProvider;
    this.saveUserSettingsCommandProvider = saveUserSettingsCommandProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Forwards its arguments to the constructor in the same positional order and adds nothing else.
   */
  public static MembersInjector<RecommendedController> create(Provider<ActionPipe<GetSubscriptionStatusFromNetCommand>> getSubscriptionStatusFromNetCommandProvider, Provider<ActionPipe<GetRecommendedCommand>> getRecommendedCommandProvider, Provider<ActionPipe<GetBookListCommand>> getBookListCommandProvider, Provider<ActionPipe<SaveUserSettingsFromNetCommand>> saveUserSettingsCommandProvider, Provider<RxPreferences> preferencesProvider) {
    return new RecommendedController_MembersInjector(getSubscriptionStatusFromNetCommandProvider, getRecommendedCommandProvider, getBookListCommandProvider, saveUserSettingsCommandProvider, preferencesProvider);
  }

  /**
   * Each get() runs right before its assignment, in the order listed; if one provider throws, the
   * fields already set stay set and the remaining ones keep their previous values.
   */
  @Override
  public void injectMembers(RecommendedController instance) {
    RecommendedController_MembersInjector.injectGetSubscriptionStatusFromNetCommand(instance, getSubscriptionStatusFromNetCommandProvider.get());
    RecommendedController_MembersInjector.injectGetRecommendedCommand(instance, getRecommendedCommandProvider.get());
    RecommendedController_MembersInjector.injectGetBookListCommand(instance, getBookListCommandProvider.get());
    RecommendedController_MembersInjector.injectSaveUserSettingsCommand(instance, saveUserSettingsCommandProvider.get());
    RecommendedController_MembersInjector.injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Writes straight into the controller, so the field must remain non-private in this package; a
   * null instance causes a NullPointerException here.
   */
  public static void injectGetSubscriptionStatusFromNetCommand(RecommendedController instance, ActionPipe<GetSubscriptionStatusFromNetCommand> getSubscriptionStatusFromNetCommand) {
    instance.getSubscriptionStatusFromNetCommand = getSubscriptionStatusFromNetCommand;
  }

  public static void injectGetRecommendedCommand(RecommendedController instance, ActionPipe<GetRecommendedCommand> getRecommendedCommand) {
    instance.getRecommendedCommand = getRecommendedCommand;
  }

  public static void injectGetBookListCommand(RecommendedController instance, ActionPipe<GetBookListCommand> getBookListCommand) {
    instance.getBookListCommand = getBookListCommand;
  }

  public static void injectSaveUserSettingsCommand(RecommendedController instance, ActionPipe<SaveUserSettingsFromNetCommand> saveUserSettingsCommand) {
    instance.saveUserSettingsCommand = saveUserSettingsCommand;
  }

  /**
   * Runs last in injectMembers, so preferences is set only once all four pipes have been assigned
   * without a provider throwing.
   */
  public static void injectPreferences(RecommendedController instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
