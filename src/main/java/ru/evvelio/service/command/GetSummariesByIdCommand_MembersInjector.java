/*
 * Sets the single summaryDao field of a GetSummariesByIdCommand from a SummaryDao provider,
 * following Dagger's MembersInjector contract; injectMembers reads the provider and delegates the
 * write to the static injectSummaryDao.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.database.SummaryDao;

public final class GetSummariesByIdCommand_MembersInjector
    implements MembersInjector<GetSummariesByIdCommand> {
  private final Provider<SummaryDao> summaryDaoProvider;

  public GetSummariesByIdCommand_MembersInjector(Provider<SummaryDao> summaryDaoProvider) {
    this.summaryDaoProvider = summaryDaoProvider;
  }

  public static MembersInjector<GetSummariesByIdCommand> create(
      Provider<SummaryDao> summaryDaoProvider) {
    return new GetSummariesByIdCommand_MembersInjector(summaryDaoProvider);
  }

  /**
   * Calls get() once per injection, so whether repeated injections share one SummaryDao depends on
   * the provider's own binding.
   */
  @Override
  public void injectMembers(GetSummariesByIdCommand instance) {
    injectSummaryDao(instance, summaryDaoProvider.get());
  }

  public static void injectSummaryDao(GetSummariesByIdCommand instance, SummaryDao summaryDao) {
    instance.summaryDao = summaryDao;
  }
}
