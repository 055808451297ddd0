/*
 * Provides an ActionPipe of LoginOldUserCommand: get retrieves Janet through the provider, passes
 * it to the module's provideLoginOldUserCommand, and returns the result once it passes a null
 * check.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.LoginOldUserCommand;

public final class PipeModule_ProvideLoginOldUserCommandFactory implements Factory<ActionPipe<LoginOldUserCommand>> {
  /**
   * Module that builds the pipe; it is invoked on every get, with no caching in this class.
   */
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideLoginOldUserCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<LoginOldUserCommand> get() {
    return provideLoginOldUserCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideLoginOldUserCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideLoginOldUserCommandFactory(module, janetProvider);
  }

  public static ActionPipe<LoginOldUserCommand> provideLoginOldUserCommand(PipeModule instance, Janet janet) {
    // A null result ends in an error with the message shown.
    return Preconditions.checkNotNull(instance.provideLoginOldUserCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
