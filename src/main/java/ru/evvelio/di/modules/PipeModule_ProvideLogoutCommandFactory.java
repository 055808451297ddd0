/*
 * Gives Dagger an ActionPipe of LogoutCommand by calling the module's provideLogoutCommand with a
 * Janet obtained from the provider, and refusing to return null.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.LogoutCommand;

public final class PipeModule_ProvideLogoutCommandFactory implements Factory<ActionPipe<LogoutCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  /**
   * Only records the module and provider; neither is used until get.
   */
  public PipeModule_ProvideLogoutCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<LogoutCommand> get() {
    return provideLogoutCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideLogoutCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideLogoutCommandFactory(module, janetProvider);
  }

  public static ActionPipe<LogoutCommand> provideLogoutCommand(PipeModule instance, Janet janet) {
    // Static form called by get; null from the module fails with the fixed message.
    return Preconditions.checkNotNull(instance.provideLogoutCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
