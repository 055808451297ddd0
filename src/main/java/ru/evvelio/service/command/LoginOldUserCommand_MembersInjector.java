/*
 * Fills the dependencies of a LoginOldUserCommand: analytics, the user API service, an Android
 * Context, RxPreferences, the books DAO and three action pipes for attribute, book-list and
 * user-progress commands. Dagger hands providers to the constructor or create, and injectMembers
 * later reads each provider once and writes the value into the command. The command's fields get
 * their values through these calls, so the command can rely on them only after injectMembers has
 * run on it. The assignments use direct field access, so those fields must stay visible to this
 * package.
 */
package ru.evvelio.service.command;

import android.content.Context;
import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.database.BooksDao;
import ru.evvelio.service.network.UserApiService;
import ru.evvelio.service.util.RxPreferences;

public final class LoginOldUserCommand_MembersInjector implements MembersInjector<LoginOldUserCommand> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<UserApiService> userApiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<BooksDao> booksDaoProvider;

  private final Provider<ActionPipe<GetAttributesCommand>> getAttributesCommandProvider;

  private final Provider<ActionPipe<GetBookListCommand>> getBookListCommandProvider;

  private final Provider<ActionPipe<GetUserProgressCommand>> progressCommandProvider;

  /**
   * Stores the providers without calling them; no dependency is resolved until injectMembers runs
   * on a command.
   */
  public LoginOldUserCommand_MembersInjector(Provider<FirebaseAnalytics> analyticsProvider, Provider<UserApiService> userApiServiceProvider, Provider<Context> contextProvider, Provider<RxPreferences> preferencesProvider, Provider<BooksDao> booksDaoProvider, Provider<ActionPipe<GetAttributesCommand>> getAttributesCommandProvider, Provider<ActionPipe<GetBookListCommand>> getBookListCommandProvider, Provider<ActionPipe<GetUserProgressCommand>> progressCommandProvider) {
    this.analyticsProvider = analyticsProvider;
    this.userApiServiceProvider = userApiServiceProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.booksDaoProvider = booksDaoProvider;
    this.getAttributesCommandProvider = getAttributesCommandProvider;
    this.getBookListCommandProvider = getBookListCommandProvider;
    this.progressCommandProvider = progressCommandProvider;
  }

  /**
   * Same as the constructor, returned as the MembersInjector interface so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<LoginOldUserCommand> create(Provider<FirebaseAnalytics> analyticsProvider, Provider<UserApiService> userApiServiceProvider, Provider<Context> contextProvider, Provider<RxPreferences> preferencesProvider, Provider<BooksDao> booksDaoProvider, Provider<ActionPipe<GetAttributesCommand>> getAttributesCommandProvider, Provider<ActionPipe<GetBookListCommand>> getBookListCommandProvider, Provider<ActionPipe<GetUserProgressCommand>> progressCommandProvider) {
    return new LoginOldUserCommand_MembersInjector(analyticsProvider, userApiServiceProvider, contextProvider, preferencesProvider, booksDaoProvider, getAttributesCommandProvider, getBookListCommandProvider, progressCommandProvider);
  }

  /**
   * Reads every provider once per command, in declaration order, so each command instance gets
   * whatever its providers return at that moment, possibly different from another command's.
   */
  @Override
  public void injectMembers(LoginOldUserCommand instance) {
    // Analytics is set through AuthCommand_MembersInjector's helper; it is the one member here not
    // assigned by a static method of this class.
    AuthCommand_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    LoginOldUserCommand_MembersInjector.injectUserApiService(instance, userApiServiceProvider.get());
    LoginOldUserCommand_MembersInjector.injectContext(instance, contextProvider.get());
    LoginOldUserCommand_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    LoginOldUserCommand_MembersInjector.injectBooksDao(instance, booksDaoProvider.get());
    LoginOldUserCommand_MembersInjector.injectGetAttributesCommand(instance, getAttributesCommandProvider.get());
    LoginOldUserCommand_MembersInjector.injectGetBookListCommand(instance, getBookListCommandProvider.get());
    LoginOldUserCommand_MembersInjector.injectProgressCommand(instance, progressCommandProvider.get());
  }

  /**
   * Each static setter is a single field write with no null check, so passing null stores null in
   * the command.
   */
  public static void injectUserApiService(LoginOldUserCommand instance, UserApiService userApiService) {
    instance.userApiService = userApiService;
  }

  public static void injectContext(LoginOldUserCommand instance, Context context) {
    instance.context = context;
  }

  public static void injectPreferences(LoginOldUserCommand instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectBooksDao(LoginOldUserCommand instance, BooksDao booksDao) {
    instance.booksDao = booksDao;
  }

  /**
   * The three pipe setters store ActionPipe objects that the command can use to start the
   * attribute, book-list and user-progress commands.
   */
  public static void injectGetAttributesCommand(LoginOldUserCommand instance, ActionPipe<GetAttributesCommand> getAttributesCommand) {
    instance.getAttributesCommand = getAttributesCommand;
  }

  public static void injectGetBookListCommand(LoginOldUserCommand instance, ActionPipe<GetBookListCommand> getBookListCommand) {
    instance.getBookListCommand = getBookListCommand;
  }

  public static void injectProgressCommand(LoginOldUserCommand instance, ActionPipe<GetUserProgressCommand> progressCommand) {
    instance.progressCommand = progressCommand;
  }
}
