/*
 * Screen that hosts GameListsFragment for the Game passed in the launching intent, placing it in
 * frameContainer once the base class asks for it through loadFragment. Both the toolbar home
 * button and the back key finish the screen with RESULT_OK and an empty Intent, so the caller gets
 * the same result either way.
 */
package com.dranotec.android.ui.games.lists;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.dranotec.android.R;
import com.dranotec.android.ui.BaseActivity;

public class GameListsActivity extends BaseActivity {

    private static final String TAG = GameListsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomTitle(R.string.intent_title_list);
    }

    @Override
    public void loadFragment() {
        // The Game travels from the intent extra into the fragment's arguments under the same key.
        GameListsFragment fragment = GameListsFragment.newInstance(getIntent().getParcelableExtra(INTENT_EXTRA_GAME));
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // replace rather than add, so a repeated load swaps the fragment instead of stacking a
        // second copy.
        fragmentTransaction.replace(R.id.frameContainer, fragment, TAG);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
        // The base class still sees the item, even after finish has been called for home.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // finish is called directly with the result instead of the default back handling.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_lists;
    }
}
