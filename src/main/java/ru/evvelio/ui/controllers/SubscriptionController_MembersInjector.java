/*
 * Sets the single ActionPipe<GetSubscriptionStatusCommand> field of a SubscriptionController from
 * a stored provider whenever injectMembers runs.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.GetSubscriptionStatusCommand;

public final class SubscriptionController_MembersInjector implements MembersInjector<SubscriptionController> {
  /**
   * Supplies GetSubscriptionStatusCommand pipes, a command type distinct from the
   * GetSubscriptionStatusFromNetCommand injected into the recommended, summary and tariff
   * controllers.
   */
  private final Provider<ActionPipe<GetSubscriptionStatusCommand>> getSubscriptionStatusCommandProvider;

  public SubscriptionController_MembersInjector(Provider<ActionPipe<GetSubscriptionStatusCommand>> getSubscriptionStatusCommandProvider) {
    this.getSubscriptionStatusCommandProvider = getSubscriptionStatusCommandProvider;
  }

  public static MembersInjector<SubscriptionController> create(Provider<ActionPipe<GetSubscriptionStatusCommand>> getSubscriptionStatusCommandProvider) {
    return new SubscriptionController_MembersInjector(getSubscriptionStatusCommandProvider);
  }

  @Override
  public void injectMembers(SubscriptionController instance) {
    SubscriptionController_MembersInjector.injectGetSubscriptionStatusCommand(instance, getSubscriptionStatusCommandProvider.get());
  }

  /**
   * A null instance throws NullPointerException here, while a null pipe is stored as given.
   */
  public static void injectGetSubscriptionStatusCommand(SubscriptionController instance, ActionPipe<GetSubscriptionStatusCommand> getSubscriptionStatusCommand) {
    instance.getSubscriptionStatusCommand = getSubscriptionStatusCommand;
  }
}
