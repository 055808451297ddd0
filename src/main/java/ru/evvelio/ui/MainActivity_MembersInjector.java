/*
 * Fills MainActivity's four injected fields (preferences, the rate popup view model, the social
 * auth manager and the subscribe command pipe) from the providers it was built with. create and
 * the constructor only store the providers. Nothing is fetched until injectMembers, which calls
 * get() on each provider once per injection, so unless a binding is scoped each activity gets its
 * own object. The static inject methods each assign one field and can be called on their own.
 */
package ru.evvelio.ui;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.SubscribeCommand;
import ru.evvelio.service.social.SocialAuthManager;
import ru.evvelio.service.util.RxPreferences;
import ru.evvelio.ui.viewmodel.RatePopupViewModel;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<RatePopupViewModel> ratePopupViewModelProvider;

  private final Provider<SocialAuthManager> socialAuthManagerProvider;

  private final Provider<ActionPipe<SubscribeCommand>> subscribeCommandProvider;

  public MainActivity_MembersInjector(Provider<RxPreferences> preferencesProvider, Provider<RatePopupViewModel> ratePopupViewModelProvider, Provider<SocialAuthManager> socialAuthManagerProvider, Provider<ActionPipe<SubscribeCommand>> subscribeCommandProvider) {
    this.preferencesProvider = preferencesProvider;
    this.ratePopupViewModelProvider = ratePopupViewModelProvider;
    this.socialAuthManagerProvider = socialAuthManagerProvider;
    this.subscribeCommandProvider = subscribeCommandProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<RxPreferences> preferencesProvider, Provider<RatePopupViewModel> ratePopupViewModelProvider, Provider<SocialAuthManager> socialAuthManagerProvider, Provider<ActionPipe<SubscribeCommand>> subscribeCommandProvider) {
    return new MainActivity_MembersInjector(preferencesProvider, ratePopupViewModelProvider, socialAuthManagerProvider, subscribeCommandProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Sets preferences, then the view model, then the auth manager, then the pipe. Each get() runs
    // here, at injection time, not when the injector is made.
    MainActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    MainActivity_MembersInjector.injectRatePopupViewModel(instance, ratePopupViewModelProvider.get());
    MainActivity_MembersInjector.injectSocialAuthManager(instance, socialAuthManagerProvider.get());
    MainActivity_MembersInjector.injectSubscribeCommand(instance, subscribeCommandProvider.get());
  }

  /**
   * Writes the activity's field directly, so that field must stay visible from this package and
   * cannot be made private.
   */
  public static void injectPreferences(MainActivity instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectRatePopupViewModel(MainActivity instance, RatePopupViewModel ratePopupViewModel) {
    instance.ratePopupViewModel = ratePopupViewModel;
  }

  public static void injectSocialAuthManager(MainActivity instance, SocialAuthManager socialAuthManager) {
    instance.socialAuthManager = socialAuthManager;
  }

  /**
   * Stores the pipe exactly as passed, with no check; the activity sends subscribe commands
   * through whatever is set here.
   */
  public static void injectSubscribeCommand(MainActivity instance, ActionPipe<SubscribeCommand> subscribeCommand) {
    instance.subscribeCommand = subscribeCommand;
  }
}
