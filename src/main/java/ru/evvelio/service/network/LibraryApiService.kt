/*
 * Declares the Retrofit endpoints for the book catalogue: lists, one summary's full data, file
 * downloads, and reports of favourites, completion and reading progress. Most calls post a request
 * entity, several defaulting to an empty one, and return a typed response in an RxJava Single.
 * Downloads instead return the raw ResponseBody and pass a nullable ProgressListener through the
 * X-DProgress header marked by @DownloadProgress. Paths without a leading slash resolve under the
 * base URL.
 */
package ru.evvelio.service.network

import io.reactivex.Single

import okhttp3.ResponseBody

import pl.gumyns.retrofit_progress.ProgressListener
import pl.gumyns.retrofit_progress.annotation.DownloadProgress

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

import ru.evvelio.service.model.SummaryEntity
import ru.evvelio.service.model.request.BaseRequestEntity
import ru.evvelio.service.model.request.BookListRequestEntity
import ru.evvelio.service.model.request.GetAttributesRequestEntity
import ru.evvelio.service.model.request.GetFileRequestEntity
import ru.evvelio.service.model.request.SetFavoriteRequestEntity
import ru.evvelio.service.model.request.SetReadingCompleteRequestEntity
import ru.evvelio.service.model.request.SummaryIdRequestEntity
import ru.evvelio.service.model.response.AttributesMapResponseEntity
import ru.evvelio.service.model.response.BaseResponseEntity
import ru.evvelio.service.model.response.BookCategoryResponseEntity
import ru.evvelio.service.model.response.BookListResponseEntity
import ru.evvelio.service.model.response.SummaryMapResponseEntity

interface LibraryApiService {

  // В телесе запроса фильтры для списка книг
  // Возвращает список книг
  @POST("v2/summaries/get-list")
  fun getBookList(@Body body: BookListRequestEntity ): Single<BookListResponseEntity>

  // В телесе запроса выборка по фильтру
  // Возвращает список атрибутов
  @POST("v2/attributes/get-list")
  fun getAttributes(@Body body: GetAttributesRequestEntity = GetAttributesRequestEntity()): Single<AttributesMapResponseEntity>

  // В телесе запроса пустой объект
  // Возвращает список рекомендованного
  @POST("v2/recommendations/get-list")
  fun getRecommended(@Body body: BaseRequestEntity = BaseRequestEntity()): Single<SummaryMapResponseEntity>

  // В телесе запроса пустой объект
  // Возвращает список категорий
  @POST("v2/themes/get-list")
  fun getCategoryList(@Body body: BaseRequestEntity = BaseRequestEntity()): Single<BookCategoryResponseEntity>

  // В телесе запроса id книги
  // Возвращает полные данные книги
  @POST("v2/summary/get-full-data")
  fun getSummaryDetails(@Body body: SummaryIdRequestEntity): Single<BaseResponseEntity<SummaryEntity>>


  /**
   * The leading slash makes Retrofit drop the base URL's path, so this hits
   * /api/client/v2/summary/<id>/file/get/epub on the same host; a null listener omits the header.
   */
  @GET("/api/client/v2/summary/{id}/file/get/epub")
  fun getEpub(
      @DownloadProgress @Header("X-DProgress") listener: ProgressListener?,
      @Path("id") id: String
  ): Single<ResponseBody>

  /**
   * Same absolute form as getEpub; only the last segment differs, selecting the audio file.
   */
  @GET("/api/client/v2/summary/{id}/file/get/audio")
  fun getAudio(
      @DownloadProgress @Header("X-DProgress") listener: ProgressListener?,
      @Path("id") id: String
  ): Single<ResponseBody>

  @GET("/api/client/v2/summary/{id}/file/get/intro")
  fun getIntro(
    @DownloadProgress @Header("X-DProgress") listener: ProgressListener?,
    @Path("id") id: String
  ): Single<ResponseBody>

  /**
   * Returns the cover image bytes for id; as with every download here, the caller reads and closes
   * the ResponseBody.
   */
  @GET("/api/client/v2/summary/{id}/file/get/cover")
  fun getCover(
    @DownloadProgress @Header("X-DProgress") listener: ProgressListener?,
    @Path("id") id: String
  ): Single<ResponseBody>

  /**
   * Unlike the path-based downloads, this resolves under the base URL and picks the file from the
   * request body.
   */
  @POST("v2/file/get")
  fun getFile(
    @DownloadProgress @Header("X-DProgress") listener: ProgressListener?,
    @Body body: GetFileRequestEntity
  ): Single<ResponseBody>

  // В телесе запроса id книги и отметка избранное
  // Возвращает код ответа
  @POST("v2/summary/add-to-favorite")
  fun setFavorite(@Body data: SetFavoriteRequestEntity): Single<BaseResponseEntity<Any>>

  // В телесе запроса данные о завершении чтения книги
  // Возвращает код ответа
  @POST("v2/summaries/complete")
  fun setRead(@Body data: SetReadingCompleteRequestEntity): Single<BaseResponseEntity<Any>>

  /**
   * The body is typed Any, so whatever object is passed goes to the configured converter without a
   * dedicated entity type.
   */
  @POST("v2/summary/progress-send")
  fun setReadProgress(@Body data: Any): Single<BaseResponseEntity<Any>>

}
