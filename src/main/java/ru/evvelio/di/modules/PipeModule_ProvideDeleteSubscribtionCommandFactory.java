/*
 * Supplies an ActionPipe for DeleteSubscribtionCommand by giving a Janet to
 * PipeModule.provideDeleteSubscribtionCommand. get() draws the Janet from its provider, and the
 * static provideDeleteSubscribtionCommand accepts one already resolved. Both paths reject a null
 * pipe.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.janet.ActionPipe;
import io.janet.Janet;

import javax.inject.Provider;

import ru.evvelio.service.command.DeleteSubscribtionCommand;

public final class PipeModule_ProvideDeleteSubscribtionCommandFactory implements Factory<ActionPipe<DeleteSubscribtionCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideDeleteSubscribtionCommandFactory(
      PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  /**
   * Each get() resolves the Janet again and passes it to the module, so the pipe is created from
   * whatever Janet the provider currently returns. A null result stops with NullPointerException
   * and the message below.
   */
  @Override
  public ActionPipe<DeleteSubscribtionCommand> get() {
    return Preconditions.checkNotNull(
        module.provideDeleteSubscribtionCommand(janetProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PipeModule_ProvideDeleteSubscribtionCommandFactory create(
      PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideDeleteSubscribtionCommandFactory(module, janetProvider);
  }

  public static ActionPipe<DeleteSubscribtionCommand> provideDeleteSubscribtionCommand(
      PipeModule instance, Janet janet) {
    return Preconditions.checkNotNull(
        instance.provideDeleteSubscribtionCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
