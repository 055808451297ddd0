/*
 * Provides an ActionPipe carrying GetSummaryByIdCommand actions, obtained from
 * PipeModule.provideGetBookByIdCommand with a Janet. get() takes the Janet from its provider,
 * while the static provideGetBookByIdCommand is given one directly. Both paths reject a null
 * result.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.janet.ActionPipe;
import io.janet.Janet;

import javax.inject.Provider;

import ru.evvelio.service.command.GetSummaryByIdCommand;

public final class PipeModule_ProvideGetBookByIdCommandFactory implements Factory<ActionPipe<GetSummaryByIdCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideGetBookByIdCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  /**
   * The pipe's element type is GetSummaryByIdCommand, so anything injected through this factory
   * sends that command type. Each call resolves the Janet again, and a null pipe throws
   * NullPointerException with the message below.
   */
  @Override
  public ActionPipe<GetSummaryByIdCommand> get() {
    return Preconditions.checkNotNull(
        module.provideGetBookByIdCommand(janetProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PipeModule_ProvideGetBookByIdCommandFactory create(
      PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideGetBookByIdCommandFactory(module, janetProvider);
  }

  public static ActionPipe<GetSummaryByIdCommand> provideGetBookByIdCommand(PipeModule instance, Janet janet) {
    return Preconditions.checkNotNull(
        instance.provideGetBookByIdCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
