// Stand-in for retrofit-progress's ProgressListener (the library is not served): told the bytes
// read so far and the body's length (-1 when unknown) as a download is read.
package pl.gumyns.retrofit_progress;

public interface ProgressListener {
    void onProgress(long numBytes, long totalBytes);
}
