/*
 * Answers Dagger requests for an ActionPipe of GetSummaryDetailsCommand by routing a Janet from
 * janetProvider into the module's provideGetSummaryDetailsCommand and refusing a null result.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.GetSummaryDetailsCommand;

public final class PipeModule_ProvideGetSummaryDetailsCommandFactory implements Factory<ActionPipe<GetSummaryDetailsCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  /**
   * Only stores the two references; neither the provider nor the module is called until get runs.
   */
  public PipeModule_ProvideGetSummaryDetailsCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<GetSummaryDetailsCommand> get() {
    return provideGetSummaryDetailsCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideGetSummaryDetailsCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideGetSummaryDetailsCommandFactory(module, janetProvider);
  }

  public static ActionPipe<GetSummaryDetailsCommand> provideGetSummaryDetailsCommand(PipeModule instance, Janet janet) {
    // Static form shared by get; a null pipe triggers an error with the given message.
    return Preconditions.checkNotNull(instance.provideGetSummaryDetailsCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
