/*
 * Produces the ActionPipe for SignInVKCommand by passing a Janet from its provider to
 * PipeModule.provideSignInVKCommand. The module and provider are fixed at construction and used on
 * every get().
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.janet.ActionPipe;
import io.janet.Janet;

import javax.inject.Provider;

import ru.evvelio.service.command.SignInVKCommand;

public final class PipeModule_ProvideSignInVKCommandFactory implements Factory<ActionPipe<SignInVKCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideSignInVKCommandFactory(PipeModule module,
      Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<SignInVKCommand> get() {
    return provideSignInVKCommand(module, janetProvider.get());
  }

  /**
   * Static alternative to the constructor with the same arguments; the resulting factory behaves
   * the same.
   */
  public static PipeModule_ProvideSignInVKCommandFactory create(PipeModule module,
      Provider<Janet> janetProvider) {
    return new PipeModule_ProvideSignInVKCommandFactory(module, janetProvider);
  }

  public static ActionPipe<SignInVKCommand> provideSignInVKCommand(PipeModule instance,
      Janet janet) {
    // A null from the module becomes a NullPointerException here rather than a null injected
    // downstream.
    return Preconditions.checkNotNull(instance.provideSignInVKCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
