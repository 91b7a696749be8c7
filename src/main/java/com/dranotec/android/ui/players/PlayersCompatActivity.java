/*
 * Hosts PlayersFragment for the game passed in the launching intent. Its toolbar menu has an add
 * item that opens the fragment's add-player dialog. The fragment is placed and later found under
 * the same tag.
 */
package com.dranotec.android.ui.players;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dranotec.android.R;
import com.dranotec.android.model.Game;
import com.dranotec.android.ui.BaseActivity;
import com.dranotec.android.ui.games.details.GameDetailsActivity;

public class PlayersCompatActivity extends BaseActivity {

    /**
     * loadFragment registers the fragment under this tag and onOptionsItemSelected finds it by it,
     * so both must use the same value.
     */
    private static final String TAG = GameDetailsActivity.class.getSimpleName();


    public PlayersCompatActivity(){

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomTitle(getString(R.string.players_title));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_players_compat;
    }


    @Override
    public void loadFragment() {
        Game game = getIntent().getParcelableExtra(INTENT_EXTRA_GAME);
        PlayersFragment fragment = PlayersFragment.newInstance(game);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container_fragment, fragment, TAG);
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_players, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item is left to the base class.
        if (item.getItemId() != R.id.menu_players_add) {
            return super.onOptionsItemSelected(item);
        }

        PlayersFragment fragment = (PlayersFragment) getFragmentManager().findFragmentByTag(TAG);
        // commit runs asynchronously, so the fragment may not be found yet; the tap is then
        // ignored. An empty name is passed here, whereas a row click in the fragment passes that
        // player's name.
        if(fragment != null)
            fragment.showAddPlayersDialog("");
        return true;
    }


}
