/*
 * Provides the ActionPipe for UpdateLocalReadingProgressCommand by combining the stored PipeModule
 * with a Janet fetched from its provider. The static provide method calls the module and turns a
 * null result into an immediate failure.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.janet.ActionPipe;
import io.janet.Janet;

import javax.inject.Provider;

import ru.evvelio.service.command.UpdateLocalReadingProgressCommand;

public final class PipeModule_ProvideUpdateLocalReadingProgressCommandFactory implements Factory<ActionPipe<UpdateLocalReadingProgressCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideUpdateLocalReadingProgressCommandFactory(PipeModule module,
      Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<UpdateLocalReadingProgressCommand> get() {
    // Each call fetches the Janet anew and calls the module again; nothing is cached in this
    // class.
    return provideUpdateLocalReadingProgressCommand(module, janetProvider.get());
  }

  /**
   * Same effect as the constructor: neither argument is read until get() runs.
   */
  public static PipeModule_ProvideUpdateLocalReadingProgressCommandFactory create(
      PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideUpdateLocalReadingProgressCommandFactory(module, janetProvider);
  }

  public static ActionPipe<UpdateLocalReadingProgressCommand> provideUpdateLocalReadingProgressCommand(
      PipeModule instance, Janet janet) {
    return Preconditions.checkNotNull(instance.provideUpdateLocalReadingProgressCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
