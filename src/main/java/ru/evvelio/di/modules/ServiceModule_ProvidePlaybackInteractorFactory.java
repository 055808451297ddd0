/*
 * Supplies Dagger with a PlaybackInteractor that ServiceModule builds from an Android Context.
 * get() reads the Context from the provider and routes it through the static helper. The helper
 * calls the module and turns a null result into a NullPointerException.
 */
package ru.evvelio.di.modules;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evvelio.business.playback.PlaybackInteractor;

public final class ServiceModule_ProvidePlaybackInteractorFactory implements Factory<PlaybackInteractor> {
  private final ServiceModule module;

  /**
   * Read once per get(), not at construction, so the Context is whatever the provider returns at
   * that time.
   */
  private final Provider<Context> contextProvider;

  public ServiceModule_ProvidePlaybackInteractorFactory(ServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlaybackInteractor get() {
    return providePlaybackInteractor(module, contextProvider.get());
  }

  public static ServiceModule_ProvidePlaybackInteractorFactory create(ServiceModule module, Provider<Context> contextProvider) {
    return new ServiceModule_ProvidePlaybackInteractorFactory(module, contextProvider);
  }

  public static PlaybackInteractor providePlaybackInteractor(ServiceModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providePlaybackInteractor(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
