/*
 * Robolectric tests of the players screen, opened from the details of "truthdare" through its
 * start button. Players are added, renamed and deleted through dialogs and the selection bar, and
 * each change is checked both in the list, whose row titles rowText reads with their number such
 * as "1. Ana", and in the data helper. Starting the game is refused with one player and allowed
 * with two.
 */
package com.dranotec.android;

import static com.dranotec.android.Screens.answerDialog;
import static com.dranotec.android.Screens.checkedAfterScrolling;
import static com.dranotec.android.Screens.clickText;
import static com.dranotec.android.Screens.launch;
import static com.dranotec.android.Screens.openGame;
import static com.dranotec.android.Screens.row;
import static com.dranotec.android.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotec.android.ui.DranotecApp;
import com.dranotec.android.ui.dialogs.AlertDialogFragment;
import com.dranotec.android.ui.games.play.GamePlayActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The players screen: add, rename, delete, and start refused with one player, allowed with two.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PlayersTest {

    private static String rowText(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.list_selection_item_title)).getText().toString();
    }

    @Test
    public void addRenameDeleteAndStart() throws Exception {
        Activity details = openGame(launch(), "truthdare");
        details.findViewById(R.id.start_text_view).performClick();
        Activity players = Screens.open(started(details));
        RecyclerView list = players.findViewById(R.id.players_recyclerview);
        // With no players stored the empty notice is shown; the first added player hides it.
        assertEquals(View.VISIBLE, players.findViewById(R.id.no_players_container).getVisibility());

        shadowOf(players).clickMenuItem(R.id.menu_players_add);
        answerDialog("Ana");
        assertEquals("1. Ana", rowText(list, 0));
        assertEquals(View.GONE, players.findViewById(R.id.no_players_container).getVisibility());

        players.findViewById(R.id.start_game).performClick();
        // One player is too few: the screen shows an AlertDialogFragment tagged "PlayersFragment"
        // and starts nothing, so started gives null.
        Screens.idle();
        assertTrue(players.getFragmentManager().findFragmentByTag("PlayersFragment") instanceof AlertDialogFragment);
        assertNull(started(players));

        shadowOf(players).clickMenuItem(R.id.menu_players_add);
        answerDialog("Ben");
        // Tapping a row opens a dialog to rename that player; the name is replaced in place, so
        // "Alba" stays first.
        row(list, 0).performClick();
        answerDialog("Alba");
        assertEquals("1. Alba", rowText(list, 0));
        assertEquals(Arrays.asList("Alba", "Ben"), DranotecApp.getDataHelper().getPlayers());

        players.findViewById(R.id.start_game).performClick();
        assertEquals(GamePlayActivity.class.getName(), started(players).getComponent().getClassName());

        // A long press on "Ben" starts a selection whose Delete item removes him from both the
        // list and the data helper.
        row(list, 1).performLongClick();
        Screens.idle();
        assertTrue(clickText(players.getWindow().getDecorView(), "Delete"));
        Screens.idle();
        assertEquals(Arrays.asList("Alba"), DranotecApp.getDataHelper().getPlayers());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void checkMarkStaysWithItsPlayer() throws Exception {
        // Thirty players make the list longer than the screen, so rows are recycled while
        // scrolling; the mark set on the first row must show only at the start, on "1. Player 0".
        for (int i = 0; i < 30; i++) {
            DranotecApp.getDataHelper().insertPlayer("Player " + i);
        }
        Activity details = openGame(launch(), "truthdare");
        details.findViewById(R.id.start_text_view).performClick();
        Activity players = Screens.open(started(details));
        RecyclerView list = players.findViewById(R.id.players_recyclerview);
        assertEquals(Arrays.asList(Arrays.asList(), Arrays.asList("1. Player 0")),
                checkedAfterScrolling(list, R.id.list_selection_item_title, R.id.list_selection_item_checked));
    }
}
