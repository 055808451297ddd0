/*
 * Gives an UpdateSummaryCommand a pipe for DeleteCacheCommand and the summary DAO. The pipe lets
 * the command hand cache removal to DeleteCacheCommand. Both providers are held until
 * injectMembers, which resolves them in order and writes each value through a public static
 * setter.
 */
package ru.evvelio.service.command;

import dagger.MembersInjector;
import io.janet.ActionPipe;
import javax.inject.Provider;
import ru.evvelio.service.database.SummaryDao;

public final class UpdateSummaryCommand_MembersInjector implements MembersInjector<UpdateSummaryCommand> {
  private final Provider<ActionPipe<DeleteCacheCommand>> deleteCacheCommandProvider;

  private final Provider<SummaryDao> summaryDaoProvider;

  /**
   * Only the providers are kept here. Neither the pipe nor the DAO exists until injectMembers asks
   * for them.
   */
  public UpdateSummaryCommand_MembersInjector(Provider<ActionPipe<DeleteCacheCommand>> deleteCacheCommandProvider, Provider<SummaryDao> summaryDaoProvider) {
    this.deleteCacheCommandProvider = deleteCacheCommandProvider;
    this.summaryDaoProvider = summaryDaoProvider;
  }

  public static MembersInjector<UpdateSummaryCommand> create(Provider<ActionPipe<DeleteCacheCommand>> deleteCacheCommandProvider, Provider<SummaryDao> summaryDaoProvider) {
    return new UpdateSummaryCommand_MembersInjector(deleteCacheCommandProvider, summaryDaoProvider);
  }

  @Override
  public void injectMembers(UpdateSummaryCommand instance) {
    // The pipe is set before the DAO. If the DAO provider throws, the command holds a pipe but no
    // DAO.
    UpdateSummaryCommand_MembersInjector.injectDeleteCacheCommand(instance, deleteCacheCommandProvider.get());
    UpdateSummaryCommand_MembersInjector.injectSummaryDao(instance, summaryDaoProvider.get());
  }

  /**
   * This overwrites the field unconditionally and accepts null. The field must not be private.
   */
  public static void injectDeleteCacheCommand(UpdateSummaryCommand instance, ActionPipe<DeleteCacheCommand> deleteCacheCommand) {
    instance.deleteCacheCommand = deleteCacheCommand;
  }

  public static void injectSummaryDao(UpdateSummaryCommand instance, SummaryDao summaryDao) {
    instance.summaryDao = summaryDao;
  }
}
