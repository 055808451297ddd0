/*
 * Turns a Janet into an ActionPipe for FeedbackCommand via PipeModule.provideFeedbackCommand.
 * get() gets the Janet from its provider, while the static provideFeedbackCommand takes one
 * directly. Both paths throw rather than return a null pipe.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.janet.ActionPipe;
import io.janet.Janet;

import javax.inject.Provider;

import ru.evvelio.service.command.FeedbackCommand;

public final class PipeModule_ProvideFeedbackCommandFactory implements Factory<ActionPipe<FeedbackCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideFeedbackCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  /**
   * The provider and the module are both called on every request, so this class caches nothing. If
   * the module returns null, a NullPointerException with the message below is thrown.
   */
  @Override
  public ActionPipe<FeedbackCommand> get() {
    return Preconditions.checkNotNull(
        module.provideFeedbackCommand(janetProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PipeModule_ProvideFeedbackCommandFactory create(
      PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideFeedbackCommandFactory(module, janetProvider);
  }

  public static ActionPipe<FeedbackCommand> provideFeedbackCommand(PipeModule instance, Janet janet) {
    return Preconditions.checkNotNull(
        instance.provideFeedbackCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
