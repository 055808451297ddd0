/*
 * Injects a TariffController with pipes for fetching tariffs from the network, subscribing,
 * restoring purchases and checking subscription status from the network, plus an RxPreferences.
 * The five providers are captured when the injector is built through the constructor or create.
 * injectMembers resolves them in that same order and passes each result to a static setter that
 * assigns the controller field. When no provider throws, a repeat call overwrites all five fields
 * with new provider results.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.GetSubscriptionStatusFromNetCommand;
import ru.evvelio.service.command.GetTariffFromNetCommand;
import ru.evvelio.service.command.RestorePurchaseCommand;
import ru.evvelio.service.command.SubscribeCommand;
import ru.evvelio.service.util.RxPreferences;

public final class TariffController_MembersInjector implements MembersInjector<TariffController> {
  /**
   * Yields ActionPipe<GetTariffFromNetCommand>; this provider's name and the controller field
   * getTariffCommand both drop the FromNet part.
   */
  private final Provider<ActionPipe<GetTariffFromNetCommand>> getTariffCommandProvider;

  private final Provider<ActionPipe<SubscribeCommand>> subscribeCommandProvider;

  /**
   * Same RestorePurchaseCommand pipe type that SettingsController receives, each injector drawing
   * from its own provider.
   */
  private final Provider<ActionPipe<RestorePurchaseCommand>> restorePurchaseCommandProvider;

  private final Provider<ActionPipe<GetSubscriptionStatusFromNetCommand>> getSubscriptionStatusFromNetCommandProvider;

  private final Provider<RxPreferences> preferencesProvider;

  public TariffController_MembersInjector(Provider<ActionPipe<GetTariffFromNetCommand>> getTariffCommandProvider, Provider<ActionPipe<SubscribeCommand>> subscribeCommandProvider, Provider<ActionPipe<RestorePurchaseCommand>> restorePurchaseCommandProvider, Provider<ActionPipe<GetSubscriptionStatusFromNetCommand>> getSubscriptionStatusFromNetCommandProvider, Provider<RxPreferences> preferencesProvider) {
    this.getTariffCommandProvider = getTariffCommandProvider;
    this.subscribeCommandProvider = subscribeCommandProvider;
    this.restorePurchaseCommandProvider = restorePurchaseCommandProvider;
    this.getSubscriptionStatusFromNetCommandProvider = getSubscriptionStatusFromNetCommandProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<TariffController> create(Provider<ActionPipe<GetTariffFromNetCommand>> getTariffCommandProvider, Provider<ActionPipe<SubscribeCommand>> subscribeCommandProvider, Provider<ActionPipe<RestorePurchaseCommand>> restorePurchaseCommandProvider, Provider<ActionPipe<GetSubscriptionStatusFromNetCommand>> getSubscriptionStatusFromNetCommandProvider, Provider<RxPreferences> preferencesProvider) {
    return new TariffController_MembersInjector(getTariffCommandProvider, subscribeCommandProvider, restorePurchaseCommandProvider, getSubscriptionStatusFromNetCommandProvider, preferencesProvider);
  }

  /**
   * The tariff pipe is resolved first and preferences last; a provider failure stops the sequence
   * and leaves the later fields as they were.
   */
  @Override
  public void injectMembers(TariffController instance) {
    TariffController_MembersInjector.injectGetTariffCommand(instance, getTariffCommandProvider.get());
    TariffController_MembersInjector.injectSubscribeCommand(instance, subscribeCommandProvider.get());
    TariffController_MembersInjector.injectRestorePurchaseCommand(instance, restorePurchaseCommandProvider.get());
    TariffController_MembersInjector.injectGetSubscriptionStatusFromNetCommand(instance, getSubscriptionStatusFromNetCommandProvider.get());
    TariffController_MembersInjector.injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Assigns the field directly, so getTariffCommand must be non-private in TariffController and
   * sit in this package.
   */
  public static void injectGetTariffCommand(TariffController instance, ActionPipe<GetTariffFromNetCommand> getTariffCommand) {
    instance.getTariffCommand = getTariffCommand;
  }

  public static void injectSubscribeCommand(TariffController instance, ActionPipe<SubscribeCommand> subscribeCommand) {
    instance.subscribeCommand = subscribeCommand;
  }

  public static void injectRestorePurchaseCommand(TariffController instance, ActionPipe<RestorePurchaseCommand> restorePurchaseCommand) {
    instance.restorePurchaseCommand = restorePurchaseCommand;
  }

  public static void injectGetSubscriptionStatusFromNetCommand(TariffController instance, ActionPipe<GetSubscriptionStatusFromNetCommand> getSubscriptionStatusFromNetCommand) {
    instance.getSubscriptionStatusFromNetCommand = getSubscriptionStatusFromNetCommand;
  }

  public static void injectPreferences(TariffController instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
