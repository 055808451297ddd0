/*
 * Dagger members injector for TestingResultListController. injectMembers asks each Provider for a
 * value and writes it straight into the controller's summaryDao and testResultCommand fields
 * through the static inject methods. Those fields therefore cannot be private. The static methods
 * can also be called on their own with a ready value.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.GetTestResultCommand;
import ru.evvelio.service.database.SummaryDao;

public final class TestingResultListController_MembersInjector implements MembersInjector<TestingResultListController> {
  private final Provider<SummaryDao> summaryDaoProvider;

  private final Provider<ActionPipe<GetTestResultCommand>> testResultCommandProvider;

  public TestingResultListController_MembersInjector(Provider<SummaryDao> summaryDaoProvider, Provider<ActionPipe<GetTestResultCommand>> testResultCommandProvider) {
    this.summaryDaoProvider = summaryDaoProvider;
    this.testResultCommandProvider = testResultCommandProvider;
  }

  public static MembersInjector<TestingResultListController> create(Provider<SummaryDao> summaryDaoProvider, Provider<ActionPipe<GetTestResultCommand>> testResultCommandProvider) {
    return new TestingResultListController_MembersInjector(summaryDaoProvider, testResultCommandProvider);
  }

  @Override
  public void injectMembers(TestingResultListController instance) {
    // The providers are asked anew on every injection. Whether two controllers get the same
    // SummaryDao therefore depends on how that provider is scoped.
    TestingResultListController_MembersInjector.injectSummaryDao(instance, summaryDaoProvider.get());
    TestingResultListController_MembersInjector.injectTestResultCommand(instance, testResultCommandProvider.get());
  }

  public static void injectSummaryDao(TestingResultListController instance, SummaryDao summaryDao) {
    instance.summaryDao = summaryDao;
  }

  public static void injectTestResultCommand(TestingResultListController instance, ActionPipe<GetTestResultCommand> testResultCommand) {
    instance.testResultCommand = testResultCommand;
  }
}
