/*
 * Supplies Dagger with a TokenApiService that ServiceModule builds from a Retrofit instance. get()
 * fetches Retrofit from the provider and calls the static helper, which asks the module for the
 * service and rejects null.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import ru.evvelio.service.network.TokenApiService;

public final class ServiceModule_ProvideTokenApiServiceFactory implements Factory<TokenApiService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideTokenApiServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TokenApiService get() {
    return provideTokenApiService(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvideTokenApiServiceFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideTokenApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Callable without a factory instance; it still raises a NullPointerException with the message
   * below when the module returns null.
   */
  public static TokenApiService provideTokenApiService(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideTokenApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
