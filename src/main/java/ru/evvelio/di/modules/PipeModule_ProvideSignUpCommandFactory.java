/*
 * Creates the ActionPipe for SignUpCommand on demand. get() resolves Janet through its provider
 * and delegates to the static provideSignUpCommand, which calls PipeModule and null-checks the
 * pipe.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.janet.ActionPipe;
import io.janet.Janet;

import javax.inject.Provider;

import ru.evvelio.service.command.SignUpCommand;

public final class PipeModule_ProvideSignUpCommandFactory implements Factory<ActionPipe<SignUpCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideSignUpCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<SignUpCommand> get() {
    // The Janet is fetched at call time, not stored, so the provider decides whether one instance
    // is shared.
    return provideSignUpCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideSignUpCommandFactory create(PipeModule module,
      Provider<Janet> janetProvider) {
    return new PipeModule_ProvideSignUpCommandFactory(module, janetProvider);
  }

  public static ActionPipe<SignUpCommand> provideSignUpCommand(PipeModule instance, Janet janet) {
    // Fails fast with NullPointerException on a null pipe.
    return Preconditions.checkNotNull(instance.provideSignUpCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
