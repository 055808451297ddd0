/*
 * Supplies an ActionPipe for SignInOffLineCommand. Each get() call asks the Janet provider for an
 * instance and hands it, with the stored PipeModule, to the static provide method, which calls the
 * module and refuses a null pipe.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.janet.ActionPipe;
import io.janet.Janet;

import javax.inject.Provider;

import ru.evvelio.service.command.SignInOffLineCommand;

public final class PipeModule_ProvideSignInOffLineCommandFactory implements Factory<ActionPipe<SignInOffLineCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideSignInOffLineCommandFactory(PipeModule module,
      Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<SignInOffLineCommand> get() {
    // Nothing is cached here: every call runs the module method again, so any sharing of pipes
    // depends on the module or the provider.
    return provideSignInOffLineCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideSignInOffLineCommandFactory create(PipeModule module,
      Provider<Janet> janetProvider) {
    return new PipeModule_ProvideSignInOffLineCommandFactory(module, janetProvider);
  }

  public static ActionPipe<SignInOffLineCommand> provideSignInOffLineCommand(PipeModule instance,
      Janet janet) {
    return Preconditions.checkNotNull(instance.provideSignInOffLineCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
