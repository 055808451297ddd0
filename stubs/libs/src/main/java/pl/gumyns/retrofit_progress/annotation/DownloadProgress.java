// Stand-in for retrofit-progress's DownloadProgress (the library is not served): marks the
// ProgressListener parameter of a download call, sent as the X-DProgress header.
package pl.gumyns.retrofit_progress.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface DownloadProgress {
}
