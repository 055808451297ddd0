/*
 * Gives Dagger an ActionPipe of RestorePurchaseCommand by feeding a Janet from janetProvider into
 * the module's provideRestorePurchaseCommand and rejecting a null result.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.RestorePurchaseCommand;

public final class PipeModule_ProvideRestorePurchaseCommandFactory implements Factory<ActionPipe<RestorePurchaseCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideRestorePurchaseCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<RestorePurchaseCommand> get() {
    return provideRestorePurchaseCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideRestorePurchaseCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    // Same as the constructor: the arguments are only stored, so no Janet is requested and no
    // module method runs until get.
    return new PipeModule_ProvideRestorePurchaseCommandFactory(module, janetProvider);
  }

  public static ActionPipe<RestorePurchaseCommand> provideRestorePurchaseCommand(PipeModule instance, Janet janet) {
    // A null pipe fails with the fixed message before reaching the caller.
    return Preconditions.checkNotNull(instance.provideRestorePurchaseCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
