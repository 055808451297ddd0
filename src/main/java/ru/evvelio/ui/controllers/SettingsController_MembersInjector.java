/*
 * Gives a SettingsController its ActionPipe for RestorePurchaseCommand and its RxPreferences. The
 * two providers are held from construction on; injectMembers resolves them in turn, pipe first,
 * and writes each through a static setter that can also be used on its own.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.RestorePurchaseCommand;
import ru.evvelio.service.util.RxPreferences;

public final class SettingsController_MembersInjector implements MembersInjector<SettingsController> {
  private final Provider<ActionPipe<RestorePurchaseCommand>> restorePurchaseCommandProvider;

  private final Provider<RxPreferences> rxPreferencesProvider;

  public SettingsController_MembersInjector(Provider<ActionPipe<RestorePurchaseCommand>> restorePurchaseCommandProvider, Provider<RxPreferences> rxPreferencesProvider) {
    this.restorePurchaseCommandProvider = restorePurchaseCommandProvider;
    this.rxPreferencesProvider = rxPreferencesProvider;
  }

  public static MembersInjector<SettingsController> create(Provider<ActionPipe<RestorePurchaseCommand>> restorePurchaseCommandProvider, Provider<RxPreferences> rxPreferencesProvider) {
    return new SettingsController_MembersInjector(restorePurchaseCommandProvider, rxPreferencesProvider);
  }

  /**
   * Calling this again on the same controller overwrites both fields with fresh provider results;
   * nothing checks whether they were already set.
   */
  @Override
  public void injectMembers(SettingsController instance) {
    SettingsController_MembersInjector.injectRestorePurchaseCommand(instance, restorePurchaseCommandProvider.get());
    SettingsController_MembersInjector.injectRxPreferences(instance, rxPreferencesProvider.get());
  }

  public static void injectRestorePurchaseCommand(SettingsController instance, ActionPipe<RestorePurchaseCommand> restorePurchaseCommand) {
    instance.restorePurchaseCommand = restorePurchaseCommand;
  }

  /**
   * The target field is named rxPreferences here, while other controllers in this package use
   * preferences for the same type, so a rename must follow each controller's own field.
   */
  public static void injectRxPreferences(SettingsController instance, RxPreferences rxPreferences) {
    instance.rxPreferences = rxPreferences;
  }
}
