/*
 * Fills a FileManagerParentController's preferences, cached-data pipe and delete-cache pipe for
 * Dagger field injection. It holds the same dependencies as the audio file-manager injector but
 * takes them in a different order, preferences first, so calls to the constructor and create must
 * follow this order. injectMembers reads each provider once per call and writes the results
 * through the static setters, which can also be called directly.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.DeleteCacheCommand;
import ru.evvelio.service.command.GetCachedDataCommand;
import ru.evvelio.service.util.RxPreferences;

public final class FileManagerParentController_MembersInjector implements MembersInjector<FileManagerParentController> {
  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<ActionPipe<GetCachedDataCommand>> getCachedDataCommandProvider;

  private final Provider<ActionPipe<DeleteCacheCommand>> deleteCacheCommandProvider;

  /**
   * Stores the providers without calling them; no value is obtained until injectMembers runs.
   */
  public FileManagerParentController_MembersInjector(Provider<RxPreferences> preferencesProvider, Provider<ActionPipe<GetCachedDataCommand>> getCachedDataCommandProvider, Provider<ActionPipe<DeleteCacheCommand>> deleteCacheCommandProvider) {
    this.preferencesProvider = preferencesProvider;
    this.getCachedDataCommandProvider = getCachedDataCommandProvider;
    this.deleteCacheCommandProvider = deleteCacheCommandProvider;
  }

  public static MembersInjector<FileManagerParentController> create(Provider<RxPreferences> preferencesProvider, Provider<ActionPipe<GetCachedDataCommand>> getCachedDataCommandProvider, Provider<ActionPipe<DeleteCacheCommand>> deleteCacheCommandProvider) {
    return new FileManagerParentController_MembersInjector(preferencesProvider, getCachedDataCommandProvider, deleteCacheCommandProvider);
  }

  @Override
  public void injectMembers(FileManagerParentController instance) {
    // Preferences is written first here, while the audio file-manager injector writes it last; a
    // provider that throws stops the remaining writes.
    FileManagerParentController_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    FileManagerParentController_MembersInjector.injectGetCachedDataCommand(instance, getCachedDataCommandProvider.get());
    FileManagerParentController_MembersInjector.injectDeleteCacheCommand(instance, deleteCacheCommandProvider.get());
  }

  /**
   * Assigns without checks, so each call overwrites the controller's field.
   */
  public static void injectPreferences(FileManagerParentController instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectGetCachedDataCommand(FileManagerParentController instance, ActionPipe<GetCachedDataCommand> getCachedDataCommand) {
    instance.getCachedDataCommand = getCachedDataCommand;
  }

  public static void injectDeleteCacheCommand(FileManagerParentController instance, ActionPipe<DeleteCacheCommand> deleteCacheCommand) {
    instance.deleteCacheCommand = deleteCacheCommand;
  }
}
