/*
 * Supplies Dagger with a RatePopupInteractor that ServiceModule builds from RxPreferences. get()
 * takes the preferences from the provider and passes them to the static helper, which calls the
 * module and throws a NullPointerException on a null result. The interactor it yields is one of
 * the inputs of the rate-dialog view model factory.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evvelio.business.RatePopupInteractor;
import ru.evvelio.service.util.RxPreferences;

public final class ServiceModule_ProvideRatePopupInteractorFactory implements Factory<RatePopupInteractor> {
  private final ServiceModule module;

  /**
   * Queried on every get(), so the preferences object handed to each interactor depends on this
   * provider's scope.
   */
  private final Provider<RxPreferences> preferencesProvider;

  public ServiceModule_ProvideRatePopupInteractorFactory(ServiceModule module, Provider<RxPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RatePopupInteractor get() {
    return provideRatePopupInteractor(module, preferencesProvider.get());
  }

  public static ServiceModule_ProvideRatePopupInteractorFactory create(ServiceModule module, Provider<RxPreferences> preferencesProvider) {
    return new ServiceModule_ProvideRatePopupInteractorFactory(module, preferencesProvider);
  }

  /**
   * Static, so a caller holding RxPreferences can build the interactor through the module directly
   * and still get the null check.
   */
  public static RatePopupInteractor provideRatePopupInteractor(ServiceModule instance, RxPreferences preferences) {
    return Preconditions.checkNotNull(instance.provideRatePopupInteractor(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
