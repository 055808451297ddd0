/*
 * Builds an ActionPipe for GetAttributesCommand by handing a Janet to
 * PipeModule.provideGetAttributesCommand. get() resolves the Janet through its provider, and the
 * static provideGetAttributesCommand takes one that is already resolved. Both paths refuse a null
 * pipe.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.janet.ActionPipe;
import io.janet.Janet;

import javax.inject.Provider;

import ru.evvelio.service.command.GetAttributesCommand;

public final class PipeModule_ProvideGetAttributesCommandFactory implements Factory<ActionPipe<GetAttributesCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideGetAttributesCommandFactory(
      PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  /**
   * A new Janet lookup and a new module call happen on each get(), so any reuse of the pipe must
   * come from the module or from scoping. A null pipe raises NullPointerException carrying the
   * message below.
   */
  @Override
  public ActionPipe<GetAttributesCommand> get() {
    return Preconditions.checkNotNull(
        module.provideGetAttributesCommand(janetProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PipeModule_ProvideGetAttributesCommandFactory create(
      PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideGetAttributesCommandFactory(module, janetProvider);
  }

  public static ActionPipe<GetAttributesCommand> provideGetAttributesCommand(PipeModule instance, Janet janet) {
    return Preconditions.checkNotNull(
        instance.provideGetAttributesCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
