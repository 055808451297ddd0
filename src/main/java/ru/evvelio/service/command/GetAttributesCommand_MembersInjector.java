/*
 * Fills a GetAttributesCommand with a LibraryApiService and RxPreferences taken from two
 * Providers. injectMembers reads the library service provider first and the preferences provider
 * second. It passes each value to a static setter that assigns the matching field, and the setters
 * also work alone, without the Providers.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.network.LibraryApiService;
import ru.evvelio.service.util.RxPreferences;

public final class GetAttributesCommand_MembersInjector implements MembersInjector<GetAttributesCommand> {
  private final Provider<LibraryApiService> libraryApiServiceProvider;

  private final Provider<RxPreferences> preferencesProvider;

  public GetAttributesCommand_MembersInjector(
      Provider<LibraryApiService> libraryApiServiceProvider,
      Provider<RxPreferences> preferencesProvider) {
    this.libraryApiServiceProvider = libraryApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<GetAttributesCommand> create(
      Provider<LibraryApiService> libraryApiServiceProvider,
      Provider<RxPreferences> preferencesProvider) {
    return new GetAttributesCommand_MembersInjector(libraryApiServiceProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(GetAttributesCommand instance) {
    // Each call to injectMembers calls get() again, so injecting twice may hand the command a
    // different object, depending on how the Provider is bound.
    injectLibraryApiService(instance, libraryApiServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectLibraryApiService(GetAttributesCommand instance,
      LibraryApiService libraryApiService) {
    instance.libraryApiService = libraryApiService;
  }

  public static void injectPreferences(GetAttributesCommand instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
