/*
 * Supplies Dagger with a SummaryApiService that ServiceModule builds from Retrofit. get() reads
 * Retrofit from the provider and passes it with the module to the static helper. The helper
 * performs the module call and the null check.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import ru.evvelio.service.network.SummaryApiService;

public final class ServiceModule_ProvideSummaryApiServiceFactory implements Factory<SummaryApiService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideSummaryApiServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SummaryApiService get() {
    return provideSummaryApiService(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvideSummaryApiServiceFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideSummaryApiServiceFactory(module, retrofitProvider);
  }

  /**
   * The module result is checked with Dagger's Preconditions, so a null service fails here as a
   * NullPointerException instead of later at its first use.
   */
  public static SummaryApiService provideSummaryApiService(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideSummaryApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
