// Stand-in for the support library's FileProvider (com.android.support is not served; LeakCanary 1.6.3's
// LeakCanaryFileProvider extends it, which a jetified build maps to androidx): androidx's FileProvider does the work.
package android.support.v4.content;

public class FileProvider extends androidx.core.content.FileProvider {
}
