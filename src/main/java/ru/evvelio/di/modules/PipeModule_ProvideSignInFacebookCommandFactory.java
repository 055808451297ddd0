/*
 * Supplies Dagger with the action pipe for SignInFacebookCommand, created by PipeModule from a
 * Janet that get() takes fresh from the provider on each call. The static helper does the module
 * call and the null check, so code that already holds a Janet can use it without the provider.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.SignInFacebookCommand;

public final class PipeModule_ProvideSignInFacebookCommandFactory implements Factory<ActionPipe<SignInFacebookCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideSignInFacebookCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<SignInFacebookCommand> get() {
    return provideSignInFacebookCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideSignInFacebookCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideSignInFacebookCommandFactory(module, janetProvider);
  }

  /**
   * A null pipe from the module ends here with a NullPointerException, never with a null return.
   */
  public static ActionPipe<SignInFacebookCommand> provideSignInFacebookCommand(PipeModule instance, Janet janet) {
    return Preconditions.checkNotNull(instance.provideSignInFacebookCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
