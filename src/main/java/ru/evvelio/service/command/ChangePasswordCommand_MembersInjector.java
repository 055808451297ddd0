/*
 * Sets the two fields of a ChangePasswordCommand, its user API service and its Android Context,
 * from Providers held since construction. injectMembers asks each Provider for a value and hands
 * it to a static setter. The setter writes the field directly, so that field must stay reachable
 * from this package.
 */
package ru.evvelio.service.command;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.network.UserApiService;

public final class ChangePasswordCommand_MembersInjector implements MembersInjector<ChangePasswordCommand> {
  private final Provider<UserApiService> userApiServiceProvider;

  private final Provider<Context> contextProvider;

  public ChangePasswordCommand_MembersInjector(Provider<UserApiService> userApiServiceProvider,
      Provider<Context> contextProvider) {
    this.userApiServiceProvider = userApiServiceProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ChangePasswordCommand> create(
      Provider<UserApiService> userApiServiceProvider,
      Provider<Context> contextProvider) {
    return new ChangePasswordCommand_MembersInjector(userApiServiceProvider, contextProvider);
  }

  @Override
  public void injectMembers(ChangePasswordCommand instance) {
    // The API service is set before the Context, so if the Context provider throws, the command is
    // left with only its API service set.
    injectUserApiService(instance, userApiServiceProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectUserApiService(ChangePasswordCommand instance,
      UserApiService userApiService) {
    instance.userApiService = userApiService;
  }

  public static void injectContext(ChangePasswordCommand instance, Context context) {
    instance.context = context;
  }
}
