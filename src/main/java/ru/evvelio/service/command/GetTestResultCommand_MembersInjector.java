/*
 * Gives a GetTestResultCommand its summaryDao field from a SummaryDao provider, following Dagger's
 * MembersInjector contract; injectMembers reads the provider and delegates the write to the static
 * injectSummaryDao.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evvelio.service.database.SummaryDao;

public final class GetTestResultCommand_MembersInjector
    implements MembersInjector<GetTestResultCommand> {
  private final Provider<SummaryDao> summaryDaoProvider;

  public GetTestResultCommand_MembersInjector(Provider<SummaryDao> summaryDaoProvider) {
    this.summaryDaoProvider = summaryDaoProvider;
  }

  public static MembersInjector<GetTestResultCommand> create(
      Provider<SummaryDao> summaryDaoProvider) {
    return new GetTestResultCommand_MembersInjector(summaryDaoProvider);
  }

  @Override
  public void injectMembers(GetTestResultCommand instance) {
    injectSummaryDao(instance, summaryDaoProvider.get());
  }

  /**
   * Writes the field unconditionally, overwriting any earlier value, and stores null if the caller
   * passes null.
   */
  public static void injectSummaryDao(GetTestResultCommand instance, SummaryDao summaryDao) {
    instance.summaryDao = summaryDao;
  }
}
