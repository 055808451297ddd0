/*
 * Sets the summaryDao field of a GetUserBooksCommand through Dagger's MembersInjector contract,
 * taking the value from a SummaryDao provider held since construction.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.database.SummaryDao;

public final class GetUserBooksCommand_MembersInjector implements MembersInjector<GetUserBooksCommand> {
  private final Provider<SummaryDao> summaryDaoProvider;

  public GetUserBooksCommand_MembersInjector(Provider<SummaryDao> summaryDaoProvider) {
    this.summaryDaoProvider = summaryDaoProvider;
  }

  public static MembersInjector<GetUserBooksCommand> create(
      Provider<SummaryDao> summaryDaoProvider) {
    return new GetUserBooksCommand_MembersInjector(summaryDaoProvider);
  }

  /**
   * Needs an existing instance. It only assigns a field and runs no constructor or setup logic on
   * the command.
   */
  @Override
  public void injectMembers(GetUserBooksCommand instance) {
    injectSummaryDao(instance, summaryDaoProvider.get());
  }

  public static void injectSummaryDao(GetUserBooksCommand instance, SummaryDao summaryDao) {
    instance.summaryDao = summaryDao;
  }
}
