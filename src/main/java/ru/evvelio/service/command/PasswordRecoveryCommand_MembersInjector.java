/*
 * Fills a PasswordRecoveryCommand with a UserApiService and an Android Context. The constructor or
 * create stores the two providers, and injectMembers reads each once and hands the value to a
 * static setter that writes the command's field directly.
 */
package ru.evvelio.service.command;

import android.content.Context;
import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evvelio.service.network.UserApiService;

public final class PasswordRecoveryCommand_MembersInjector implements MembersInjector<PasswordRecoveryCommand> {
  private final Provider<UserApiService> userApiServiceProvider;

  private final Provider<Context> contextProvider;

  public PasswordRecoveryCommand_MembersInjector(Provider<UserApiService> userApiServiceProvider, Provider<Context> contextProvider) {
    this.userApiServiceProvider = userApiServiceProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PasswordRecoveryCommand> create(Provider<UserApiService> userApiServiceProvider, Provider<Context> contextProvider) {
    return new PasswordRecoveryCommand_MembersInjector(userApiServiceProvider, contextProvider);
  }

  /**
   * The service is assigned before the context; each call to injectMembers reads both providers
   * again for that instance.
   */
  @Override
  public void injectMembers(PasswordRecoveryCommand instance) {
    PasswordRecoveryCommand_MembersInjector.injectUserApiService(instance, userApiServiceProvider.get());
    PasswordRecoveryCommand_MembersInjector.injectContext(instance, contextProvider.get());
  }

  public static void injectUserApiService(PasswordRecoveryCommand instance, UserApiService userApiService) {
    instance.userApiService = userApiService;
  }

  public static void injectContext(PasswordRecoveryCommand instance, Context context) {
    instance.context = context;
  }
}
