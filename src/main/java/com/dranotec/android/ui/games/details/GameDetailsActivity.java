/*
 * Shows one game's details: loadFragment reads the Game passed in the intent and places a details
 * fragment for it into the container under TAG. Activity results are handed on to that fragment,
 * found again by the same tag.
 */
package com.dranotec.android.ui.games.details;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dranotec.android.R;
import com.dranotec.android.model.Game;
import com.dranotec.android.ui.BaseActivity;
import com.dranotec.android.utils.Utils;

public class GameDetailsActivity extends BaseActivity {

    private static final String TAG = GameDetailsActivity.class.getSimpleName();

    private Game game;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // game is assigned only in loadFragment, so the title is set only if that ran during
        // super.onCreate and the intent carried a game.
        if (game != null) {
            setCustomTitle(game.name);
        }
    }

    @Override
    public void loadFragment() {
        game = getIntent().getParcelableExtra(INTENT_EXTRA_GAME);

        Fragment fragment = GamesDetailsFragment.newInstance(game);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container_fragment, fragment, TAG);
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_game_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            Utils.shareApp(this);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Looked up by the same TAG used in loadFragment; when no such fragment is attached, the
        // result goes no further than the superclass.
        GamesDetailsFragment fragment = (GamesDetailsFragment) getFragmentManager().findFragmentByTag(TAG);
        if (fragment != null) {
            fragment.onCheckoutReceived(requestCode, resultCode, data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_details;
    }
}
