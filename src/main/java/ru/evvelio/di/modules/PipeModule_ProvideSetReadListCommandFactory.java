/*
 * Supplies an ActionPipe of SendCachedStatusCommand: get obtains Janet from the provider and
 * passes it to the module's provideSetReadListCommand, returning the pipe only if it is not null.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.SendCachedStatusCommand;

public final class PipeModule_ProvideSetReadListCommandFactory implements Factory<ActionPipe<SendCachedStatusCommand>> {
  /**
   * Module whose provideSetReadListCommand yields the SendCachedStatusCommand pipe; it is called
   * on every get.
   */
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideSetReadListCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<SendCachedStatusCommand> get() {
    return provideSetReadListCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideSetReadListCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideSetReadListCommandFactory(module, janetProvider);
  }

  public static ActionPipe<SendCachedStatusCommand> provideSetReadListCommand(PipeModule instance, Janet janet) {
    // A null result raises an error with the given message.
    return Preconditions.checkNotNull(instance.provideSetReadListCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
