/*
 * Gives dependency injection an ActionPipe of GetRecommendedCommand by chaining the Janet provider
 * into the module's provideGetRecommendedCommand and null-checking what comes back.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.GetRecommendedCommand;

public final class PipeModule_ProvideGetRecommendedCommandFactory implements Factory<ActionPipe<GetRecommendedCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideGetRecommendedCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<GetRecommendedCommand> get() {
    // Janet is fetched before the module call because it is the argument; if the provider throws,
    // the module is never reached.
    return provideGetRecommendedCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideGetRecommendedCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideGetRecommendedCommandFactory(module, janetProvider);
  }

  public static ActionPipe<GetRecommendedCommand> provideGetRecommendedCommand(PipeModule instance, Janet janet) {
    // Callable without an instance; a null pipe ends in an error carrying the fixed message.
    return Preconditions.checkNotNull(instance.provideGetRecommendedCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
