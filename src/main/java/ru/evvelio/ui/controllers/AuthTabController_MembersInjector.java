/*
 * Sets AuthTabController's preferences field from a stored provider whenever injectMembers runs,
 * asking the provider again on each injection.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evvelio.service.util.RxPreferences;

public final class AuthTabController_MembersInjector implements MembersInjector<AuthTabController> {
  private final Provider<RxPreferences> preferencesProvider;

  public AuthTabController_MembersInjector(Provider<RxPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AuthTabController> create(Provider<RxPreferences> preferencesProvider) {
    return new AuthTabController_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(AuthTabController instance) {
    AuthTabController_MembersInjector.injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Writes the field directly, so it has to stay non-private and reachable from this package.
   */
  public static void injectPreferences(AuthTabController instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
