/*
 * Gives a GetSummaryByIdCommand its summaryDao field under Dagger's MembersInjector contract:
 * create wraps the constructor, and injectMembers forwards one provider value to the static
 * setter.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.database.SummaryDao;

public final class GetSummaryByIdCommand_MembersInjector implements MembersInjector<GetSummaryByIdCommand> {
  private final Provider<SummaryDao> summaryDaoProvider;

  public GetSummaryByIdCommand_MembersInjector(Provider<SummaryDao> summaryDaoProvider) {
    this.summaryDaoProvider = summaryDaoProvider;
  }

  public static MembersInjector<GetSummaryByIdCommand> create(
      Provider<SummaryDao> summaryDaoProvider) {
    return new GetSummaryByIdCommand_MembersInjector(summaryDaoProvider);
  }

  @Override
  public void injectMembers(GetSummaryByIdCommand instance) {
    injectSummaryDao(instance, summaryDaoProvider.get());
  }

  /**
   * A null instance throws NullPointerException on the assignment, while a null summaryDao is
   * stored as is.
   */
  public static void injectSummaryDao(GetSummaryByIdCommand instance, SummaryDao summaryDao) {
    instance.summaryDao = summaryDao;
  }
}
