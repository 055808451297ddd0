/*
 * Gives an HTMLCommand an Android Context and RxPreferences through Dagger's MembersInjector
 * contract. Each injectMembers call reads both providers, context first, and assigns the values
 * through the static helpers injectContext and injectPreferences.
 */
package ru.evvelio.service.command;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.util.RxPreferences;

public final class HTMLCommand_MembersInjector implements MembersInjector<HTMLCommand> {
  private final Provider<Context> contextProvider;

  private final Provider<RxPreferences> preferencesProvider;

  public HTMLCommand_MembersInjector(Provider<Context> contextProvider,
      Provider<RxPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<HTMLCommand> create(Provider<Context> contextProvider,
      Provider<RxPreferences> preferencesProvider) {
    return new HTMLCommand_MembersInjector(contextProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(HTMLCommand instance) {
    injectContext(instance, contextProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Stores whatever Context the provider gives without checking its kind; which Context that is
   * depends on the binding outside this class.
   */
  public static void injectContext(HTMLCommand instance, Context context) {
    instance.context = context;
  }

  public static void injectPreferences(HTMLCommand instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
