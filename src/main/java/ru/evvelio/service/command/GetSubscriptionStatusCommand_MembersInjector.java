/*
 * Gives a GetSubscriptionStatusCommand a SubscriptionApiService and RxPreferences. The Providers
 * are kept from construction, and injectMembers reads the subscription service first and the
 * preferences second. Each value goes to a static setter that assigns the command's field
 * directly.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.network.SubscriptionApiService;
import ru.evvelio.service.util.RxPreferences;

public final class GetSubscriptionStatusCommand_MembersInjector implements MembersInjector<GetSubscriptionStatusCommand> {
  private final Provider<SubscriptionApiService> subscriptionApiServiceProvider;

  private final Provider<RxPreferences> preferencesProvider;

  /**
   * Neither Provider is read or checked here, so building the injector has no side effects; values
   * are fetched only once injectMembers runs.
   */
  public GetSubscriptionStatusCommand_MembersInjector(
      Provider<SubscriptionApiService> subscriptionApiServiceProvider,
      Provider<RxPreferences> preferencesProvider) {
    this.subscriptionApiServiceProvider = subscriptionApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<GetSubscriptionStatusCommand> create(
      Provider<SubscriptionApiService> subscriptionApiServiceProvider,
      Provider<RxPreferences> preferencesProvider) {
    return new GetSubscriptionStatusCommand_MembersInjector(subscriptionApiServiceProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(GetSubscriptionStatusCommand instance) {
    injectSubscriptionApiService(instance, subscriptionApiServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectSubscriptionApiService(GetSubscriptionStatusCommand instance,
      SubscriptionApiService subscriptionApiService) {
    instance.subscriptionApiService = subscriptionApiService;
  }

  /**
   * Overwrites any value already in the field, so calling it after injectMembers replaces the
   * injected preferences.
   */
  public static void injectPreferences(GetSubscriptionStatusCommand instance,
      RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
