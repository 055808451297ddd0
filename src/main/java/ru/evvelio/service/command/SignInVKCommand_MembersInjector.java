/*
 * Fills a SignInVKCommand with seven dependencies from providers: analytics, the user API service,
 * preferences, an Android Context and three janet ActionPipes for book-list, user-progress and
 * attribute commands. Providers are stored by the constructor or create and are read only in
 * injectMembers. Analytics is assigned through AuthCommand_MembersInjector.injectAnalytics. The
 * remaining fields are written directly or through one static setter each.
 */
package ru.evvelio.service.command;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import io.janet.ActionPipe;

import javax.inject.Provider;

import ru.evvelio.service.network.UserApiService;
import ru.evvelio.service.util.RxPreferences;

/**
 * Has the same shape as the Facebook injector. It never sets summaryDao or cachedDataRepository.
 */
public final class SignInVKCommand_MembersInjector implements MembersInjector<SignInVKCommand> {
  /**
   * Read only in injectMembers and handed to AuthCommand_MembersInjector; no static analytics
   * setter exists in this class.
   */
  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<UserApiService> userApiServiceProvider;

  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  /**
   * Provides the pipe the command uses to send GetBookListCommand actions, not a command instance.
   */
  private final Provider<ActionPipe<GetBookListCommand>> getBookListCommandProvider;

  private final Provider<ActionPipe<GetUserProgressCommand>> progressCommandProvider;

  private final Provider<ActionPipe<GetAttributesCommand>> getAttributesCommandProvider;

  /**
   * Only keeps references to the seven providers; none is called until injectMembers.
   */
  public SignInVKCommand_MembersInjector(Provider<FirebaseAnalytics> analyticsProvider,
      Provider<UserApiService> userApiServiceProvider, Provider<RxPreferences> preferencesProvider,
      Provider<Context> contextProvider, Provider<ActionPipe<GetBookListCommand>> getBookListCommandProvider,
      Provider<ActionPipe<GetUserProgressCommand>> progressCommandProvider, Provider<ActionPipe<GetAttributesCommand>> getAttributesCommandProvider) {
    this.analyticsProvider = analyticsProvider;
    this.userApiServiceProvider = userApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
    this.getBookListCommandProvider = getBookListCommandProvider;
    this.progressCommandProvider = progressCommandProvider;
    this.getAttributesCommandProvider = getAttributesCommandProvider;
  }

  /**
   * Forwards to the constructor with the arguments in the same order.
   */
  public static MembersInjector<SignInVKCommand> create(Provider<FirebaseAnalytics> analyticsProvider,
      Provider<UserApiService> userApiServiceProvider, Provider<RxPreferences> preferencesProvider,
      Provider<Context> contextProvider, Provider<ActionPipe<GetBookListCommand>> getBookListCommandProvider,
      Provider<ActionPipe<GetUserProgressCommand>> progressCommandProvider, Provider<ActionPipe<GetAttributesCommand>> getAttributesCommandProvider) {
    return new SignInVKCommand_MembersInjector(analyticsProvider, userApiServiceProvider, preferencesProvider, contextProvider, getBookListCommandProvider, progressCommandProvider, getAttributesCommandProvider);
  }

  @Override
  public void injectMembers(SignInVKCommand instance) {
    AuthCommand_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    instance.userApiService = userApiServiceProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.context = contextProvider.get();
    instance.getBookListCommand = getBookListCommandProvider.get();
    instance.progressCommand = progressCommandProvider.get();
    instance.getAttributesCommand = getAttributesCommandProvider.get();
  }

  /**
   * Assigns one field from a caller-supplied value with no provider involved; the remaining static
   * setters follow the same pattern.
   */
  public static void injectUserApiService(SignInVKCommand instance, UserApiService userApiService) {
    instance.userApiService = userApiService;
  }

  public static void injectPreferences(SignInVKCommand instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectContext(SignInVKCommand instance, Context context) {
    instance.context = context;
  }

  public static void injectGetBookListCommand(SignInVKCommand instance, ActionPipe<GetBookListCommand> getBookListCommand) {
    instance.getBookListCommand = getBookListCommand;
  }

  public static void injectProgressCommand(SignInVKCommand instance, ActionPipe<GetUserProgressCommand> progressCommand) {
    instance.progressCommand = progressCommand;
  }

  public static void injectGetAttributesCommand(SignInVKCommand instance, ActionPipe<GetAttributesCommand> getAttributesCommand) {
    instance.getAttributesCommand = getAttributesCommand;
  }
}
