/*
 * Builds the injected ActionPipe of GetSubscriptionStatusFromNetCommand by giving the module's
 * provideGetSubscriptionFromNetCommand a Janet drawn from the provider, then checking the pipe for
 * null.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.GetSubscriptionStatusFromNetCommand;

public final class PipeModule_ProvideGetSubscriptionFromNetCommandFactory implements Factory<ActionPipe<GetSubscriptionStatusFromNetCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideGetSubscriptionFromNetCommandFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<GetSubscriptionStatusFromNetCommand> get() {
    // Holds no cache: repeated get calls each draw Janet and invoke the module again, so any reuse
    // of one pipe must come from the module or the provider.
    return provideGetSubscriptionFromNetCommand(module, janetProvider.get());
  }

  public static PipeModule_ProvideGetSubscriptionFromNetCommandFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideGetSubscriptionFromNetCommandFactory(module, janetProvider);
  }

  public static ActionPipe<GetSubscriptionStatusFromNetCommand> provideGetSubscriptionFromNetCommand(PipeModule instance, Janet janet) {
    // Null from the module stops with the fixed message.
    return Preconditions.checkNotNull(instance.provideGetSubscriptionFromNetCommand(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
