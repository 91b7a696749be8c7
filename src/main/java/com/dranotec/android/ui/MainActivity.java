/*
 * Main screen whose bottom navigation switches between three fragments: the games list, the
 * library and the team screen. Each selection builds a new fragment instance and replaces whatever
 * is in the content container. onCreate installs the listener before it selects the games item, so
 * that selection reaches the listener and the games list shows at start.
 */
package com.dranotec.android.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dranotec.android.R;
import com.dranotec.android.ui.games.GamesListFragment;
import com.dranotec.android.ui.library.LibraryFragment;
import com.dranotec.android.ui.team.TeamFragment;
import com.dranotec.android.utils.LocaleHelper;

public class MainActivity extends AppCompatActivity {


    private BottomNavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            BaseFragment fragment;
            switch (item.getItemId()) {
                case R.id.gamesItem:
                    fragment = GamesListFragment.newInstance();
                    break;
                case R.id.libraryItem:
                    fragment = LibraryFragment.newInstance();
                    break;
                case R.id.teamItem:
                    fragment = TeamFragment.newInstance();
                    break;
                default:
                    // Unknown item ids return false, so the navigation view does not mark them as
                    // selected.
                    return false;
            }
            // The transaction is not added to the back stack, so Back leaves the activity instead
            // of returning to the previous tab.
            getFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
            return true;

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navigationMenu = findViewById(R.id.moreSectionsView);
        navigationMenu.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);
        navigationMenu.setSelectedItemId(R.id.gamesItem);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

}
