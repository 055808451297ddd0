/*
 * Supplies Dagger with the UserApiService that ServiceModule creates from Retrofit. Each get()
 * reads Retrofit from the provider and goes through the static helper, which calls the module and
 * turns a null service into a NullPointerException.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import ru.evvelio.service.network.UserApiService;

public final class ServiceModule_ProvideUserApiServiceFactory implements Factory<UserApiService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideUserApiServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApiService get() {
    return provideUserApiService(module, retrofitProvider.get());
  }

  /**
   * Only stores the module and the provider; no service is built until get() is called.
   */
  public static ServiceModule_ProvideUserApiServiceFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideUserApiServiceFactory(module, retrofitProvider);
  }

  public static UserApiService provideUserApiService(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideUserApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
