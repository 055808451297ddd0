/*
 * Fills a PlayerController with a file-loading action pipe, a PlaybackInteractor and the
 * RxPreferences for Dagger field injection. The providers are stored at construction and read only
 * in injectMembers. That method sets the load-file pipe, then the interactor, then preferences,
 * through static setters that assign the fields directly. Whether two players share one
 * PlaybackInteractor is decided by the provider passed in, not by this class.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.business.playback.PlaybackInteractor;
import ru.evvelio.service.command.LoadFileCommand;
import ru.evvelio.service.util.RxPreferences;

public final class PlayerController_MembersInjector implements MembersInjector<PlayerController> {
  private final Provider<ActionPipe<LoadFileCommand>> loadFileCommandProvider;

  private final Provider<PlaybackInteractor> playbackInteractorProvider;

  private final Provider<RxPreferences> preferencesProvider;

  public PlayerController_MembersInjector(Provider<ActionPipe<LoadFileCommand>> loadFileCommandProvider, Provider<PlaybackInteractor> playbackInteractorProvider, Provider<RxPreferences> preferencesProvider) {
    this.loadFileCommandProvider = loadFileCommandProvider;
    this.playbackInteractorProvider = playbackInteractorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<PlayerController> create(Provider<ActionPipe<LoadFileCommand>> loadFileCommandProvider, Provider<PlaybackInteractor> playbackInteractorProvider, Provider<RxPreferences> preferencesProvider) {
    return new PlayerController_MembersInjector(loadFileCommandProvider, playbackInteractorProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(PlayerController instance) {
    // Order matters only on failure: if an earlier provider throws, the later fields are not
    // written.
    PlayerController_MembersInjector.injectLoadFileCommand(instance, loadFileCommandProvider.get());
    PlayerController_MembersInjector.injectPlaybackInteractor(instance, playbackInteractorProvider.get());
    PlayerController_MembersInjector.injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectLoadFileCommand(PlayerController instance, ActionPipe<LoadFileCommand> loadFileCommand) {
    instance.loadFileCommand = loadFileCommand;
  }

  /**
   * Stores the interactor reference as given, with no null check.
   */
  public static void injectPlaybackInteractor(PlayerController instance, PlaybackInteractor playbackInteractor) {
    instance.playbackInteractor = playbackInteractor;
  }

  public static void injectPreferences(PlayerController instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
