/*
 * Gives Dagger an ActionPipe of GetUserProgressCommand by calling the module's
 * provideGetUserPogressCommand with a Janet taken from the provider, checking that the result is
 * not null.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.GetUserProgressCommand;

public final class PipeModule_ProvideGetUserPogressCommandFactory implements Factory<ActionPipe<GetUserProgressCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideGetUserPogressCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<GetUserProgressCommand> get() {
    return provideGetUserPogressCommand(module, janetProvider.get());
  }

  /**
   * Static creator that only stores its arguments, matching the constructor; no Janet is requested
   * yet.
   */
  public static PipeModule_ProvideGetUserPogressCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideGetUserPogressCommandFactory(module, janetProvider);
  }

  public static ActionPipe<GetUserProgressCommand> provideGetUserPogressCommand(PipeModule instance, Janet janet) {
    // Throws with the fixed message when the module returns null instead of returning it.
    return Preconditions.checkNotNull(instance.provideGetUserPogressCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
