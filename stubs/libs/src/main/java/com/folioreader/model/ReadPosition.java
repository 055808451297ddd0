// Stand-in for FolioReader's ReadPosition (the e-book reader libraries are not served): where reading is.
package com.folioreader.model;

public interface ReadPosition {
    String getChapterId();

    String getChapterHref();

    /** -1 when unknown. */
    int getChapterIndex();
}
