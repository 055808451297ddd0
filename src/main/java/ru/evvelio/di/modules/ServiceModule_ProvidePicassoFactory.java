/*
 * Supplies a Picasso instance from ServiceModule.providePicasso, fed a Context and an
 * OkHttp3Downloader that get() resolves from two providers. The static provide method rejects a
 * null Picasso.
 */
package ru.evvelio.di.modules;

import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the downloader the module receives; it is resolved on each get(), after the Context.
   */
  private final Provider<OkHttp3Downloader> okHttp3DownloaderProvider;

  public ServiceModule_ProvidePicassoFactory(ServiceModule module,
      Provider<Context> contextProvider, Provider<OkHttp3Downloader> okHttp3DownloaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttp3DownloaderProvider = okHttp3DownloaderProvider;
  }

  @Override
  public Picasso get() {
    // Nothing is cached here, so every call asks the module for Picasso again; any single shared
    // instance depends on the module or the graph around it.
    return providePicasso(module, contextProvider.get(), okHttp3DownloaderProvider.get());
  }

  public static ServiceModule_ProvidePicassoFactory create(ServiceModule module,
      Provider<Context> contextProvider, Provider<OkHttp3Downloader> okHttp3DownloaderProvider) {
    return new ServiceModule_ProvidePicassoFactory(module, contextProvider, okHttp3DownloaderProvider);
  }

  public static Picasso providePicasso(ServiceModule instance, Context context,
      OkHttp3Downloader okHttp3Downloader) {
    return Preconditions.checkNotNull(instance.providePicasso(context, okHttp3Downloader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
