/*
 * Supplies an ActionPipe of GetTariffFromNetCommand: each get pulls Janet from the provider,
 * passes it to provideGetTariffFromNetCommand on the module, and returns the non-null pipe.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.GetTariffFromNetCommand;

public final class PipeModule_ProvideGetTariffFromNetCommandFactory implements Factory<ActionPipe<GetTariffFromNetCommand>> {
  /**
   * The module whose provideGetTariffFromNetCommand builds the pipe; it is called on every get.
   */
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideGetTariffFromNetCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<GetTariffFromNetCommand> get() {
    return provideGetTariffFromNetCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideGetTariffFromNetCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideGetTariffFromNetCommandFactory(module, janetProvider);
  }

  public static ActionPipe<GetTariffFromNetCommand> provideGetTariffFromNetCommand(PipeModule instance, Janet janet) {
    // If the module yields null, the check raises an error with this message and nothing is
    // returned.
    return Preconditions.checkNotNull(instance.provideGetTariffFromNetCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
