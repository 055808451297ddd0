/*
 * Sets the two dependencies of a SignInOffLineCommand, RxPreferences and an Android Context, from
 * providers held since construction. Unlike the other sign-in injectors here, it does not touch
 * analytics or any network service. It also sets no action pipes.
 */
package ru.evvelio.service.command;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.util.RxPreferences;

public final class SignInOffLineCommand_MembersInjector implements MembersInjector<SignInOffLineCommand> {
  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  public SignInOffLineCommand_MembersInjector(Provider<RxPreferences> preferencesProvider,
      Provider<Context> contextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SignInOffLineCommand> create(Provider<RxPreferences> preferencesProvider,
      Provider<Context> contextProvider) {
    return new SignInOffLineCommand_MembersInjector(preferencesProvider, contextProvider);
  }

  @Override
  public void injectMembers(SignInOffLineCommand instance) {
    instance.preferences = preferencesProvider.get();
    instance.context = contextProvider.get();
  }

  /**
   * Sets one field from a supplied value without using a provider.
   */
  public static void injectPreferences(SignInOffLineCommand instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectContext(SignInOffLineCommand instance, Context context) {
    instance.context = context;
  }
}
