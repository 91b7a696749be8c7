/*
 * Manages the stored player roster for a game: it lists players, adds or edits them through a
 * dialog, deletes a selection through a toolbar action mode, and starts play once enough players
 * exist. onViewCreated loads the players from the DataHelper and builds the adapter with a
 * PlayersEditionListener. It also sets up a PlayersListener, which is handed to the add dialog and
 * reloads the list when called. The inner ActionBarCallback owns the selection; deleting, or
 * leaving the action mode, reloads the players and replaces the adapter. The game read from the
 * arguments is only passed on to GamePlayActivity.
 */
package com.dranotec.android.ui.players;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.dranotec.android.R;
import com.dranotec.android.db.DataHelper;
import com.dranotec.android.model.Game;
import com.dranotec.android.ui.BaseActivity;
import com.dranotec.android.ui.BaseFragment;
import com.dranotec.android.ui.DranotecApp;
import com.dranotec.android.ui.dialogs.AddPlayerDialogFragment;
import com.dranotec.android.ui.dialogs.AlertDialogFragment;
import com.dranotec.android.ui.games.play.GamePlayActivity;
import com.dranotec.android.ui.views.SentenceItemDecoration;
import com.dranotec.android.ui.views.DranotecTextView;

import java.util.ArrayList;

public class PlayersFragment extends BaseFragment {


    private static final String TAG = PlayersFragment.class.getSimpleName();
    /**
     * Fewest stored players needed before startGame opens play.
     */
    private static int MIN_NUM_PLAYERS = 2;
    private PlayersAdapter adapter;
    @Bind(R.id.players_recyclerview) RecyclerView recyclerView;
    @Bind(R.id.no_players_container) View noPlayersContainer;
    @Bind(R.id.start_game) DranotecTextView playersReady;

    private PlayersEditionListener playersEditionListener;
    private PlayersListener  playersListener;
    private Toolbar toolbar;
    private DataHelper dataHelper;
    private ActionBarCallback actionBarCallback;
    /**
     * Non-null only while the deletion mode is showing; onPlayerSelected starts one when it is
     * null.
     */
    private ActionMode actionMode;
    private Game game;


    public PlayersFragment(){

    }

    public static PlayersFragment newInstance(Game game) {
        PlayersFragment playersFragment = new PlayersFragment();
        Bundle args = new Bundle();
        args.putParcelable(BaseActivity.INTENT_EXTRA_GAME, game);
        playersFragment.setArguments(args);
        return playersFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataHelper = DranotecApp.getDataHelper();
        toolbar = ((BaseActivity)getActivity()).getToolbar();
        actionBarCallback = new ActionBarCallback();
        game = getArguments().getParcelable(BaseActivity.INTENT_EXTRA_GAME);
        // Players are read without any game id, so the roster does not depend on the game passed
        // in.
        ArrayList<String> players = DranotecApp.getDataHelper().getPlayers();
        noPlayersContainer.setVisibility(players.isEmpty() ? View.VISIBLE : View.GONE);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        int largeMargin = getResources().getDimensionPixelSize(R.dimen.players_large_margin);
        recyclerView.addItemDecoration(new SentenceItemDecoration(largeMargin));


        playersEditionListener = new PlayersEditionListener() {
            @Override
            public void onPlayerSelected(String s) {
                // Only the first selection starts the action mode, and it must exist before
                // updateNumberElements, which calls finish or setTitle on it.
                if(actionMode == null){
                    actionMode = toolbar.startActionMode(actionBarCallback);
                }
                actionBarCallback.updateNumberElements(s);
            }

            @Override
            public void onPlayerClicked(String s) {
                // A plain click opens the same dialog as the add menu item, but with this player's
                // name.
                showAddPlayersDialog(s);
            }

            @Override
            public boolean isPlayerSelected(String s) {
                return actionBarCallback.players.contains(s);
            }
        };
        playersListener = new PlayersListener() {

            @Override
            public void onCreateNewPlayer(String playerName) {
                // The new name is ignored; the whole list is reloaded from storage instead.
                updatePlayers();
            }
        };
        adapter = new PlayersAdapter(playersEditionListener, players);
        recyclerView.setAdapter(adapter);


        playersReady.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGame();
            }
        });
    }

    public void startGame() {
        // Counts players in storage, not in the adapter. Example: with 1 stored player, 1 < 2
        // shows the alert; with 2 players the game starts.
        if(DranotecApp.getDataHelper().getPlayers().size() < MIN_NUM_PLAYERS){
            DialogFragment dialogFragment = new AlertDialogFragment();
            // The alert uses the same TAG that showAddPlayersDialog looks up, so opening the add
            // dialog later removes an alert that is still present.
            dialogFragment.show(getFragmentManager(), TAG);
        }else{
            Intent intent = new Intent(getActivity(), GamePlayActivity.class);
            intent.putExtra(BaseActivity.INTENT_EXTRA_GAME, game);
            startActivity(intent);
        }
    }

    @Override
    public int getIdView() {
        return R.layout.fragment_players;
    }

    public void updatePlayers() {
        ArrayList<String> players = dataHelper.getPlayers();
        noPlayersContainer.setVisibility(players.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.updateInfo(players);
    }

    public void showAddPlayersDialog(String player) {
        // Any fragment already under TAG, either an earlier dialog or the alert, is removed in the
        // same transaction that shows the new dialog.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag(TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        // Popping this back stack entry removes the new dialog and brings back any fragment
        // removed above.
        ft.addToBackStack(null);

        AddPlayerDialogFragment addPlayerDialogFragment = AddPlayerDialogFragment.newInstance(player);
        // Set before show, so the dialog has the listener that triggers updatePlayers.
        addPlayerDialogFragment.setPlayerListener(playersListener);

        addPlayerDialogFragment.show(ft, TAG);
    }

    interface PlayersEditionListener {
        void onPlayerSelected(String player);
        void onPlayerClicked(String player);
        boolean isPlayerSelected(String player);
    }

    private class ActionBarCallback implements ActionMode.Callback{
        /**
         * Selected names; String equality means equal names count as one selection.
         */
        ArrayList<String> players = new ArrayList<>();

        @Override
        public boolean onCreateActionMode(final ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.menu_delete_sentences, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(final ActionMode mode, Menu menu) {
            String modeTitle = DranotecApp.getAppContext().getString(R.string.library_sentences_selected, players.size());
            mode.setTitle(modeTitle);
            // Returns false because only the title changes; the menu stays as inflated.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Deletes the whole selection in one call, closes the mode and reloads the list; the
            // selection is cleared last.
            dataHelper.deletePlayers(players);
            mode.finish();
            actionMode = null;
            updatePlayers();
            players.clear();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            restartPlayers();
        }


        /**
         * Toggles one name, so selecting it again removes it. If the count drops to 0, the mode is
         * closed and the adapter rebuilt; otherwise the title shows the new count, e.g. 3 after
         * three different long presses.
         */
        void updateNumberElements(String player) {
            if(players.contains(player)){
                players.remove(player);
            }else{
                players.add(player);
            }
            if(players.isEmpty()){
                actionMode.finish();
                restartPlayers();
            }else{
                actionMode.setTitle(getString(R.string.library_sentences_selected, players.size()));
            }

        }

        /**
         * A new adapter over freshly loaded players drops every check mark the old views showed.
         */
        private void restartPlayers() {
            players.clear();
            ArrayList<String> storedPlayers = DranotecApp.getDataHelper().getPlayers();
            adapter = new PlayersAdapter(playersEditionListener, storedPlayers);
            recyclerView.setAdapter(adapter);
            actionMode = null;
        }
    }

    public interface PlayersListener {

        void onCreateNewPlayer(String playerName);

    }

}
