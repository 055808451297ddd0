/*
 * Yields an ActionPipe for GetBookListCommand by calling PipeModule.provideGetBookListCommand with
 * a Janet. get() draws the Janet from its provider, and the static provideGetBookListCommand uses
 * one the caller supplies. Both paths throw rather than return null.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.janet.ActionPipe;
import io.janet.Janet;

import javax.inject.Provider;

import ru.evvelio.service.command.GetBookListCommand;

public final class PipeModule_ProvideGetBookListCommandFactory implements Factory<ActionPipe<GetBookListCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideGetBookListCommandFactory(
      PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  /**
   * The Janet is resolved and the module called again on every get(), so this class keeps no pipe
   * between calls. A null pipe raises NullPointerException with the message below.
   */
  @Override
  public ActionPipe<GetBookListCommand> get() {
    return Preconditions.checkNotNull(
        module.provideGetBookListCommand(janetProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PipeModule_ProvideGetBookListCommandFactory create(
      PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideGetBookListCommandFactory(module, janetProvider);
  }

  public static ActionPipe<GetBookListCommand> provideGetBookListCommand(PipeModule instance, Janet janet) {
    return Preconditions.checkNotNull(
        instance.provideGetBookListCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
