/*
 * Hands an InitCommand four ActionPipe objects, typed to GetCategoryListCommand,
 * GetCachedDataCommand, GetRecommendedCommand and LoginOldUserCommand, under Dagger's
 * MembersInjector contract. No services or DAOs are injected here, only these pipes. The providers
 * are stored at construction in the same order create receives them, and injectMembers asks each
 * for a pipe and passes it to its static setter. Because the four providers differ only in the
 * ActionPipe type argument, compile-time generics are what reject a swapped argument.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;

import io.janet.ActionPipe;

import javax.inject.Provider;

public final class InitCommand_MembersInjector implements MembersInjector<InitCommand> {
  /**
   * The field and setter use the name getCategoriesCommand while the pipe's type argument is
   * GetCategoryListCommand. The names differ but refer to the same dependency.
   */
  private final Provider<ActionPipe<GetCategoryListCommand>> getCategoriesCommandProvider;

  private final Provider<ActionPipe<GetCachedDataCommand>> getCachedDataCommandProvider;

  private final Provider<ActionPipe<GetRecommendedCommand>> getRecommendedCommandProvider;

  private final Provider<ActionPipe<LoginOldUserCommand>> loginOldUserCommandProvider;

  public InitCommand_MembersInjector(
      Provider<ActionPipe<GetCategoryListCommand>> getCategoriesCommandProvider,
      Provider<ActionPipe<GetCachedDataCommand>> getCachedDataCommandProvider,
      Provider<ActionPipe<GetRecommendedCommand>> getRecommendedCommandProvider,
      Provider<ActionPipe<LoginOldUserCommand>> loginOldUserCommandProvider) {
    this.getCategoriesCommandProvider = getCategoriesCommandProvider;
    this.getCachedDataCommandProvider = getCachedDataCommandProvider;
    this.getRecommendedCommandProvider = getRecommendedCommandProvider;
    this.loginOldUserCommandProvider = loginOldUserCommandProvider;
  }

  public static MembersInjector<InitCommand> create(
      Provider<ActionPipe<GetCategoryListCommand>> getCategoriesCommandProvider,
      Provider<ActionPipe<GetCachedDataCommand>> getCachedDataCommandProvider,
      Provider<ActionPipe<GetRecommendedCommand>> getRecommendedCommandProvider,
      Provider<ActionPipe<LoginOldUserCommand>> loginOldUserCommandProvider) {
    return new InitCommand_MembersInjector(
        getCategoriesCommandProvider,
        getCachedDataCommandProvider,
        getRecommendedCommandProvider,
        loginOldUserCommandProvider);
  }

  /**
   * Fetches and writes the pipes in the order categories, cached data, recommended, old-user
   * login. Each get() happens just before its write.
   */
  @Override
  public void injectMembers(InitCommand instance) {
    injectGetCategoriesCommand(instance, getCategoriesCommandProvider.get());
    injectGetCachedDataCommand(instance, getCachedDataCommandProvider.get());
    injectGetRecommendedCommand(instance, getRecommendedCommandProvider.get());
    injectLoginOldUserCommand(instance, loginOldUserCommandProvider.get());
  }

  public static void injectGetCategoriesCommand(InitCommand instance,
      ActionPipe<GetCategoryListCommand> getCategoriesCommand) {
    instance.getCategoriesCommand = getCategoriesCommand;
  }

  public static void injectGetCachedDataCommand(InitCommand instance,
      ActionPipe<GetCachedDataCommand> getCachedDataCommand) {
    instance.getCachedDataCommand = getCachedDataCommand;
  }

  public static void injectGetRecommendedCommand(InitCommand instance,
      ActionPipe<GetRecommendedCommand> getRecommendedCommand) {
    instance.getRecommendedCommand = getRecommendedCommand;
  }

  /**
   * Assigns the pipe directly, and a null pipe is stored as given.
   */
  public static void injectLoginOldUserCommand(InitCommand instance,
      ActionPipe<LoginOldUserCommand> loginOldUserCommand) {
    instance.loginOldUserCommand = loginOldUserCommand;
  }
}
