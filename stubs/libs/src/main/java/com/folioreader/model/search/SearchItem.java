// Stand-in for FolioReader's SearchItem (the e-book reader libraries are not served): one occurrence of a
// search query in a chapter, as the local e-book server's search answers it (JSON through Gson).
package com.folioreader.model.search;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchItem implements Parcelable {
    /** The chapter's path inside the .epub (its spine Link's href). */
    public String href;
    /** The chapter's href as the package file writes it (its spine Link's originalHref). */
    public String originalHref;
    /** The text found, in the chapter's own case. */
    public String matchQuery;
    public String textBefore;
    public String textAfter;
    /** 1 for the first occurrence of the query in this chapter's text, 2 for the next... */
    public int occurrenceInChapter;

    public SearchItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(href);
        dest.writeString(originalHref);
        dest.writeString(matchQuery);
        dest.writeString(textBefore);
        dest.writeString(textAfter);
        dest.writeInt(occurrenceInChapter);
    }

    public static final Creator<SearchItem> CREATOR = new Creator<SearchItem>() {
        @Override
        public SearchItem createFromParcel(Parcel in) {
            SearchItem item = new SearchItem();
            item.href = in.readString();
            item.originalHref = in.readString();
            item.matchQuery = in.readString();
            item.textBefore = in.readString();
            item.textAfter = in.readString();
            item.occurrenceInChapter = in.readInt();
            return item;
        }

        @Override
        public SearchItem[] newArray(int size) {
            return new SearchItem[size];
        }
    };
}
