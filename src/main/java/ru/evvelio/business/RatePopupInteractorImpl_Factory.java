/*
 * Builds RatePopupInteractorImpl objects from an RxPreferences source. Use get() when the
 * preferences come from a Provider, or the static newInstance when the caller already holds them.
 */
package ru.evvelio.business;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.evvelio.service.util.RxPreferences;

public final class RatePopupInteractorImpl_Factory implements Factory<RatePopupInteractorImpl> {
  private final Provider<RxPreferences> preferencesProvider;

  public RatePopupInteractorImpl_Factory(Provider<RxPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Asks the provider for preferences on every call and constructs a new interactor each time, so
   * this class keeps no shared instance of its own.
   */
  @Override
  public RatePopupInteractorImpl get() {
    return new RatePopupInteractorImpl(preferencesProvider.get());
  }

  public static RatePopupInteractorImpl_Factory create(
      Provider<RxPreferences> preferencesProvider) {
    return new RatePopupInteractorImpl_Factory(preferencesProvider);
  }

  public static RatePopupInteractorImpl newInstance(RxPreferences preferences) {
    return new RatePopupInteractorImpl(preferences);
  }
}
