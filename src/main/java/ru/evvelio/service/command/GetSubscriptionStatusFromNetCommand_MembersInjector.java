/*
 * Fills the preferences and subscriptionApiService fields of a GetSubscriptionStatusFromNetCommand
 * through Dagger's MembersInjector contract. Both providers are held from construction. Each
 * injectMembers call asks each provider for a value and writes it into the instance field through
 * the matching static helper, preferences first. The static helpers let other code set one field
 * on its own without an injector object.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.network.SubscriptionApiService;
import ru.evvelio.service.util.RxPreferences;

public final class GetSubscriptionStatusFromNetCommand_MembersInjector
    implements MembersInjector<GetSubscriptionStatusFromNetCommand> {
  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<SubscriptionApiService> subscriptionApiServiceProvider;

  public GetSubscriptionStatusFromNetCommand_MembersInjector(
      Provider<RxPreferences> preferencesProvider,
      Provider<SubscriptionApiService> subscriptionApiServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.subscriptionApiServiceProvider = subscriptionApiServiceProvider;
  }

  public static MembersInjector<GetSubscriptionStatusFromNetCommand> create(
      Provider<RxPreferences> preferencesProvider,
      Provider<SubscriptionApiService> subscriptionApiServiceProvider) {
    return new GetSubscriptionStatusFromNetCommand_MembersInjector(preferencesProvider, subscriptionApiServiceProvider);
  }

  /**
   * If preferencesProvider.get() throws, nothing is written. If the second get() throws,
   * preferences is already set and subscriptionApiService keeps its earlier value.
   */
  @Override
  public void injectMembers(GetSubscriptionStatusFromNetCommand instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectSubscriptionApiService(instance, subscriptionApiServiceProvider.get());
  }

  public static void injectPreferences(GetSubscriptionStatusFromNetCommand instance,
      RxPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectSubscriptionApiService(GetSubscriptionStatusFromNetCommand instance,
      SubscriptionApiService subscriptionApiService) {
    instance.subscriptionApiService = subscriptionApiService;
  }
}
