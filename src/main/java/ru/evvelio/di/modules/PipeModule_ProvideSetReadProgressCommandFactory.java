/*
 * Supplies Dagger with the Janet action pipe for SetConsumingProgressCommand. get() fetches a
 * Janet from the held provider and hands it, with the stored PipeModule, to the static provide
 * method. That method asks the module for the pipe and rejects a null result.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.SetConsumingProgressCommand;

public final class PipeModule_ProvideSetReadProgressCommandFactory implements Factory<ActionPipe<SetConsumingProgressCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideSetReadProgressCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<SetConsumingProgressCommand> get() {
    // A Janet is requested from the provider on every call, so one Janet is shared between pipes
    // only if that provider returns the same instance each time.
    return provideSetReadProgressCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideSetReadProgressCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideSetReadProgressCommandFactory(module, janetProvider);
  }

  public static ActionPipe<SetConsumingProgressCommand> provideSetReadProgressCommand(PipeModule instance, Janet janet) {
    // A null pipe from the module fails here with a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(instance.provideSetReadProgressCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
