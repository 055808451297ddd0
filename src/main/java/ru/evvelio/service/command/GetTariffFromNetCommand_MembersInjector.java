/*
 * Supplies GetTariffFromNetCommand with its one dependency, a SubscriptionApiService, through
 * Dagger's MembersInjector contract. The injector keeps the provider from construction. Each
 * injectMembers call fetches a value and passes it to the static injectSubscriptionApiService,
 * which assigns the instance field directly.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.network.SubscriptionApiService;

public final class GetTariffFromNetCommand_MembersInjector
    implements MembersInjector<GetTariffFromNetCommand> {
  private final Provider<SubscriptionApiService> subscriptionApiServiceProvider;

  public GetTariffFromNetCommand_MembersInjector(
      Provider<SubscriptionApiService> subscriptionApiServiceProvider) {
    this.subscriptionApiServiceProvider = subscriptionApiServiceProvider;
  }

  public static MembersInjector<GetTariffFromNetCommand> create(
      Provider<SubscriptionApiService> subscriptionApiServiceProvider) {
    return new GetTariffFromNetCommand_MembersInjector(subscriptionApiServiceProvider);
  }

  @Override
  public void injectMembers(GetTariffFromNetCommand instance) {
    injectSubscriptionApiService(instance, subscriptionApiServiceProvider.get());
  }

  /**
   * Being static, it can set the field on any GetTariffFromNetCommand without building an
   * injector.
   */
  public static void injectSubscriptionApiService(GetTariffFromNetCommand instance,
      SubscriptionApiService subscriptionApiService) {
    instance.subscriptionApiService = subscriptionApiService;
  }
}
