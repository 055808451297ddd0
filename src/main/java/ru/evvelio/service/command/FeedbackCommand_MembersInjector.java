/*
 * Gives a FeedbackCommand its user API service. The single Provider is read each time
 * injectMembers runs, and the static injectUserApiService writes the value into the command's
 * package-visible field.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.network.UserApiService;

public final class FeedbackCommand_MembersInjector implements MembersInjector<FeedbackCommand> {
  private final Provider<UserApiService> userApiServiceProvider;

  public FeedbackCommand_MembersInjector(Provider<UserApiService> userApiServiceProvider) {
    this.userApiServiceProvider = userApiServiceProvider;
  }

  public static MembersInjector<FeedbackCommand> create(
      Provider<UserApiService> userApiServiceProvider) {
    return new FeedbackCommand_MembersInjector(userApiServiceProvider);
  }

  @Override
  public void injectMembers(FeedbackCommand instance) {
    injectUserApiService(instance, userApiServiceProvider.get());
  }

  /**
   * A null instance makes this assignment throw NullPointerException, after injectMembers has
   * already asked the Provider for a value.
   */
  public static void injectUserApiService(FeedbackCommand instance, UserApiService userApiService) {
    instance.userApiService = userApiService;
  }
}
