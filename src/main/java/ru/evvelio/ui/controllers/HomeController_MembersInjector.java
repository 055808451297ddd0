/*
 * Sets a HomeController's category-list action pipe and RxPreferences for Dagger field injection.
 * Both providers are kept from construction and read only inside injectMembers, which stores the
 * pipe first and the preferences second through the static setters.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.GetCategoryListCommand;
import ru.evvelio.service.util.RxPreferences;

public final class HomeController_MembersInjector implements MembersInjector<HomeController> {
  private final Provider<ActionPipe<GetCategoryListCommand>> getCategoriesCommandProvider;

  private final Provider<RxPreferences> preferencesProvider;

  public HomeController_MembersInjector(Provider<ActionPipe<GetCategoryListCommand>> getCategoriesCommandProvider, Provider<RxPreferences> preferencesProvider) {
    this.getCategoriesCommandProvider = getCategoriesCommandProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<HomeController> create(Provider<ActionPipe<GetCategoryListCommand>> getCategoriesCommandProvider, Provider<RxPreferences> preferencesProvider) {
    return new HomeController_MembersInjector(getCategoriesCommandProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(HomeController instance) {
    // Each provider's get runs once per call; a failure in the first leaves preferences unset.
    HomeController_MembersInjector.injectGetCategoriesCommand(instance, getCategoriesCommandProvider.get());
    HomeController_MembersInjector.injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectGetCategoriesCommand(HomeController instance, ActionPipe<GetCategoryListCommand> getCategoriesCommand) {
    instance.getCategoriesCommand = getCategoriesCommand;
  }

  /**
   * Plain field write; calling it again replaces the preferences the controller had, and a null
   * instance throws NullPointerException.
   */
  public static void injectPreferences(HomeController instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
