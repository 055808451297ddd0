/*
 * Supplies Dagger with a BillingClient created by ServiceModule.provideReactivePlayBilling from an
 * Android Context. get() reads the Context from the provider and delegates to the static helper.
 * The helper calls the module and converts a null client into a NullPointerException with the
 * message below.
 */
package ru.evvelio.di.modules;

import android.content.Context;
import com.android.billingclient.api.BillingClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceModule_ProvideReactivePlayBillingFactory implements Factory<BillingClient> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  public ServiceModule_ProvideReactivePlayBillingFactory(ServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingClient get() {
    // A Context is fetched and a module call made per request, so the client is reused only if the
    // module or an outer scope does so.
    return provideReactivePlayBilling(module, contextProvider.get());
  }

  public static ServiceModule_ProvideReactivePlayBillingFactory create(ServiceModule module, Provider<Context> contextProvider) {
    return new ServiceModule_ProvideReactivePlayBillingFactory(module, contextProvider);
  }

  public static BillingClient provideReactivePlayBilling(ServiceModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideReactivePlayBilling(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
