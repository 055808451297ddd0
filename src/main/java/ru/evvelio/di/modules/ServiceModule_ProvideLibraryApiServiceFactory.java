/*
 * Supplies the LibraryApiService by handing a Retrofit instance from its provider to
 * ServiceModule.provideLibraryApiService. get() resolves Retrofit on each call, and the static
 * provide method rejects a null service.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.evvelio.service.network.LibraryApiService;

public final class ServiceModule_ProvideLibraryApiServiceFactory implements Factory<LibraryApiService> {
  private final ServiceModule module;

  /**
   * Resolved only when get() runs, so Retrofit need not be built before this factory.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideLibraryApiServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LibraryApiService get() {
    return provideLibraryApiService(module, retrofitProvider.get());
  }

  public static ServiceModule_ProvideLibraryApiServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideLibraryApiServiceFactory(module, retrofitProvider);
  }

  public static LibraryApiService provideLibraryApiService(ServiceModule instance,
      Retrofit retrofit) {
    // A null from the module fails fast as NullPointerException.
    return Preconditions.checkNotNull(instance.provideLibraryApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
