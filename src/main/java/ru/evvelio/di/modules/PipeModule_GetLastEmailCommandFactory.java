/*
 * Produces an ActionPipe for GetLastEmailCommand by passing a Janet to
 * PipeModule.getLastEmailCommand. get() fetches the Janet from its provider, and the static
 * getLastEmailCommand takes one already built. Both paths refuse a null pipe.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.janet.ActionPipe;
import io.janet.Janet;

import javax.inject.Provider;

import ru.evvelio.service.command.GetLastEmailCommand;

public final class PipeModule_GetLastEmailCommandFactory implements Factory<ActionPipe<GetLastEmailCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_GetLastEmailCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  /**
   * The Janet is requested again on every call and the module builds the pipe from it. A null pipe
   * from the module raises NullPointerException with the message below instead of reaching whoever
   * sends commands.
   */
  @Override
  public ActionPipe<GetLastEmailCommand> get() {
    return Preconditions.checkNotNull(
        module.getLastEmailCommand(janetProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PipeModule_GetLastEmailCommandFactory create(
      PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_GetLastEmailCommandFactory(module, janetProvider);
  }

  public static ActionPipe<GetLastEmailCommand> getLastEmailCommand(PipeModule instance, Janet janet) {
    return Preconditions.checkNotNull(
        instance.getLastEmailCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
