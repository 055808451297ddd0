/*
 * Resolves an ActionPipe of LoadFileCommand by drawing Janet from janetProvider and handing it to
 * the module's provideLoadFileCommand, and a null return is rejected.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.LoadFileCommand;

public final class PipeModule_ProvideLoadFileCommandFactory implements Factory<ActionPipe<LoadFileCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideLoadFileCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<LoadFileCommand> get() {
    // Janet is looked up first as the argument; if that lookup throws, the module is never called.
    return provideLoadFileCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideLoadFileCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideLoadFileCommandFactory(module, janetProvider);
  }

  public static ActionPipe<LoadFileCommand> provideLoadFileCommand(PipeModule instance, Janet janet) {
    // Null from the module fails with the fixed message, so callers never receive a null pipe.
    return Preconditions.checkNotNull(instance.provideLoadFileCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
