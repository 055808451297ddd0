/*
 * Sets up a GetCategoryListCommand with a LibraryApiService and RxPreferences. injectMembers reads
 * both Providers, library service first, and passes each value to a public static setter that
 * writes the command's field. Those setters can also be used on their own.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.network.LibraryApiService;
import ru.evvelio.service.util.RxPreferences;

public final class GetCategoryListCommand_MembersInjector implements MembersInjector<GetCategoryListCommand> {
  private final Provider<LibraryApiService> libraryApiServiceProvider;

  private final Provider<RxPreferences> preferencesProvider;

  /**
   * Providers are stored without checks and nothing is fetched until injectMembers runs, so a null
   * Provider shows up only then, as NullPointerException.
   */
  public GetCategoryListCommand_MembersInjector(Provider<LibraryApiService> libraryApiServiceProvider,
      Provider<RxPreferences> preferencesProvider) {
    this.libraryApiServiceProvider = libraryApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<GetCategoryListCommand> create(
      Provider<LibraryApiService> libraryApiServiceProvider,
      Provider<RxPreferences> preferencesProvider) {
    return new GetCategoryListCommand_MembersInjector(libraryApiServiceProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(GetCategoryListCommand instance) {
    injectLibraryApiService(instance, libraryApiServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectLibraryApiService(GetCategoryListCommand instance,
      LibraryApiService libraryApiService) {
    instance.libraryApiService = libraryApiService;
  }

  public static void injectPreferences(GetCategoryListCommand instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
