/*
 * Resolves the injected ActionPipe of PasswordRecoveryCommand by routing a Janet from the provider
 * into providePasswordRecoveryCommand on the module and checking the result for null.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.PasswordRecoveryCommand;

public final class PipeModule_ProvidePasswordRecoveryCommandFactory implements Factory<ActionPipe<PasswordRecoveryCommand>> {
  private final PipeModule module;

  /**
   * Read in get rather than in the constructor, so building this factory requests no Janet.
   */
  private final Provider<Janet> janetProvider;

  public PipeModule_ProvidePasswordRecoveryCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<PasswordRecoveryCommand> get() {
    return providePasswordRecoveryCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvidePasswordRecoveryCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvidePasswordRecoveryCommandFactory(module, janetProvider);
  }

  public static ActionPipe<PasswordRecoveryCommand> providePasswordRecoveryCommand(PipeModule instance, Janet janet) {
    // Usable without a factory object; when the module returns null it throws with the fixed
    // message.
    return Preconditions.checkNotNull(instance.providePasswordRecoveryCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
