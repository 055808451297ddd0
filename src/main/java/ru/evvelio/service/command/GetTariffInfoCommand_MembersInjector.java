/*
 * Supplies GetTariffInfoCommand with a SubscriptionApiService under Dagger's MembersInjector
 * contract: create wraps the constructor, and injectMembers forwards one provider value to a
 * static setter.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.network.SubscriptionApiService;

public final class GetTariffInfoCommand_MembersInjector
    implements MembersInjector<GetTariffInfoCommand> {
  private final Provider<SubscriptionApiService> subscriptionApiServiceProvider;

  public GetTariffInfoCommand_MembersInjector(
      Provider<SubscriptionApiService> subscriptionApiServiceProvider) {
    this.subscriptionApiServiceProvider = subscriptionApiServiceProvider;
  }

  public static MembersInjector<GetTariffInfoCommand> create(
      Provider<SubscriptionApiService> subscriptionApiServiceProvider) {
    return new GetTariffInfoCommand_MembersInjector(subscriptionApiServiceProvider);
  }

  /**
   * The provider is consulted on every call rather than once at construction, so whether repeated
   * injections share a service object depends on its binding.
   */
  @Override
  public void injectMembers(GetTariffInfoCommand instance) {
    injectSubscriptionApiService(instance, subscriptionApiServiceProvider.get());
  }

  public static void injectSubscriptionApiService(GetTariffInfoCommand instance,
      SubscriptionApiService subscriptionApiService) {
    instance.subscriptionApiService = subscriptionApiService;
  }
}
