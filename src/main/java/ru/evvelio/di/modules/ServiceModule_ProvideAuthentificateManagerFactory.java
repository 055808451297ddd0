/*
 * Supplies a SocialAuthManager by having ServiceModule.provideAuthentificateManager build it from
 * a Context resolved through the stored provider. The static provide method throws if the module
 * returns null.
 */
package ru.evvelio.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evvelio.service.social.SocialAuthManager;

public final class ServiceModule_ProvideAuthentificateManagerFactory implements Factory<SocialAuthManager> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  public ServiceModule_ProvideAuthentificateManagerFactory(ServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SocialAuthManager get() {
    // The Context is fetched at call time, so each get() sees whatever instance the provider
    // returns then.
    return provideAuthentificateManager(module, contextProvider.get());
  }

  public static ServiceModule_ProvideAuthentificateManagerFactory create(ServiceModule module,
      Provider<Context> contextProvider) {
    return new ServiceModule_ProvideAuthentificateManagerFactory(module, contextProvider);
  }

  /**
   * Callable directly when a module and Context are already at hand.
   */
  public static SocialAuthManager provideAuthentificateManager(ServiceModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideAuthentificateManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
