/*
 * Supplies Dagger with a RatePopupViewModel that ServiceModule builds from a Context and a
 * RatePopupInteractor. Each get() pulls both dependencies from their providers and passes them to
 * the static helper. The helper calls the module and rejects a null view model with a
 * NullPointerException.
 */
package ru.evvelio.di.modules;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evvelio.business.RatePopupInteractor;
import ru.evvelio.ui.viewmodel.RatePopupViewModel;

public final class ServiceModule_ProvideRateDialogViewModelFactory implements Factory<RatePopupViewModel> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  /**
   * This is the same interactor type that ServiceModule_ProvideRatePopupInteractorFactory supplies
   * from RxPreferences.
   */
  private final Provider<RatePopupInteractor> interactorProvider;

  public ServiceModule_ProvideRateDialogViewModelFactory(ServiceModule module, Provider<Context> contextProvider, Provider<RatePopupInteractor> interactorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RatePopupViewModel get() {
    // The providers are read in argument order, context first and then interactor, on each
    // request. Two view models share an interactor only if that provider returns the same
    // instance.
    return provideRateDialogViewModel(module, contextProvider.get(), interactorProvider.get());
  }

  public static ServiceModule_ProvideRateDialogViewModelFactory create(ServiceModule module, Provider<Context> contextProvider, Provider<RatePopupInteractor> interactorProvider) {
    return new ServiceModule_ProvideRateDialogViewModelFactory(module, contextProvider, interactorProvider);
  }

  public static RatePopupViewModel provideRateDialogViewModel(ServiceModule instance, Context context, RatePopupInteractor interactor) {
    return Preconditions.checkNotNull(instance.provideRateDialogViewModel(context, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
