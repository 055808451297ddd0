/*
 * Dagger members injector for ReaderWebView. injectMembers takes one RxPreferences from its
 * provider and assigns it to the view's lateinit field through injectPreferences. This must happen
 * before the view's init block reads preferences.
 */
package ru.evvelio.ui.view;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evvelio.service.util.RxPreferences;

public final class ReaderWebView_MembersInjector implements MembersInjector<ReaderWebView> {
  private final Provider<RxPreferences> preferencesProvider;

  public ReaderWebView_MembersInjector(Provider<RxPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ReaderWebView> create(Provider<RxPreferences> preferencesProvider) {
    return new ReaderWebView_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(ReaderWebView instance) {
    ReaderWebView_MembersInjector.injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(ReaderWebView instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
