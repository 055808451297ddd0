/*
 * Produces the ActionPipe of GetCategoryListCommand that Dagger injects, fetching Janet from its
 * provider on every get and passing it to the module's provideGetCategoryList.
 */
package ru.evvelio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.janet.ActionPipe;
import io.janet.Janet;
import javax.inject.Provider;
import ru.evvelio.service.command.GetCategoryListCommand;

public final class PipeModule_ProvideGetCategoryListFactory implements Factory<ActionPipe<GetCategoryListCommand>> {
  private final PipeModule module;

  private final Provider<Janet> janetProvider;

  public PipeModule_ProvideGetCategoryListFactory(PipeModule module, Provider<Janet> janetProvider) {
    this.module = module;
    this.janetProvider = janetProvider;
  }

  @Override
  public ActionPipe<GetCategoryListCommand> get() {
    // No result is stored, so two get calls reach the module twice and return whatever it hands
    // back each time.
    return provideGetCategoryList(module, janetProvider.get());
  }

  public static PipeModule_ProvideGetCategoryListFactory create(PipeModule module, Provider<Janet> janetProvider) {
    return new PipeModule_ProvideGetCategoryListFactory(module, janetProvider);
  }

  public static ActionPipe<GetCategoryListCommand> provideGetCategoryList(PipeModule instance, Janet janet) {
    // Null from the module raises an error with the message shown rather than being injected.
    return Preconditions.checkNotNull(instance.provideGetCategoryList(janet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
