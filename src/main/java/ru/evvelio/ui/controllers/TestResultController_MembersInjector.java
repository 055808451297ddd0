/*
 * Gives a TestResultController an ActionPipe for GetSummaryByIdCommand and one for
 * SetTestingResultCommand. Both providers are stored at construction; injectMembers resolves the
 * lookup pipe first and the result pipe second, assigning each through its static setter.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.GetSummaryByIdCommand;
import ru.evvelio.service.command.SetTestingResultCommand;

public final class TestResultController_MembersInjector implements MembersInjector<TestResultController> {
  private final Provider<ActionPipe<GetSummaryByIdCommand>> getSummaryByIdCommandProvider;

  /**
   * Carries SetTestingResultCommand pipes, which end up in the controller field testResultCommand.
   */
  private final Provider<ActionPipe<SetTestingResultCommand>> testResultCommandProvider;

  public TestResultController_MembersInjector(Provider<ActionPipe<GetSummaryByIdCommand>> getSummaryByIdCommandProvider, Provider<ActionPipe<SetTestingResultCommand>> testResultCommandProvider) {
    this.getSummaryByIdCommandProvider = getSummaryByIdCommandProvider;
    this.testResultCommandProvider = testResultCommandProvider;
  }

  public static MembersInjector<TestResultController> create(Provider<ActionPipe<GetSummaryByIdCommand>> getSummaryByIdCommandProvider, Provider<ActionPipe<SetTestingResultCommand>> testResultCommandProvider) {
    return new TestResultController_MembersInjector(getSummaryByIdCommandProvider, testResultCommandProvider);
  }

  /**
   * If the first provider throws, the second provider is never asked and testResultCommand keeps
   * its previous value.
   */
  @Override
  public void injectMembers(TestResultController instance) {
    TestResultController_MembersInjector.injectGetSummaryByIdCommand(instance, getSummaryByIdCommandProvider.get());
    TestResultController_MembersInjector.injectTestResultCommand(instance, testResultCommandProvider.get());
  }

  public static void injectGetSummaryByIdCommand(TestResultController instance, ActionPipe<GetSummaryByIdCommand> getSummaryByIdCommand) {
    instance.getSummaryByIdCommand = getSummaryByIdCommand;
  }

  /**
   * Static so a caller can set testResultCommand alone, without building this injector.
   */
  public static void injectTestResultCommand(TestResultController instance, ActionPipe<SetTestingResultCommand> testResultCommand) {
    instance.testResultCommand = testResultCommand;
  }
}
