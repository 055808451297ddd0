/*
 * Supplies Dagger with the SignInCommand action pipe. Each get() reads a Janet from the provider
 * and calls PipeModule.provideSignInCommand through the static helper, which checks the result for
 * null.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.SignInCommand;

public final class PipeModule_ProvideSignInCommandFactory implements Factory<ActionPipe<SignInCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideSignInCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<SignInCommand> get() {
    return provideSignInCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideSignInCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideSignInCommandFactory(module, janetProvider);
  }

  public static ActionPipe<SignInCommand> provideSignInCommand(PipeModule instance, Janet janet) {
    // If the module method returns null, this throws a NullPointerException with the message
    // below, so a null pipe is never handed to a command.
    return Preconditions.checkNotNull(instance.provideSignInCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
