/*
 * Supplies an ActionPipe of ChangePasswordCommand: get pulls Janet from janetProvider, hands it to
 * the module's providePasswordChangeCommand, and returns that pipe after a null check.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.ChangePasswordCommand;

public final class PipeModule_ProvidePasswordChangeCommandFactory implements Factory<ActionPipe<ChangePasswordCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvidePasswordChangeCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<ChangePasswordCommand> get() {
    // No pipe is stored; each call asks the provider and the module again, so identity across
    // calls depends on them.
    return providePasswordChangeCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvidePasswordChangeCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvidePasswordChangeCommandFactory(module, janetProvider);
  }

  public static ActionPipe<ChangePasswordCommand> providePasswordChangeCommand(PipeModule instance, Janet janet) {
    // A null pipe fails here with the given message.
    return Preconditions.checkNotNull(instance.providePasswordChangeCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
