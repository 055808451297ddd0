/*
 * Fills a RestorePurchaseCommand with RxPreferences and the ActionPipe for SubscribeCommand. The
 * injector keeps both providers, and injectMembers reads each once and writes the values straight
 * into the command's fields. The command's fields are set by this call, so it has to run before
 * the command uses them.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.util.RxPreferences;

public final class RestorePurchaseCommand_MembersInjector implements MembersInjector<RestorePurchaseCommand> {
  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<ActionPipe<SubscribeCommand>> subscribeCommandProvider;

  public RestorePurchaseCommand_MembersInjector(Provider<RxPreferences> preferencesProvider, Provider<ActionPipe<SubscribeCommand>> subscribeCommandProvider) {
    this.preferencesProvider = preferencesProvider;
    this.subscribeCommandProvider = subscribeCommandProvider;
  }

  public static MembersInjector<RestorePurchaseCommand> create(Provider<RxPreferences> preferencesProvider, Provider<ActionPipe<SubscribeCommand>> subscribeCommandProvider) {
    return new RestorePurchaseCommand_MembersInjector(preferencesProvider, subscribeCommandProvider);
  }

  @Override
  public void injectMembers(RestorePurchaseCommand instance) {
    RestorePurchaseCommand_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    RestorePurchaseCommand_MembersInjector.injectSubscribeCommand(instance, subscribeCommandProvider.get());
  }

  public static void injectPreferences(RestorePurchaseCommand instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The pipe handed in lets the command start SubscribeCommand actions; it is whatever instance
   * the provider returned for this injection.
   */
  public static void injectSubscribeCommand(RestorePurchaseCommand instance, ActionPipe<SubscribeCommand> subscribeCommand) {
    instance.subscribeCommand = subscribeCommand;
  }
}
