/*
 * Shows each Game as a grid card and opens the matching screen when a card is tapped. The fragment
 * creates the adapter with a list and later swaps in a rebuilt list through updateAdapter.
 * onBindViewHolder copies a game's colour, texts, badges and icon into the holder and stores the
 * game on it. The holder's click handler reads that stored game to pick the activity and passes
 * the game along as an intent extra.
 */
package com.dranotec.android.ui.games;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotec.android.R;
import com.dranotec.android.model.Game;
import com.dranotec.android.ui.BaseActivity;
import com.dranotec.android.ui.games.details.GameDetailsActivity;
import com.dranotec.android.ui.games.play.GameBottlePlayActivity;

import java.util.ArrayList;

/**
 * Adapter for list of games
 */
class GamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    private ArrayList<Game> games;

    GamesAdapter(Context context, ArrayList<Game> games) {
        this.context = context;
        this.games = games;
    }

    /**
     * Replaces the list reference rather than merging into it, then redraws every card, since no
     * per-item change is tracked.
     */
    void updateAdapter(ArrayList<Game> games) {
        this.games = games;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false);
        return new GameButtonsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Game game = games.get(position);
        GameButtonsHolder gameButtonsHolder = (GameButtonsHolder) holder;
        // Kept on the holder so a later tap uses whichever game was last bound to this recycled
        // view.
        gameButtonsHolder.game = game;

        // Mutated so the colour stays on this card instead of the state its drawable shares.
        GradientDrawable bgShape = (GradientDrawable) gameButtonsHolder.container.getBackground().mutate();
        bgShape.setColor(game.color);
        gameButtonsHolder.title.setText(game.name);
        gameButtonsHolder.subtitle.setText(game.description);
        // Any price other than the exact string "0" shows the lock, so a price of "0.00" would
        // still show it.
        gameButtonsHolder.locked.setVisibility(game.price.equals("0") ? View.GONE : View.VISIBLE);
        // The hot badge is hidden only for the exact value "no"; any other text, including an
        // empty one, shows it.
        gameButtonsHolder.hot.setVisibility(game.hot.equals("no") ? View.GONE : View.VISIBLE);
        // Looks up a drawable whose name is stored in game.icon; getIdentifier returns 0 when no
        // drawable has that name.
        int icon = context.getResources().getIdentifier(game.icon,
                "drawable", context.getPackageName());
        gameButtonsHolder.icon.setBackgroundResource(icon);
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    private class GameButtonsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Game game;

        FrameLayout container;

        TextView title;
        TextView subtitle;

        ImageView hot;
        ImageView locked;
        ImageView icon;

        GameButtonsHolder(View view) {
            super(view);

            container = view.findViewById(R.id.gameContainer);
            title = view.findViewById(R.id.gameTitle);
            subtitle = view.findViewById(R.id.gameSubtitle);
            locked = view.findViewById(R.id.gameLocked);
            hot = view.findViewById(R.id.gameHot);
            icon = view.findViewById(R.id.gameIcon);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Only the game whose id is exactly "bottle" goes straight to play; every other id
            // opens the details screen.
            Class activityClass = game.id.equals("bottle")
                    ? GameBottlePlayActivity.class : GameDetailsActivity.class;
            Intent intent = new Intent(context, activityClass);
            intent.putExtra(BaseActivity.INTENT_EXTRA_GAME, game);
            context.startActivity(intent);
        }
    }
}
