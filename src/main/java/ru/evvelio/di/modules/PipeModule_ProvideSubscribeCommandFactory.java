/*
 * Hands out the ActionPipe for SubscribeCommand by letting PipeModule build it from a Janet that
 * get() pulls from the stored provider. The static provide method checks that the result is not
 * null.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.janet.ActionPipe;
import io.janet.Janet;

import javax.inject.Provider;

import ru.evvelio.service.command.SubscribeCommand;

public final class PipeModule_ProvideSubscribeCommandFactory implements Factory<ActionPipe<SubscribeCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideSubscribeCommandFactory(PipeModule module,
      Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<SubscribeCommand> get() {
    return provideSubscribeCommand(module, janetProvider.get());
  }

  /**
   * Equivalent to calling the constructor; both only store the module and provider without using
   * them.
   */
  public static PipeModule_ProvideSubscribeCommandFactory create(PipeModule module,
      Provider<Janet> janetProvider) {
    return new PipeModule_ProvideSubscribeCommandFactory(module, janetProvider);
  }

  public static ActionPipe<SubscribeCommand> provideSubscribeCommand(PipeModule instance,
      Janet janet) {
    // A null from the module surfaces as NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSubscribeCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
