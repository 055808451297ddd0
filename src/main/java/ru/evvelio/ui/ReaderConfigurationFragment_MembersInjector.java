/*
 * Sets the fragment's preferences field from its provider each time injectMembers runs; create
 * only keeps the provider.
 */
package ru.evvelio.ui;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evvelio.service.util.RxPreferences;

public final class ReaderConfigurationFragment_MembersInjector implements MembersInjector<ReaderConfigurationFragment> {
  private final Provider<RxPreferences> preferencesProvider;

  public ReaderConfigurationFragment_MembersInjector(Provider<RxPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ReaderConfigurationFragment> create(Provider<RxPreferences> preferencesProvider) {
    return new ReaderConfigurationFragment_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(ReaderConfigurationFragment instance) {
    ReaderConfigurationFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Writes the lateinit property's backing field, so the property cannot be private; the fragment
   * reads it only after injection.
   */
  public static void injectPreferences(ReaderConfigurationFragment instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
