/*
 * Supplies the ActionPipe for UpdateSummaryCommand. get() takes a Janet from the stored provider
 * and passes it, with the PipeModule, to the static provide method, which has the module build the
 * pipe and rejects null.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.janet.ActionPipe;
import io.janet.Janet;

import javax.inject.Provider;

import ru.evvelio.service.command.UpdateSummaryCommand;

public final class PipeModule_ProvideUpdateSummaryCommandFactory implements Factory<ActionPipe<UpdateSummaryCommand>> {
  /**
   * Shared by every get() call; the module alone decides how the pipe is built from Janet.
   */
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideUpdateSummaryCommandFactory(PipeModule module,
      Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<UpdateSummaryCommand> get() {
    return provideUpdateSummaryCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideUpdateSummaryCommandFactory create(PipeModule module,
      Provider<Janet> janetProvider) {
    return new PipeModule_ProvideUpdateSummaryCommandFactory(module, janetProvider);
  }

  public static ActionPipe<UpdateSummaryCommand> provideUpdateSummaryCommand(PipeModule instance,
      Janet janet) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideUpdateSummaryCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
