// Stand-in for retrofit-progress's ProgressConverterFactory (the library is not served): turns a
// @DownloadProgress ProgressListener header argument into the id it gets in the pool.
package pl.gumyns.retrofit_progress;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import pl.gumyns.retrofit_progress.annotation.DownloadProgress;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class ProgressConverterFactory extends Converter.Factory {

    private final ProgressListenerPool pool;

    public ProgressConverterFactory(ProgressListenerPool pool) {
        this.pool = pool;
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != ProgressListener.class) return null;
        for (Annotation annotation : annotations) {
            if (annotation instanceof DownloadProgress) {
                return (Converter<ProgressListener, String>) pool::add;
            }
        }
        return null;
    }
}
