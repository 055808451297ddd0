/*
 * Yields a MusicRepository built by ServiceModule.provideMusicRepository from a Context that get()
 * takes from the stored provider. The static provide method null-checks the result.
 */
package ru.evvelio.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evvelio.service.repository.MusicRepository;

public final class ServiceModule_ProvideMusicRepositoryFactory implements Factory<MusicRepository> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  public ServiceModule_ProvideMusicRepositoryFactory(ServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MusicRepository get() {
    // The Context is resolved on each call and the module is called again each time; this class
    // holds no instance of its own.
    return provideMusicRepository(module, contextProvider.get());
  }

  public static ServiceModule_ProvideMusicRepositoryFactory create(ServiceModule module,
      Provider<Context> contextProvider) {
    // Same as the constructor; no dependency is read yet.
    return new ServiceModule_ProvideMusicRepositoryFactory(module, contextProvider);
  }

  public static MusicRepository provideMusicRepository(ServiceModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideMusicRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
