/*
 * Gives a SaveUserSettingsFromNetCommand its UserApiService after construction. The constructor
 * and create only store the provider; injectMembers is the step that calls get on it and passes
 * the result to the static setter, which other code may also call directly.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evvelio.service.network.UserApiService;

public final class SaveUserSettingsFromNetCommand_MembersInjector implements MembersInjector<SaveUserSettingsFromNetCommand> {
  private final Provider<UserApiService> userApiServiceProvider;

  public SaveUserSettingsFromNetCommand_MembersInjector(Provider<UserApiService> userApiServiceProvider) {
    this.userApiServiceProvider = userApiServiceProvider;
  }

  public static MembersInjector<SaveUserSettingsFromNetCommand> create(Provider<UserApiService> userApiServiceProvider) {
    return new SaveUserSettingsFromNetCommand_MembersInjector(userApiServiceProvider);
  }

  @Override
  public void injectMembers(SaveUserSettingsFromNetCommand instance) {
    SaveUserSettingsFromNetCommand_MembersInjector.injectUserApiService(instance, userApiServiceProvider.get());
  }

  public static void injectUserApiService(SaveUserSettingsFromNetCommand instance, UserApiService userApiService) {
    // This is a bare field write with no null check, so a null service is stored as given. The
    // command's userApiService field must stay non-private, or this same-package assignment would
    // not compile.
    instance.userApiService = userApiService;
  }
}
