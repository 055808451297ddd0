/*
 * Provides an ActionPipe of GetSubscriptionStatusCommand: get takes Janet from its provider and
 * passes it to the module's provideGetSubscribtionCommand, returning the result only when it is
 * not null.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.GetSubscriptionStatusCommand;

public final class PipeModule_ProvideGetSubscribtionCommandFactory implements Factory<ActionPipe<GetSubscriptionStatusCommand>> {
  private final PipeModule module;

  /**
   * Queried on every get, so the Janet behind each returned pipe is whatever this provider yields
   * at that moment.
   */
  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideGetSubscribtionCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<GetSubscriptionStatusCommand> get() {
    return provideGetSubscribtionCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideGetSubscribtionCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideGetSubscribtionCommandFactory(module, janetProvider);
  }

  public static ActionPipe<GetSubscriptionStatusCommand> provideGetSubscribtionCommand(PipeModule instance, Janet janet) {
    // A null return fails here with the message shown.
    return Preconditions.checkNotNull(instance.provideGetSubscribtionCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
