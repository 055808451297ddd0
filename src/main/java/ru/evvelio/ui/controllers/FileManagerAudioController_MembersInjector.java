/*
 * Sets the three dependency fields of a FileManagerAudioController: a delete-cache action pipe, a
 * cached-data action pipe and the RxPreferences. The three providers are kept in final fields.
 * injectMembers pulls one value from each, in constructor order, and passes it to a static setter
 * that assigns the controller's field directly. The providers are queried at injection time, not
 * at construction, so their scope decides whether two controllers share the same pipe instance.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.DeleteCacheCommand;
import ru.evvelio.service.command.GetCachedDataCommand;
import ru.evvelio.service.util.RxPreferences;

public final class FileManagerAudioController_MembersInjector implements MembersInjector<FileManagerAudioController> {
  private final Provider<ActionPipe<DeleteCacheCommand>> deleteCacheCommandProvider;

  private final Provider<ActionPipe<GetCachedDataCommand>> getCachedDataCommandProvider;

  private final Provider<RxPreferences> preferencesProvider;

  public FileManagerAudioController_MembersInjector(Provider<ActionPipe<DeleteCacheCommand>> deleteCacheCommandProvider, Provider<ActionPipe<GetCachedDataCommand>> getCachedDataCommandProvider, Provider<RxPreferences> preferencesProvider) {
    this.deleteCacheCommandProvider = deleteCacheCommandProvider;
    this.getCachedDataCommandProvider = getCachedDataCommandProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<FileManagerAudioController> create(Provider<ActionPipe<DeleteCacheCommand>> deleteCacheCommandProvider, Provider<ActionPipe<GetCachedDataCommand>> getCachedDataCommandProvider, Provider<RxPreferences> preferencesProvider) {
    return new FileManagerAudioController_MembersInjector(deleteCacheCommandProvider, getCachedDataCommandProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(FileManagerAudioController instance) {
    // Fields are written in the order delete, cached data, preferences; if one provider throws,
    // the fields after it are not written.
    FileManagerAudioController_MembersInjector.injectDeleteCacheCommand(instance, deleteCacheCommandProvider.get());
    FileManagerAudioController_MembersInjector.injectGetCachedDataCommand(instance, getCachedDataCommandProvider.get());
    FileManagerAudioController_MembersInjector.injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Writes the field with no check, so a null pipe is stored as is, and a null instance throws
   * NullPointerException.
   */
  public static void injectDeleteCacheCommand(FileManagerAudioController instance, ActionPipe<DeleteCacheCommand> deleteCacheCommand) {
    instance.deleteCacheCommand = deleteCacheCommand;
  }

  public static void injectGetCachedDataCommand(FileManagerAudioController instance, ActionPipe<GetCachedDataCommand> getCachedDataCommand) {
    instance.getCachedDataCommand = getCachedDataCommand;
  }

  public static void injectPreferences(FileManagerAudioController instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
