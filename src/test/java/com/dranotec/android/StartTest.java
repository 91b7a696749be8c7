/*
 * Robolectric tests of the app's start and of its database upgrade. The first test launches the
 * app as a launcher would, checks the games grid against the game name and price arrays, writes a
 * screenshot, and checks that the use notice is gone after a tab switch. Native graphics mode
 * makes the screenshot draw real pixels. The second test builds a database at version 2 by hand
 * and opens it with DbHelper.
 */
package com.dranotec.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotec.android.db.DbHelper;
import com.dranotec.android.ui.dialogs.ResponsableUseDialogFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launch intent opens the games tab with every game, and the notice comes once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartTest {

    @Test
    public void startShowsEveryGameAndTheNoticeOnce() throws Exception {
        Activity activity = Screens.launch();
        String[] names = activity.getResources().getStringArray(R.array.game_names);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertEquals(names.length, grid.getAdapter().getItemCount());
        // The first item is read without row, as it is laid out right after launch.
        View first = grid.getLayoutManager().findViewByPosition(0);
        assertEquals(names[0], ((TextView) first.findViewById(R.id.gameTitle)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.gameLocked).getVisibility());
        Screens.screenshot(activity, "start.png");

        String[] prices = activity.getResources().getStringArray(R.array.game_prices);
        for (int i = 0; i < names.length; i++) {
            View item = Screens.row(grid, i);
            assertEquals(names[i], ((TextView) item.findViewById(R.id.gameTitle)).getText().toString());
            // A price of "0" hides the lock mark; any other price shows it.
            assertEquals(prices[i].equals("0") ? View.GONE : View.VISIBLE,
                    item.findViewById(R.id.gameLocked).getVisibility());
        }

        // The notice is the dialog fragment tagged "GamesListFragment"; after dismissing it and
        // switching to the library and back, the games list comes back without it.
        DialogFragment notice = (DialogFragment) activity.getFragmentManager().findFragmentByTag("GamesListFragment");
        assertTrue(notice instanceof ResponsableUseDialogFragment);
        notice.dismiss();
        BottomNavigationView navigation = activity.findViewById(R.id.moreSectionsView);
        navigation.setSelectedItemId(R.id.libraryItem);
        navigation.setSelectedItemId(R.id.gamesItem);
        Screens.idle();
        assertNotNull(activity.findViewById(R.id.recyclerView));
        assertNull(activity.getFragmentManager().findFragmentByTag("GamesListFragment"));
    }

    @Test
    public void upgradeFromVersionTwoAddsTheTeamDefaultLists() {
        Context context = RuntimeEnvironment.getApplication();
        // The database is removed first, so the test starts from only the table built below.
        context.deleteDatabase("dranotec");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("dranotec"), null);
        old.execSQL("CREATE TABLE list(_id INTEGER PRIMARY KEY AUTOINCREMENT, game VARCHAR(50), list VARCHAR(50), selected INTEGER)");
        ContentValues cv = new ContentValues();
        cv.put("game", "neverever");
        cv.put("list", "Dranotec Team");
        cv.put("selected", 1);
        old.insert("list", null, cv);
        // Marked as version 2 with the old table alone, so that DbHelper has to upgrade it when it
        // opens.
        old.setVersion(2);
        old.close();

        SQLiteDatabase db = new DbHelper(context).getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT game FROM list WHERE list = ? AND selected = 1 ORDER BY _id",
                new String[]{"Dranotec Team"});
        // The old "neverever" row comes first by _id; the upgrade adds "dranotec" and "watekyhot",
        // giving three selected team lists.
        assertEquals(3, cursor.getCount());
        cursor.moveToPosition(1);
        assertEquals("dranotec", cursor.getString(0));
        cursor.moveToNext();
        assertEquals("watekyhot", cursor.getString(0));
        cursor.close();
    }
}
