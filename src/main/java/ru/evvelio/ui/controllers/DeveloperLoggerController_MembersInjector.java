/*
 * Sets DeveloperLoggerController's preferences field from its provider, which is queried only
 * inside injectMembers and again on every later call.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evvelio.service.util.RxPreferences;

public final class DeveloperLoggerController_MembersInjector implements MembersInjector<DeveloperLoggerController> {
  private final Provider<RxPreferences> preferencesProvider;

  public DeveloperLoggerController_MembersInjector(Provider<RxPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<DeveloperLoggerController> create(Provider<RxPreferences> preferencesProvider) {
    return new DeveloperLoggerController_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(DeveloperLoggerController instance) {
    DeveloperLoggerController_MembersInjector.injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Assigns the field directly, so the controller must keep it non-private and visible from this
   * package.
   */
  public static void injectPreferences(DeveloperLoggerController instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
