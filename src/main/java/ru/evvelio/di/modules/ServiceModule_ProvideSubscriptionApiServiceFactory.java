/*
 * Supplies Dagger with the SubscriptionApiService that ServiceModule derives from a Retrofit
 * instance. get() pulls Retrofit from its provider and delegates to the static helper. The helper
 * calls the module and throws a NullPointerException if it returns null.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import ru.evvelio.service.network.SubscriptionApiService;

public final class ServiceModule_ProvideSubscriptionApiServiceFactory implements Factory<SubscriptionApiService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideSubscriptionApiServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubscriptionApiService get() {
    // Retrofit is read from the provider on every call; whether services share one Retrofit
    // depends on what that provider returns.
    return provideSubscriptionApiService(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvideSubscriptionApiServiceFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideSubscriptionApiServiceFactory(module, retrofitProvider);
  }

  public static SubscriptionApiService provideSubscriptionApiService(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideSubscriptionApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
