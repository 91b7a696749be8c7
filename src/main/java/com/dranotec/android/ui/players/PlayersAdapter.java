/*
 * Lists the stored player names as numbered rows and forwards clicks and long presses to a
 * PlayersEditionListener supplied by the fragment. The fragment owns the selection. The adapter
 * asks the listener for each row whether to show the check mark, and toggles the mark locally on a
 * long press.
 */
package com.dranotec.android.ui.players;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotec.android.R;

import java.util.ArrayList;

class PlayersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owner of the selection state; every bind and every tap goes through it.
     */
    private PlayersFragment.PlayersEditionListener playersEditionListener;


    private ArrayList<String> players;


    private class PlayersHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {
        TextView titleTextView;
        ImageView checkedImageView;
        /**
         * Set on each bind, so the click handlers report the player now shown rather than the one
         * the view was created for.
         */
        String player;

        PlayersHolder(View view) {
            super(view);
            titleTextView = view.findViewById(R.id.list_selection_item_title);
            checkedImageView = view.findViewById(R.id.list_selection_item_checked);
            // The check mark starts hidden and is changed by onLongClick and by each bind.
            checkedImageView.setVisibility(View.GONE);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View view) {
            playersEditionListener.onPlayerSelected(this.player);
            // The fragment keeps the selection, and onBindViewHolder shows it again on a reused
            // view. To drop every mark, the fragment installs a new adapter.
            checkedImageView.setVisibility(checkedImageView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);

            return true;
        }

        @Override
        public void onClick(View view) {
            // A plain click hands the row's name to the listener and leaves the selection
            // unchanged.
            playersEditionListener.onPlayerClicked(player);
        }
    }

    PlayersAdapter(PlayersFragment.PlayersEditionListener playersEditionListener, ArrayList<String> players) {
        this.players = players;
        this.playersEditionListener = playersEditionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_players, parent, false);
        return new PlayersHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 final int position) {
        // Numbers count from 1: with players [Red, Blue], position 1 shows "2. Blue".
        String numberedPlayer = position + 1 + ". " + players.get(position);
        ((PlayersHolder)holder).titleTextView.setText(numberedPlayer);
        ((PlayersHolder)holder).player = players.get(position);
        ((PlayersHolder)holder).checkedImageView.setVisibility(playersEditionListener.isPlayerSelected(players.get
                (position)) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * Swaps the list reference and redraws every row; the fragment passes a freshly loaded list
     * each time.
     */
    void updateInfo(ArrayList<String> players) {
        this.players = players;
        notifyDataSetChanged();
    }
}
