/*
 * Injects five dependencies into a LoadFileCommand under Dagger's MembersInjector contract: an
 * Android Context, a LibraryApiService kept in the field libActionService, RxPreferences, an
 * ActionPipe typed to GetCachedDataCommand and a SummaryDao. The constructor, create and
 * injectMembers all handle them in that same order. Each injectMembers call asks every provider
 * once and forwards the value to a static setter that assigns the field directly, so the command's
 * own constructor plays no part in wiring.
 */
package ru.evvelio.service.command;

import android.content.Context;

import dagger.MembersInjector;

import io.janet.ActionPipe;

import javax.inject.Provider;

import ru.evvelio.service.database.SummaryDao;
import ru.evvelio.service.network.LibraryApiService;
import ru.evvelio.service.util.RxPreferences;

public final class LoadFileCommand_MembersInjector implements MembersInjector<LoadFileCommand> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the LibraryApiService that ends up in the libActionService field.
   */
  private final Provider<LibraryApiService> libActionServiceProvider;

  private final Provider<RxPreferences> preferencesProvider;

  /**
   * Provides an ActionPipe typed to GetCachedDataCommand, the only pipe this injector supplies.
   * InitCommand_MembersInjector injects a pipe of the same type.
   */
  private final Provider<ActionPipe<GetCachedDataCommand>> getCachedDataCommandProvider;

  private final Provider<SummaryDao> summaryDaoProvider;

  public LoadFileCommand_MembersInjector(Provider<Context> contextProvider,
      Provider<LibraryApiService> libActionServiceProvider,
      Provider<RxPreferences> preferencesProvider,
      Provider<ActionPipe<GetCachedDataCommand>> getCachedDataCommandProvider,
      Provider<SummaryDao> summaryDaoProvider) {
    this.contextProvider = contextProvider;
    this.libActionServiceProvider = libActionServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.getCachedDataCommandProvider = getCachedDataCommandProvider;
    this.summaryDaoProvider = summaryDaoProvider;
  }

  public static MembersInjector<LoadFileCommand> create(Provider<Context> contextProvider,
      Provider<LibraryApiService> libActionServiceProvider,
      Provider<RxPreferences> preferencesProvider,
      Provider<ActionPipe<GetCachedDataCommand>> getCachedDataCommandProvider,
      Provider<SummaryDao> summaryDaoProvider) {
    return new LoadFileCommand_MembersInjector(
        contextProvider,
        libActionServiceProvider,
        preferencesProvider,
        getCachedDataCommandProvider,
        summaryDaoProvider);
  }

  /**
   * Context is fetched and written first and summaryDao last. A throwing provider stops the
   * sequence, leaving later fields unchanged for this call.
   */
  @Override
  public void injectMembers(LoadFileCommand instance) {
    injectContext(instance, contextProvider.get());
    injectLibActionService(instance, libActionServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectGetCachedDataCommand(instance, getCachedDataCommandProvider.get());
    injectSummaryDao(instance, summaryDaoProvider.get());
  }

  public static void injectContext(LoadFileCommand instance, Context context) {
    instance.context = context;
  }

  /**
   * The setter name follows the field, libActionService, not the LibraryApiService type.
   */
  public static void injectLibActionService(LoadFileCommand instance,
      LibraryApiService libActionService) {
    instance.libActionService = libActionService;
  }

  public static void injectPreferences(LoadFileCommand instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectGetCachedDataCommand(LoadFileCommand instance,
      ActionPipe<GetCachedDataCommand> getCachedDataCommand) {
    instance.getCachedDataCommand = getCachedDataCommand;
  }

  public static void injectSummaryDao(LoadFileCommand instance, SummaryDao summaryDao) {
    instance.summaryDao = summaryDao;
  }
}
