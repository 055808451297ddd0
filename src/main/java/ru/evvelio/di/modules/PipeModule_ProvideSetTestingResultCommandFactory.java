/*
 * Supplies Dagger with the action pipe for SetTestingResultCommand by passing a Janet from the
 * provider to PipeModule.provideSetTestingResultCommand. get() and the static helper differ only
 * in where the Janet comes from: the provider, or the caller. A null pipe from the module is
 * turned into a NullPointerException.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.SetTestingResultCommand;

public final class PipeModule_ProvideSetTestingResultCommandFactory implements Factory<ActionPipe<SetTestingResultCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideSetTestingResultCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<SetTestingResultCommand> get() {
    return provideSetTestingResultCommand(module, janetProvider.get());
  }

  /**
   * Only stores the module and the provider; nothing is created until get() runs, so building the
   * factory has no side effects.
   */
  public static PipeModule_ProvideSetTestingResultCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideSetTestingResultCommandFactory(module, janetProvider);
  }

  public static ActionPipe<SetTestingResultCommand> provideSetTestingResultCommand(PipeModule instance, Janet janet) {
    return Preconditions.checkNotNull(instance.provideSetTestingResultCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
