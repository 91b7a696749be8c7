/*
 * Shows a header row with the game's name followed by one row per LibraryList, with each row
 * giving the list's name, its sentence count and a selected icon. Adapter positions are offset by
 * one from gameList because the header takes position 0. Tapping a row flips that list's selected
 * flag in the shared gameList, updates its icon directly and saves the entry through DataHelper. A
 * click never clears the last selected list, so at least one list stays selected.
 */
package com.dranotec.android.ui.games.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotec.android.R;
import com.dranotec.android.db.DataHelper;
import com.dranotec.android.model.LibraryList;
import com.dranotec.android.ui.DranotecApp;

import java.util.ArrayList;

class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final String gameName;
    /**
     * Rows read and click handlers flip the selected flags on this same list object, so the
     * selection count in onClick always reflects earlier toggles.
     */
    private final ArrayList<LibraryList> gameList;
    private final DataHelper dataHelper;

    GameListAdapter(Context context, String gameName, ArrayList<LibraryList> gameList) {
        this.context = context;
        this.gameName = gameName;
        this.gameList = gameList;
        // Fetched once here so every row click can save its change without looking it up again.
        this.dataHelper = DranotecApp.getDataHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns 0 only for position 0, so exactly one header holder is ever
        // bound there.
        if (viewType == 0) {
            return new GameListHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_list_header, parent, false));
        } else {
            return new GameListButtonsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_list, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the header; list items are shifted by one
        if (position > 0) {
            // Shift by one for the header, so position 3 binds gameList.get(2).
            LibraryList libraryList = gameList.get(position - 1);
            GameListButtonsHolder gameListButtonsHolder = (GameListButtonsHolder) holder;
            // The holder keeps its current item because a recycled holder's click must toggle the
            // list it now shows, not the one it was created for.
            gameListButtonsHolder.libraryList = libraryList;
            gameListButtonsHolder.titleTextView.setText(libraryList.name);
            gameListButtonsHolder.sentencesTextView.setText(context.getString(R.string.number_of_sentences, libraryList.getNumberOfSentences()));
            // Visibility is set in both directions because a recycled holder may still show the
            // previous row's icon.
            gameListButtonsHolder.selectedImageView.setVisibility(libraryList.selected ? View.VISIBLE : View.GONE);
        } else {
            GameListHeaderHolder gameListHeaderHolder = (GameListHeaderHolder) holder;
            gameListHeaderHolder.title.setText(gameName);
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the header, so an empty gameList still yields a count of 1.
        return gameList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? 0 : 1;
    }

    private class GameListButtonsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LibraryList libraryList;
        TextView titleTextView;
        TextView sentencesTextView;
        ImageView selectedImageView;

        GameListButtonsHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.itemGameListTitle);
            sentencesTextView = itemView.findViewById(R.id.itemGameListSentences);
            selectedImageView = itemView.findViewById(R.id.itemGameListIsSelected);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The last selected list cannot be deselected
            if (libraryList.selected) {
                // Counts selections across the whole list, not only the rows on screen.
                int numberOfSelects = 0;
                for (LibraryList libraryList : gameList) {
                    if (libraryList.selected) numberOfSelects++;
                }
                // If this is the only selected list the count is 1 and the click is ignored; with
                // two selected, this one can be turned off.
                if (numberOfSelects == 1) return;
            }
            libraryList.selected = !libraryList.selected;
            selectedImageView.setVisibility(libraryList.selected ? View.VISIBLE : View.GONE);
            // Only this row's view is refreshed here; the adapter is not notified of the change.
            dataHelper.updateList(libraryList);
        }
    }

    private class GameListHeaderHolder extends RecyclerView.ViewHolder {
        TextView title;

        GameListHeaderHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.itemTitle);
        }
    }
}
