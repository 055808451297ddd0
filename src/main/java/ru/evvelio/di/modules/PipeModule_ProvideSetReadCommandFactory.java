/*
 * Gives injection sites an ActionPipe of SetReadCommand by passing a Janet from janetProvider into
 * the module's provideSetReadCommand and null-checking the result.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.SetReadCommand;

public final class PipeModule_ProvideSetReadCommandFactory implements Factory<ActionPipe<SetReadCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideSetReadCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<SetReadCommand> get() {
    // Each call re-runs the provider lookup and the module method; nothing is memoised here.
    return provideSetReadCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideSetReadCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideSetReadCommandFactory(module, janetProvider);
  }

  public static ActionPipe<SetReadCommand> provideSetReadCommand(PipeModule instance, Janet janet) {
    // Null from the module fails with the fixed message rather than being returned.
    return Preconditions.checkNotNull(instance.provideSetReadCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
