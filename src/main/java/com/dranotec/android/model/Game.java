/*
 * Holds one game's catalogue data and its library lists, and is passed between Android components
 * as a Parcelable. The sentence helpers all walk libraryLists. Selected lists count toward
 * getNumberOfLists and getNumberSentences and feed getSentences, while getListsWithSentences
 * ignores selection and keeps every non-empty list. The private Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, so the two must change together.
 */
package com.dranotec.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;

public class Game implements Parcelable {

    public String id;
    public String sku;
    public String name;
    public String description;
    public String longDescription;
    public String price;
    public String hot;
    public String event;
    public String editEvent;
    public String icon;
    public int color;
    public boolean usePattern;
    public boolean showPlayers;
    /**
     * Starts as an empty list rather than null, so the loops below and readTypedList, which fills
     * the list it is given, have an object to work on.
     */
    public ArrayList<LibraryList> libraryLists = new ArrayList<>();

    public Game() {

    }

    public boolean isHot() {
        // Any value other than exactly "no" counts as hot, including an empty string; hot must be
        // non-null here.
        return !hot.equals("no");
    }

    public int getNumberOfLists() {
        int count = 0;
        for (LibraryList list : libraryLists) {
            if (list.selected) {
                ++count;
            }
        }
        return count;
    }

    public ArrayList<LibraryList> getListsWithSentences() {
        ArrayList<LibraryList> listsWithSentences = new ArrayList<>();
        for (LibraryList list : libraryLists) {
            // Selection is not checked here, unlike in the counting methods, so an unselected list
            // that has sentences is still returned.
            if (list.getNumberOfSentences() > 0) {
                listsWithSentences.add(list);
            }
        }
        return listsWithSentences;
    }

    public int getNumberSentences() {
        int count = 0;
        for (LibraryList list : libraryLists) {
            if (list.selected) {
                // For example, selected lists with 3 and 5 sentences plus an unselected list with
                // 4 give 8.
                count += list.getNumberOfSentences();
            }
        }
        return count;
    }

    public ArrayList<String> getSentences() {
        ArrayList<String> sentences = new ArrayList<>();
        for (LibraryList list : libraryLists) {
            if (list.selected) {
                // Sentences keep list order and then their order within each list, unless the
                // shuffle below applies.
                sentences.addAll(list.sentences);
            }
        }
        // Only ids exactly "cocktail" or "cocktailhot" are shuffled, and each call gives a new
        // random order; id must be non-null.
        if (id.equals("cocktail") || id.equals("cocktailhot")) {
            Collections.shuffle(sentences);
        }
        return sentences;
    }

    private Game(Parcel in) {
        id = in.readString();
        sku = in.readString();
        name = in.readString();
        description = in.readString();
        longDescription = in.readString();
        price = in.readString();
        hot = in.readString();
        event = in.readString();
        editEvent = in.readString();
        icon = in.readString();
        color = in.readInt();
        // Booleans travel as single bytes and any non-zero byte reads as true; showPlayers
        // precedes usePattern both here and in writeToParcel.
        showPlayers = in.readByte() != 0;
        usePattern = in.readByte() != 0;
        // Appends into the list made by the field initializer.
        in.readTypedList(libraryLists, LibraryList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(sku);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(longDescription);
        dest.writeString(price);
        dest.writeString(hot);
        dest.writeString(event);
        dest.writeString(editEvent);
        dest.writeString(icon);
        dest.writeInt(color);
        dest.writeByte((byte) (showPlayers ? 1 : 0));
        dest.writeByte((byte) (usePattern ? 1 : 0));
        dest.writeTypedList(libraryLists);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild a Game from a parcel; it delegates to the private constructor.
     */
    public static final Creator<Game> CREATOR = new Creator<Game>() {
        @Override
        public Game createFromParcel(Parcel in) {
            return new Game(in);
        }

        @Override
        public Game[] newArray(int size) {
            return new Game[size];
        }
    };
}
