/*
 * Hands a SplashController its ActionPipe for InitCommand and its RxPreferences. The constructor
 * and create store both providers; injectMembers asks the init-command provider first and the
 * preferences provider second, and passes each result to a static setter that assigns the field.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.InitCommand;
import ru.evvelio.service.util.RxPreferences;

public final class SplashController_MembersInjector implements MembersInjector<SplashController> {
  /**
   * Resolved again on each injectMembers call; this class keeps no reference to the pipe it hands
   * out.
   */
  private final Provider<ActionPipe<InitCommand>> initCommandProvider;

  private final Provider<RxPreferences> preferencesProvider;

  public SplashController_MembersInjector(Provider<ActionPipe<InitCommand>> initCommandProvider, Provider<RxPreferences> preferencesProvider) {
    this.initCommandProvider = initCommandProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SplashController> create(Provider<ActionPipe<InitCommand>> initCommandProvider, Provider<RxPreferences> preferencesProvider) {
    return new SplashController_MembersInjector(initCommandProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SplashController instance) {
    SplashController_MembersInjector.injectInitCommand(instance, initCommandProvider.get());
    SplashController_MembersInjector.injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectInitCommand(SplashController instance, ActionPipe<InitCommand> initCommand) {
    instance.initCommand = initCommand;
  }

  /**
   * Direct assignment means the controller's preferences field has to stay accessible from this
   * package; a null preferences value is stored as given.
   */
  public static void injectPreferences(SplashController instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
