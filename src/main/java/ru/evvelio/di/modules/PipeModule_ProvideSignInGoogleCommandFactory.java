/*
 * Builds the ActionPipe for SignInGoogleCommand when Dagger's graph asks for one. get() fetches a
 * Janet from its provider, then the static provide method passes it to PipeModule and rejects a
 * null result.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.janet.ActionPipe;
import io.janet.Janet;

import javax.inject.Provider;

import ru.evvelio.service.command.SignInGoogleCommand;

public final class PipeModule_ProvideSignInGoogleCommandFactory implements Factory<ActionPipe<SignInGoogleCommand>> {
  private final PipeModule module;

  /**
   * Read only when get() runs, so the Janet need not exist yet when this factory is constructed.
   */
  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideSignInGoogleCommandFactory(PipeModule module,
      Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<SignInGoogleCommand> get() {
    return provideSignInGoogleCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideSignInGoogleCommandFactory create(PipeModule module,
      Provider<Janet> janetProvider) {
    return new PipeModule_ProvideSignInGoogleCommandFactory(module, janetProvider);
  }

  public static ActionPipe<SignInGoogleCommand> provideSignInGoogleCommand(PipeModule instance,
      Janet janet) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideSignInGoogleCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
