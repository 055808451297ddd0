/*
 * Fills a RemindCommand with an Android Context, an AlarmManager and RxPreferences. Providers are
 * stored when the injector is made, and injectMembers reads each once per command and assigns the
 * value to the matching field. The fields are written directly, so they must be visible to this
 * package.
 */
package ru.evvelio.service.command;

import android.app.AlarmManager;
import android.content.Context;
import dagger.MembersInjector;
import javax.inject.Provider;
import ru.evvelio.service.util.RxPreferences;

public final class RemindCommand_MembersInjector implements MembersInjector<RemindCommand> {
  private final Provider<Context> contextProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<RxPreferences> preferencesProvider;

  public RemindCommand_MembersInjector(Provider<Context> contextProvider, Provider<AlarmManager> alarmManagerProvider, Provider<RxPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<RemindCommand> create(Provider<Context> contextProvider, Provider<AlarmManager> alarmManagerProvider, Provider<RxPreferences> preferencesProvider) {
    return new RemindCommand_MembersInjector(contextProvider, alarmManagerProvider, preferencesProvider);
  }

  /**
   * Assigns context, alarm manager and preferences in that order, one provider read each.
   */
  @Override
  public void injectMembers(RemindCommand instance) {
    RemindCommand_MembersInjector.injectContext(instance, contextProvider.get());
    RemindCommand_MembersInjector.injectAlarmManager(instance, alarmManagerProvider.get());
    RemindCommand_MembersInjector.injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectContext(RemindCommand instance, Context context) {
    instance.context = context;
  }

  /**
   * Stores whatever the provider returned, with no null check.
   */
  public static void injectAlarmManager(RemindCommand instance, AlarmManager alarmManager) {
    instance.alarmManager = alarmManager;
  }

  public static void injectPreferences(RemindCommand instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
