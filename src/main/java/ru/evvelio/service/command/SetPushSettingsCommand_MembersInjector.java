/*
 * Sets the RxPreferences and UserApiService fields of a SetPushSettingsCommand. The two providers
 * are kept from construction and only resolved inside injectMembers. Each value then goes through
 * its own static setter, which is also the way to set one field alone.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evvelio.service.network.UserApiService;
import ru.evvelio.service.util.RxPreferences;

public final class SetPushSettingsCommand_MembersInjector implements MembersInjector<SetPushSettingsCommand> {
  private final Provider<RxPreferences> rxPreferencesProvider;

  private final Provider<UserApiService> userApiServiceProvider;

  public SetPushSettingsCommand_MembersInjector(Provider<RxPreferences> rxPreferencesProvider, Provider<UserApiService> userApiServiceProvider) {
    this.rxPreferencesProvider = rxPreferencesProvider;
    this.userApiServiceProvider = userApiServiceProvider;
  }

  public static MembersInjector<SetPushSettingsCommand> create(Provider<RxPreferences> rxPreferencesProvider, Provider<UserApiService> userApiServiceProvider) {
    return new SetPushSettingsCommand_MembersInjector(rxPreferencesProvider, userApiServiceProvider);
  }

  @Override
  public void injectMembers(SetPushSettingsCommand instance) {
    // Preferences are injected first and the API service second. A failure in the second get
    // leaves only rxPreferences set.
    SetPushSettingsCommand_MembersInjector.injectRxPreferences(instance, rxPreferencesProvider.get());
    SetPushSettingsCommand_MembersInjector.injectUserApiService(instance, userApiServiceProvider.get());
  }

  /**
   * Note the field name here is rxPreferences, while the other commands in this package use
   * preferences. A rename on either side has to change the matching setter.
   */
  public static void injectRxPreferences(SetPushSettingsCommand instance, RxPreferences rxPreferences) {
    instance.rxPreferences = rxPreferences;
  }

  public static void injectUserApiService(SetPushSettingsCommand instance, UserApiService userApiService) {
    instance.userApiService = userApiService;
  }
}
