/*
 * Fills the dependency fields of an EvvelioApplication from four providers held by this injector.
 * The create method wraps the providers, and injectMembers takes one value from each and passes it
 * to a static inject method that assigns the matching field. Values are fetched in a fixed order:
 * Picasso, preferences, the sync-progress pipe, then the cached-status pipe.
 */
package ru.evvelio;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import io.janet.ActionPipe;

import javax.inject.Provider;

import ru.evvelio.service.command.SendCachedStatusCommand;
import ru.evvelio.service.command.SyncProgressCommand;
import ru.evvelio.service.util.RxPreferences;

public final class EvvelioApplication_MembersInjector implements MembersInjector<EvvelioApplication> {
  /**
   * Providers are stored rather than their values, so every injectMembers call asks each provider
   * again; whether that returns a fresh or shared object depends on the provider.
   */
  private final Provider<Picasso> picassoProvider;

  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<ActionPipe<SyncProgressCommand>> syncProgressProvider;

  private final Provider<ActionPipe<SendCachedStatusCommand>> sendCachedStatusCommandProvider;

  public EvvelioApplication_MembersInjector(
      Provider<Picasso> picassoProvider,
      Provider<RxPreferences> preferencesProvider,
      Provider<ActionPipe<SyncProgressCommand>> syncProgressProvider,
      Provider<ActionPipe<SendCachedStatusCommand>> sendCachedStatusCommandProvider) {
    this.picassoProvider = picassoProvider;
    this.preferencesProvider = preferencesProvider;
    this.syncProgressProvider = syncProgressProvider;
    this.sendCachedStatusCommandProvider = sendCachedStatusCommandProvider;
  }

  public static MembersInjector<EvvelioApplication> create(
      Provider<Picasso> picassoProvider,
      Provider<RxPreferences> preferencesProvider,
      Provider<ActionPipe<SyncProgressCommand>> syncProgressProvider,
      Provider<ActionPipe<SendCachedStatusCommand>> sendCachedStatusCommandProvider) {  
      // Passes the providers straight to the constructor with no checks, so a null provider only
      // fails later, when injectMembers calls get on it.
      return new EvvelioApplication_MembersInjector(picassoProvider, preferencesProvider, syncProgressProvider, sendCachedStatusCommandProvider);
  }

  @Override
  public void injectMembers(EvvelioApplication instance) {
    // The four get calls run in this order, so if a later provider throws, the earlier fields are
    // already set and the remaining ones are left unset.
    injectPicasso(instance, picassoProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectSyncProgress(instance, syncProgressProvider.get());
    injectSendCachedStatusCommand(instance, sendCachedStatusCommandProvider.get());
  }

  /**
   * These static injectors write EvvelioApplication fields directly, so those fields must
   * stay non-private and the class must stay in this package.
   */
  public static void injectPicasso(EvvelioApplication instance, Picasso picasso) {
    // Plain field write with no null check, so passing null stores null.
    instance.picasso = picasso;
  }

  public static void injectPreferences(EvvelioApplication instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectSyncProgress(EvvelioApplication instance, ActionPipe<SyncProgressCommand> syncProgress) {
    instance.syncProgress = syncProgress;
  }

  public static void injectSendCachedStatusCommand(EvvelioApplication instance, ActionPipe<SendCachedStatusCommand> sendCachedStatusCommand) {
    instance.sendCachedStatusCommand = sendCachedStatusCommand;
  }
}
