/*
 * Fills the two dependency fields of a FeedbackController for Dagger field injection. The
 * constructor or create stores two providers. On every call, injectMembers asks each provider for
 * one value and hands it to the matching static setter, which writes straight into the
 * controller's field. The static setters can also be called on their own to set one field without
 * touching the other.
 */
package ru.evvelio.ui.controllers;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.command.FeedbackCommand;
import ru.evvelio.service.util.RxPreferences;

public final class FeedbackController_MembersInjector implements MembersInjector<FeedbackController> {
  private final Provider<ActionPipe<FeedbackCommand>> feedbackCommandProvider;

  private final Provider<RxPreferences> preferencesProvider;

  public FeedbackController_MembersInjector(Provider<ActionPipe<FeedbackCommand>> feedbackCommandProvider, Provider<RxPreferences> preferencesProvider) {
    this.feedbackCommandProvider = feedbackCommandProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<FeedbackController> create(Provider<ActionPipe<FeedbackCommand>> feedbackCommandProvider, Provider<RxPreferences> preferencesProvider) {
    return new FeedbackController_MembersInjector(feedbackCommandProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(FeedbackController instance) {
    // The feedback pipe is written before preferences, so a provider that throws on get leaves the
    // later field unwritten.
    FeedbackController_MembersInjector.injectFeedbackCommand(instance, feedbackCommandProvider.get());
    FeedbackController_MembersInjector.injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectFeedbackCommand(FeedbackController instance, ActionPipe<FeedbackCommand> feedbackCommand) {
    instance.feedbackCommand = feedbackCommand;
  }

  public static void injectPreferences(FeedbackController instance, RxPreferences preferences) {
    instance.preferences = preferences;
  }
}
