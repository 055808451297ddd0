/*
 * Fills the musicRepository field of an already constructed ExoPlayerInteractorImpl from a
 * MusicRepository provider. create wraps the provider, and injectMembers asks it for a value on
 * each call and hands that value to the static setter, which can also be called alone with a ready
 * repository.
 */
package ru.evvelio.service.interceptors;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.repository.MusicRepository;

public final class ExoPlayerInteractorImpl_MembersInjector implements MembersInjector<ExoPlayerInteractorImpl> {
  private final Provider<MusicRepository> musicRepositoryProvider;

  public ExoPlayerInteractorImpl_MembersInjector(Provider<MusicRepository> musicRepositoryProvider) {
    this.musicRepositoryProvider = musicRepositoryProvider;
  }

  public static MembersInjector<ExoPlayerInteractorImpl> create(
      Provider<MusicRepository> musicRepositoryProvider) {
    return new ExoPlayerInteractorImpl_MembersInjector(musicRepositoryProvider);
  }

  @Override
  public void injectMembers(ExoPlayerInteractorImpl instance) {
    // The provider is queried on every injectMembers call, so injecting the same object twice asks
    // it twice.
    injectMusicRepository(instance, musicRepositoryProvider.get());
  }

  public static void injectMusicRepository(ExoPlayerInteractorImpl instance,
      MusicRepository musicRepository) {
    instance.musicRepository = musicRepository;
  }
}
