/*
 * Supplies an ActionPipe of InitCommand to injection sites by feeding a provider-supplied Janet
 * into the module's provideInitCommand and null-checking the outcome.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.InitCommand;

public final class PipeModule_ProvideInitCommandFactory implements Factory<ActionPipe<InitCommand>> {
  private final PipeModule module;

  /**
   * Asked for Janet on every get rather than once at construction, so this factory holds no Janet
   * of its own.
   */
  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideInitCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<InitCommand> get() {
    return provideInitCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideInitCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideInitCommandFactory(module, janetProvider);
  }

  public static ActionPipe<InitCommand> provideInitCommand(PipeModule instance, Janet janet) {
    // Callable without a factory instance; null from the module fails with the given message.
    return Preconditions.checkNotNull(instance.provideInitCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
