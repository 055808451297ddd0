/*
 * Provides an ActionPipe of GetSummariesByIdCommand, built by
 * PipeModule.provideGetBooksByIdCommand from a Janet. get() fetches the Janet from its provider,
 * while the static provideGetBooksByIdCommand takes one already resolved. Both paths reject a null
 * pipe.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.janet.ActionPipe;
import io.janet.Janet;

import javax.inject.Provider;

import ru.evvelio.service.command.GetSummariesByIdCommand;

public final class PipeModule_ProvideGetBooksByIdCommandFactory implements Factory<ActionPipe<GetSummariesByIdCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideGetBooksByIdCommandFactory(
      PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  /**
   * The pipe carries GetSummariesByIdCommand actions. Each call resolves a Janet and invokes the
   * module again, and a null result throws NullPointerException with the message below.
   */
  @Override
  public ActionPipe<GetSummariesByIdCommand> get() {
    return Preconditions.checkNotNull(
        module.provideGetBooksByIdCommand(janetProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PipeModule_ProvideGetBooksByIdCommandFactory create(
      PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideGetBooksByIdCommandFactory(module, janetProvider);
  }

  public static ActionPipe<GetSummariesByIdCommand> provideGetBooksByIdCommand(PipeModule instance, Janet janet) {
    return Preconditions.checkNotNull(
        instance.provideGetBooksByIdCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
