/*
 * Fills the analytics field of an AuthCommand for Dagger member injection. The held Provider
 * supplies the value when injectMembers runs, and the static injectAnalytics does the field write,
 * so it can also be called directly with a ready FirebaseAnalytics.
 */
package ru.evvelio.service.command;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The type parameter T is only passed through, so one injector serves an AuthCommand of any T.
 */
public final class AuthCommand_MembersInjector<T> implements MembersInjector<AuthCommand<T>> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public AuthCommand_MembersInjector(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static <T> MembersInjector<AuthCommand<T>> create(
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new AuthCommand_MembersInjector<T>(analyticsProvider);
  }

  @Override
  public void injectMembers(AuthCommand<T> instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static <T> void injectAnalytics(AuthCommand<T> instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
