/*
 * Groups library lists under an id, name and color, and is passed between components as a
 * Parcelable. getEditableLists leaves out the list named DataHelper.DEFAULT_LIST. Only id, name
 * and color go through the parcel, so an instance rebuilt from one has libraryLists unset.
 */
package com.dranotec.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranotec.android.db.DataHelper;

import java.util.ArrayList;

public class LibraryItem implements Parcelable {

    public String id;
    public String name;
    public int color;

    /**
     * Null until it is assigned; getEditableLists iterates it, so it must be set first.
     */
    public ArrayList<LibraryList> libraryLists;

    public LibraryItem() {

    }

    public ArrayList<LibraryList> getEditableLists() {
        ArrayList<LibraryList> editableLists = new ArrayList<>();
        for (LibraryList list : libraryLists) {
            // Lists are compared by name, so any list whose name matches DEFAULT_LIST is left out
            // whatever its id; each list name must be non-null.
            if (!list.name.equals(DataHelper.DEFAULT_LIST)) {
                editableLists.add(list);
            }
        }
        return editableLists;
    }

    protected LibraryItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        color = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LibraryItem> CREATOR = new Creator<LibraryItem>() {
        @Override
        public LibraryItem createFromParcel(Parcel in) {
            return new LibraryItem(in);
        }

        @Override
        public LibraryItem[] newArray(int size) {
            return new LibraryItem[size];
        }
    };
}
