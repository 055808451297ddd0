/*
 * Fills a SetTestingResultCommand's three dependency fields (the summary API service,
 * RxPreferences and Gson) from Provider instances stored when the injector is built. injectMembers
 * reads every provider and writes the results straight into the command's fields, so those fields
 * must be reachable from this package. The static inject methods each set one field from a value
 * the caller already holds, without touching any provider.
 */
package ru.evvelio.service.command;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.network.SummaryApiService;
import ru.evvelio.service.util.RxPreferences;

public final class SetTestingResultCommand_MembersInjector implements MembersInjector<SetTestingResultCommand> {
  /**
   * Consulted only inside injectMembers, so building the injector does not create a service; the
   * service is resolved each time a command is injected.
   */
  private final Provider<SummaryApiService> summaryApiServiceProvider;

  private final Provider<RxPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public SetTestingResultCommand_MembersInjector(
      Provider<SummaryApiService> summaryApiServiceProvider, Provider<RxPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    this.summaryApiServiceProvider = summaryApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Forwards to the constructor unchanged; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<SetTestingResultCommand> create(
      Provider<SummaryApiService> summaryApiServiceProvider, Provider<RxPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    return new SetTestingResultCommand_MembersInjector(summaryApiServiceProvider, preferencesProvider, gsonProvider);
  }

  @Override
  public void injectMembers(SetTestingResultCommand instance) {
    instance.summaryApiService = summaryApiServiceProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static void injectSummaryApiService(SetTestingResultCommand instance, SummaryApiService summaryApiService) {
    instance.summaryApiService = summaryApiService;
  }

  public static void injectPreferences(SetTestingResultCommand instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectGson(SetTestingResultCommand instance, Gson gson) {
    instance.gson = gson;
  }
}
