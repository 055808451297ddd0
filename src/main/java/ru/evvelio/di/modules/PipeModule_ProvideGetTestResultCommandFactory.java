/*
 * Provides the ActionPipe of GetTestResultCommand for injection, obtaining Janet through its
 * provider and delegating construction to the module's provideGetTestResultCommand, with a null
 * check on the result.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.GetTestResultCommand;

public final class PipeModule_ProvideGetTestResultCommandFactory implements Factory<ActionPipe<GetTestResultCommand>> {
  private final PipeModule module;

  /**
   * Called afresh in get and never in the constructor, so constructing this factory does not
   * request a Janet.
   */
  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideGetTestResultCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<GetTestResultCommand> get() {
    return provideGetTestResultCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideGetTestResultCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideGetTestResultCommandFactory(module, janetProvider);
  }

  public static ActionPipe<GetTestResultCommand> provideGetTestResultCommand(PipeModule instance, Janet janet) {
    // Null from the module ends in an error with the message shown.
    return Preconditions.checkNotNull(instance.provideGetTestResultCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
