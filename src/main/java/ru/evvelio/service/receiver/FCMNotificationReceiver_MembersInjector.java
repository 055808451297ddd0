/*
 * Populates four fields of an existing FCMNotificationReceiver: ActionPipes for
 * GetUserProgressCommand and UpdateSummaryCommand, an RxPreferences and a Gson instance. The
 * constructor and create keep one provider per field, and injectMembers draws one value from each
 * provider and routes it through the matching static setter. The setters assign the receiver's
 * fields directly and can be called one at a time, for example to give the receiver a different
 * Gson.
 */
package ru.evvelio.service.receiver;

import com.google.gson.Gson;

import dagger.MembersInjector;

import io.janet.ActionPipe;

import javax.inject.Provider;

import ru.evvelio.service.command.GetUserProgressCommand;
import ru.evvelio.service.command.UpdateSummaryCommand;
import ru.evvelio.service.util.RxPreferences;

public final class FCMNotificationReceiver_MembersInjector implements MembersInjector<FCMNotificationReceiver> {
  private final Provider<ActionPipe<GetUserProgressCommand>> getUserProgressCommandProvider;

  private final Provider<ActionPipe<UpdateSummaryCommand>> updateSummaryCommandProvider;

  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * All four providers are stored as passed with no null check, so a null provider only fails
   * later, when injectMembers calls get on it.
   */
  public FCMNotificationReceiver_MembersInjector(
      Provider<ActionPipe<GetUserProgressCommand>> getUserProgressCommandProvider,
      Provider<ActionPipe<UpdateSummaryCommand>> updateSummaryCommandProvider,
      Provider<RxPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    this.getUserProgressCommandProvider = getUserProgressCommandProvider;
    this.updateSummaryCommandProvider = updateSummaryCommandProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<FCMNotificationReceiver> create(
      Provider<ActionPipe<GetUserProgressCommand>> getUserProgressCommandProvider,
      Provider<ActionPipe<UpdateSummaryCommand>> updateSummaryCommandProvider,
      Provider<RxPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    return new FCMNotificationReceiver_MembersInjector(getUserProgressCommandProvider, updateSummaryCommandProvider, preferencesProvider, gsonProvider);
  }

  @Override
  public void injectMembers(FCMNotificationReceiver instance) {
    // Providers are queried top to bottom, and an exception from any of them leaves the fields
    // above it set and the rest untouched, so a half-injected receiver is possible after a
    // failure.
    injectGetUserProgressCommand(instance, getUserProgressCommandProvider.get());
    injectUpdateSummaryCommand(instance, updateSummaryCommandProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGetUserProgressCommand(FCMNotificationReceiver instance,
      ActionPipe<GetUserProgressCommand> getUserProgressCommand) {
    instance.getUserProgressCommand = getUserProgressCommand;
  }

  public static void injectUpdateSummaryCommand(FCMNotificationReceiver instance,
      ActionPipe<UpdateSummaryCommand> updateSummaryCommand) {
    instance.updateSummaryCommand = updateSummaryCommand;
  }

  public static void injectPreferences(FCMNotificationReceiver instance,
      RxPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectGson(FCMNotificationReceiver instance, Gson gson) {
    instance.gson = gson;
  }
}
