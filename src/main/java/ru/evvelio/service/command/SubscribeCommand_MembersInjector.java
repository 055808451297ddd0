/*
 * Sets the preferences and subscription API service fields of a SubscribeCommand. The constructor
 * and create just keep the two providers. injectMembers then calls get on each and hands the
 * values to public static setters that do plain assignments.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evvelio.service.network.SubscriptionApiService;
import ru.evvelio.service.util.RxPreferences;

public final class SubscribeCommand_MembersInjector implements MembersInjector<SubscribeCommand> {
  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<SubscriptionApiService> subscriptionApiServiceProvider;

  /**
   * No provider is resolved here. An unbound or failing dependency only shows up when
   * injectMembers is called.
   */
  public SubscribeCommand_MembersInjector(Provider<RxPreferences> preferencesProvider, Provider<SubscriptionApiService> subscriptionApiServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.subscriptionApiServiceProvider = subscriptionApiServiceProvider;
  }

  public static MembersInjector<SubscribeCommand> create(Provider<RxPreferences> preferencesProvider, Provider<SubscriptionApiService> subscriptionApiServiceProvider) {
    return new SubscribeCommand_MembersInjector(preferencesProvider, subscriptionApiServiceProvider);
  }

  @Override
  public void injectMembers(SubscribeCommand instance) {
    // Preferences first, then the subscription service. If the second get throws, the command is
    // left with preferences but no API service.
    SubscribeCommand_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    SubscribeCommand_MembersInjector.injectSubscriptionApiService(instance, subscriptionApiServiceProvider.get());
  }

  /**
   * This overwrites the field on every call and accepts null. The field must not be private.
   */
  public static void injectPreferences(SubscribeCommand instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectSubscriptionApiService(SubscribeCommand instance, SubscriptionApiService subscriptionApiService) {
    instance.subscriptionApiService = subscriptionApiService;
  }
}
