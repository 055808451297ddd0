/*
 * Fills a GetSubscribtionController with a Play BillingClient, the RxPreferences and a subscribe
 * action pipe for Dagger field injection. The three providers are stored, unused, until
 * injectMembers runs. That method obtains one value from each in the order billing, preferences,
 * subscribe and assigns them through static setters. The setters write the controller's fields
 * directly, so each can also set a single dependency on its own.
 */
package ru.evvelio.ui.controllers;

import com.android.billingclient.api.BillingClient;
import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.SubscribeCommand;
import ru.evvelio.service.util.RxPreferences;

public final class GetSubscribtionController_MembersInjector implements MembersInjector<GetSubscribtionController> {
  /**
   * Supplies the Google Play Billing client; whether each get returns a new or a shared client
   * depends on the provider passed in.
   */
  private final Provider<BillingClient> playBillingProvider;

  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<ActionPipe<SubscribeCommand>> subscribeCommandProvider;

  public GetSubscribtionController_MembersInjector(Provider<BillingClient> playBillingProvider, Provider<RxPreferences> preferencesProvider, Provider<ActionPipe<SubscribeCommand>> subscribeCommandProvider) {
    this.playBillingProvider = playBillingProvider;
    this.preferencesProvider = preferencesProvider;
    this.subscribeCommandProvider = subscribeCommandProvider;
  }

  public static MembersInjector<GetSubscribtionController> create(Provider<BillingClient> playBillingProvider, Provider<RxPreferences> preferencesProvider, Provider<ActionPipe<SubscribeCommand>> subscribeCommandProvider) {
    return new GetSubscribtionController_MembersInjector(playBillingProvider, preferencesProvider, subscribeCommandProvider);
  }

  @Override
  public void injectMembers(GetSubscribtionController instance) {
    // Billing is fetched first, so if its provider throws, neither preferences nor the subscribe
    // pipe is set.
    GetSubscribtionController_MembersInjector.injectPlayBilling(instance, playBillingProvider.get());
    GetSubscribtionController_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    GetSubscribtionController_MembersInjector.injectSubscribeCommand(instance, subscribeCommandProvider.get());
  }

  public static void injectPlayBilling(GetSubscribtionController instance, BillingClient playBilling) {
    instance.playBilling = playBilling;
  }

  public static void injectPreferences(GetSubscribtionController instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectSubscribeCommand(GetSubscribtionController instance, ActionPipe<SubscribeCommand> subscribeCommand) {
    instance.subscribeCommand = subscribeCommand;
  }
}
