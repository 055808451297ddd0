/*
 * Supplies a DeleteCacheCommand with a Context, a CachedDataRepository, a PlaybackInteractor and
 * RxPreferences. The four Providers are stored once and read on every injectMembers call. Each
 * result goes to a matching static setter that assigns the command's field. The setters are
 * public, so a caller can also set one field by hand without any Provider.
 */
package ru.evvelio.service.command;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.business.playback.PlaybackInteractor;
import ru.evvelio.service.repository.CachedDataRepository;
import ru.evvelio.service.util.RxPreferences;

public final class DeleteCacheCommand_MembersInjector implements MembersInjector<DeleteCacheCommand> {
  private final Provider<Context> contextProvider;

  private final Provider<CachedDataRepository> cachedDataRepositoryProvider;

  private final Provider<PlaybackInteractor> playbackInteractorProvider;

  private final Provider<RxPreferences> preferencesProvider;

  public DeleteCacheCommand_MembersInjector(Provider<Context> contextProvider,
      Provider<CachedDataRepository> cachedDataRepositoryProvider,
      Provider<PlaybackInteractor> playbackInteractorProvider,
      Provider<RxPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.cachedDataRepositoryProvider = cachedDataRepositoryProvider;
    this.playbackInteractorProvider = playbackInteractorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Builds the same injector as the constructor, with the four Providers in the constructor's
   * order; their distinct types make a swapped argument fail to compile.
   */
  public static MembersInjector<DeleteCacheCommand> create(Provider<Context> contextProvider,
      Provider<CachedDataRepository> cachedDataRepositoryProvider,
      Provider<PlaybackInteractor> playbackInteractorProvider,
      Provider<RxPreferences> preferencesProvider) {
    return new DeleteCacheCommand_MembersInjector(contextProvider, cachedDataRepositoryProvider, playbackInteractorProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(DeleteCacheCommand instance) {
    // Fields are filled in a fixed order, and each get() is called once per call. A get() that
    // throws leaves the fields before it set and the ones after it untouched: with a failing
    // repository provider, only context is set.
    injectContext(instance, contextProvider.get());
    injectCachedDataRepository(instance, cachedDataRepositoryProvider.get());
    injectPlaybackInteractor(instance, playbackInteractorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectContext(DeleteCacheCommand instance, Context context) {
    // There is no null check, so a null context is stored as is, and a null instance throws
    // NullPointerException here.
    instance.context = context;
  }

  public static void injectCachedDataRepository(DeleteCacheCommand instance,
      CachedDataRepository cachedDataRepository) {
    instance.cachedDataRepository = cachedDataRepository;
  }

  public static void injectPlaybackInteractor(DeleteCacheCommand instance,
      PlaybackInteractor playbackInteractor) {
    instance.playbackInteractor = playbackInteractor;
  }

  public static void injectPreferences(DeleteCacheCommand instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
