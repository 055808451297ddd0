/*
 * Injects RxPreferences into a GetLastEmailCommand: injectMembers reads the one Provider and
 * passes the value to the static setter, which assigns the field directly.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.util.RxPreferences;

public final class GetLastEmailCommand_MembersInjector implements MembersInjector<GetLastEmailCommand> {
  private final Provider<RxPreferences> preferencesProvider;

  public GetLastEmailCommand_MembersInjector(Provider<RxPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<GetLastEmailCommand> create(
      Provider<RxPreferences> preferencesProvider) {
    return new GetLastEmailCommand_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(GetLastEmailCommand instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Called with a null instance this throws NullPointerException, while a null preferences value
   * is stored as is.
   */
  public static void injectPreferences(GetLastEmailCommand instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
