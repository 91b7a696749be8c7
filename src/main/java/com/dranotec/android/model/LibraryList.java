/*
 * Holds one named list of sentences with a selected flag. It is parcelable and compared by id. The
 * Parcel constructor reads id, name, sentences and selected in the same order writeToParcel writes
 * them.
 */
package com.dranotec.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LibraryList implements Parcelable {

    public int id;
    public String name;
    public boolean selected;

    /**
     * Starts empty, but the Parcel constructor can set it to null through createStringArrayList
     * when a null list was written, which getNumberOfSentences allows for.
     */
    public ArrayList<String> sentences = new ArrayList<>();

    public LibraryList() {

    }

    public LibraryList(int _id, String _name, boolean _selected) {
        this.id = _id;
        this.name = _name;
        this.selected = _selected;
        this.sentences = new ArrayList<>();
    }

    protected LibraryList(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.sentences = in.createStringArrayList();
        this.selected = in.readByte() != 0;
    }

    public int getNumberOfSentences() {
        // A null list counts as zero sentences.
        return sentences == null ? 0 : sentences.size();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeStringList(sentences);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * Lists with the same id are equal, so a list read again from the database matches the one
     * selected before.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof LibraryList && ((LibraryList) o).id == id;
    }

    @Override
    public int hashCode() {
        // Uses the id alone, to match equals, so hash-based collections agree with equality.
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LibraryList> CREATOR = new Creator<LibraryList>() {
        @Override
        public LibraryList createFromParcel(Parcel in) {
            return new LibraryList(in);
        }

        @Override
        public LibraryList[] newArray(int size) {
            return new LibraryList[size];
        }
    };
}
