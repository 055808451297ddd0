/*
 * Fills the musicRepository field of a PlaybackInteractorImpl that already exists. injectMembers
 * takes a repository from the provider and passes it to the static injectMusicRepository, which
 * callers can also use directly with a repository they already hold.
 */
package ru.evvelio.business.playback;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.repository.MusicRepository;

public final class PlaybackInteractorImpl_MembersInjector implements MembersInjector<PlaybackInteractorImpl> {
  private final Provider<MusicRepository> musicRepositoryProvider;

  public PlaybackInteractorImpl_MembersInjector(Provider<MusicRepository> musicRepositoryProvider) {
    this.musicRepositoryProvider = musicRepositoryProvider;
  }

  public static MembersInjector<PlaybackInteractorImpl> create(
      Provider<MusicRepository> musicRepositoryProvider) {
    return new PlaybackInteractorImpl_MembersInjector(musicRepositoryProvider);
  }

  @Override
  public void injectMembers(PlaybackInteractorImpl instance) {
    injectMusicRepository(instance, musicRepositoryProvider.get());
  }

  /**
   * Assigns straight to the instance's musicRepository field, so that field has to be accessible
   * from this package. A null repository is stored without any check.
   */
  public static void injectMusicRepository(PlaybackInteractorImpl instance,
      MusicRepository musicRepository) {
    instance.musicRepository = musicRepository;
  }
}
