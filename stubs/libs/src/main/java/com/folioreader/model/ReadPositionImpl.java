// Stand-in for FolioReader's ReadPositionImpl (the e-book reader libraries are not served): a ReadPosition
// that travels in an Intent; new ReadPositionImpl() is the empty position (no chapter).
package com.folioreader.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReadPositionImpl implements ReadPosition, Parcelable {
    private String chapterId;
    private String chapterHref;
    private int chapterIndex = -1;

    public ReadPositionImpl() {
    }

    @Override
    public String getChapterId() {
        return chapterId;
    }

    @Override
    public String getChapterHref() {
        return chapterHref;
    }

    @Override
    public int getChapterIndex() {
        return chapterIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels only the chapter id, href and index in this stub, unlike FolioReader, whose
        // ReadPositionImpl also carries the book id, the usingId flag and the position value.
        dest.writeString(chapterId);
        dest.writeString(chapterHref);
        dest.writeInt(chapterIndex);
    }

    public static final Creator<ReadPositionImpl> CREATOR = new Creator<ReadPositionImpl>() {
        @Override
        public ReadPositionImpl createFromParcel(Parcel in) {
            ReadPositionImpl position = new ReadPositionImpl();
            position.chapterId = in.readString();
            position.chapterHref = in.readString();
            position.chapterIndex = in.readInt();
            return position;
        }

        @Override
        public ReadPositionImpl[] newArray(int size) {
            return new ReadPositionImpl[size];
        }
    };
}
