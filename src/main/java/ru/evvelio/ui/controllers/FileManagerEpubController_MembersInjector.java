/*
 * Supplies a FileManagerEpubController with its cached-data and delete-cache action pipes for
 * Dagger field injection. The two providers are held from construction and read only when
 * injectMembers runs. That method fetches the cached-data pipe first and the delete-cache pipe
 * second, each through a static setter that assigns the field directly.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.DeleteCacheCommand;
import ru.evvelio.service.command.GetCachedDataCommand;

/**
 * Holds no state besides the two providers, so one injector can fill any number of controllers.
 */
public final class FileManagerEpubController_MembersInjector implements MembersInjector<FileManagerEpubController> {
  private final Provider<ActionPipe<GetCachedDataCommand>> getCachedDataCommandProvider;

  private final Provider<ActionPipe<DeleteCacheCommand>> deleteCacheCommandProvider;

  public FileManagerEpubController_MembersInjector(Provider<ActionPipe<GetCachedDataCommand>> getCachedDataCommandProvider, Provider<ActionPipe<DeleteCacheCommand>> deleteCacheCommandProvider) {
    this.getCachedDataCommandProvider = getCachedDataCommandProvider;
    this.deleteCacheCommandProvider = deleteCacheCommandProvider;
  }

  public static MembersInjector<FileManagerEpubController> create(Provider<ActionPipe<GetCachedDataCommand>> getCachedDataCommandProvider, Provider<ActionPipe<DeleteCacheCommand>> deleteCacheCommandProvider) {
    return new FileManagerEpubController_MembersInjector(getCachedDataCommandProvider, deleteCacheCommandProvider);
  }

  @Override
  public void injectMembers(FileManagerEpubController instance) {
    // Each call asks the providers again, so injecting twice replaces both fields with whatever
    // the providers return the second time.
    FileManagerEpubController_MembersInjector.injectGetCachedDataCommand(instance, getCachedDataCommandProvider.get());
    FileManagerEpubController_MembersInjector.injectDeleteCacheCommand(instance, deleteCacheCommandProvider.get());
  }

  public static void injectGetCachedDataCommand(FileManagerEpubController instance, ActionPipe<GetCachedDataCommand> getCachedDataCommand) {
    instance.getCachedDataCommand = getCachedDataCommand;
  }

  public static void injectDeleteCacheCommand(FileManagerEpubController instance, ActionPipe<DeleteCacheCommand> deleteCacheCommand) {
    instance.deleteCacheCommand = deleteCacheCommand;
  }
}
