/*
 * Produces an ActionPipe for DeleteCacheCommand from a Janet through
 * PipeModule.provideDeleteCacheCommand. get() takes the Janet from its provider, while the static
 * provideDeleteCacheCommand receives one directly. Both paths throw if the module returns null.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.janet.ActionPipe;
import io.janet.Janet;

import javax.inject.Provider;

import ru.evvelio.service.command.DeleteCacheCommand;

public final class PipeModule_ProvideDeleteCacheCommandFactory implements Factory<ActionPipe<DeleteCacheCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideDeleteCacheCommandFactory(
      PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  /**
   * Resolves the Janet and calls the module on every get(). Whether pipes are shared between
   * callers depends on the module or on outside scoping. A null pipe triggers NullPointerException
   * with the message below.
   */
  @Override
  public ActionPipe<DeleteCacheCommand> get() {
    return Preconditions.checkNotNull(
        module.provideDeleteCacheCommand(janetProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PipeModule_ProvideDeleteCacheCommandFactory create(
      PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideDeleteCacheCommandFactory(module, janetProvider);
  }

  public static ActionPipe<DeleteCacheCommand> provideDeleteCacheCommand(PipeModule instance, Janet janet) {
    return Preconditions.checkNotNull(
        instance.provideDeleteCacheCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
