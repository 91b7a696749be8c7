/*
 * Robolectric tests of the library tab, driven through the Screens helpers and checked both on
 * screen and in what DranotecApp's data helper stores. Each test launches the app, turns to the
 * library tab and works on the section at position 1, titled "NEVER EVER" for the game
 * "neverever". Lists and sentences are put straight into the data helper before or between UI
 * steps, and ownList reads the result back from there. Tapping a card only leaves an intent
 * behind, so the tests open the sentences screen themselves.
 */
package com.dranotec.android;

import static com.dranotec.android.Screens.answerDialog;
import static com.dranotec.android.Screens.checkedAfterScrolling;
import static com.dranotec.android.Screens.checkedRows;
import static com.dranotec.android.Screens.clickText;
import static com.dranotec.android.Screens.findText;
import static com.dranotec.android.Screens.idle;
import static com.dranotec.android.Screens.launch;
import static com.dranotec.android.Screens.open;
import static com.dranotec.android.Screens.openGame;
import static com.dranotec.android.Screens.row;
import static com.dranotec.android.Screens.started;
import static com.dranotec.android.Screens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotec.android.db.DataHelper;
import com.dranotec.android.model.LibraryList;
import com.dranotec.android.ui.DranotecApp;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The library tab: own lists per game, and the sentences of a list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LibraryTest {

    /** The card of the first own list in the section of the game at that position. */
    private static View card(Activity main, int section) {
        // row scrolls the sections list to the section and lays it out; the card is then child 0
        // of that section's inner list, which is the first card laid out rather than an adapter
        // position.
        View row = row((RecyclerView) main.findViewById(R.id.recyclerView), section);
        return ((RecyclerView) row.findViewById(R.id.recyclerViewLibraryItem)).getChildAt(0);
    }

    private static LibraryList ownList(String game) {
        List<LibraryList> lists = DranotecApp.getDataHelper().getGameLists(game);
        // The own list is taken at index 1 of the game's lists, as the entry at index 0 is not one
        // the tests make; with one list or none this gives null, which the delete test checks.
        return lists.size() > 1 ? lists.get(1) : null;
    }

    @Test
    public void createAndDeleteAList() throws Exception {
        Activity main = tab(launch(), R.id.libraryItem);
        RecyclerView sections = main.findViewById(R.id.recyclerView);
        assertEquals(9, sections.getAdapter().getItemCount());
        View neverEver = row(sections, 1);
        assertEquals("NEVER EVER", ((TextView) neverEver.findViewById(R.id.titleLibraryItem)).getText());

        // The footer opens a dialog for the new list's name; answerDialog fills its one field and
        // presses OK.
        neverEver.findViewById(R.id.footerLibraryItem).performClick();
        answerDialog("Party");
        assertEquals("Party", ownList("neverever").name);
        View card = card(main, 1);
        assertEquals("Party", ((TextView) card.findViewById(R.id.titleLibraryCarouselCard)).getText());
        assertEquals("0 sentences", ((TextView) card.findViewById(R.id.sentencesLibraryCarouselCard)).getText());

        // The id is kept because ownList gives null once the list is deleted, and the sentence
        // check below still needs it.
        int party = ownList("neverever").id;
        // This sentence is stored without the screen, so the emptiness check after deleting shows
        // that the list's sentences go with it.
        DranotecApp.getDataHelper().insertSentence(party, "Never have I ever planned a party.");
        card.performLongClick();
        // The long press starts a selection whose "Delete" item only shows after the looper runs;
        // clickText gives false if it is not shown.
        idle();
        assertTrue(clickText(main.getWindow().getDecorView(), "Delete"));
        idle();
        assertEquals(null, ownList("neverever"));
        assertTrue(DranotecApp.getDataHelper().getSentencesInList(party).isEmpty());
        // row lays the section out again, so the deleted card must be gone from its inner list and
        // not just from the database.
        assertEquals(0, ((RecyclerView) row(sections, 1).findViewById(R.id.recyclerViewLibraryItem)).getChildCount());
    }

    @Test
    public void addChangeAndDeleteSentences() throws Exception {
        DataHelper dataHelper = DranotecApp.getDataHelper();
        dataHelper.insertList("neverever", "Party", true);
        Activity main = tab(launch(), R.id.libraryItem);
        card(main, 1).performClick();
        // started takes the intent the card tap recorded, and open builds and shows the sentences
        // screen from it.
        Activity sentences = open(started(main));
        assertEquals("Party", ((TextView) sentences.findViewById(R.id.title)).getText());
        assertEquals(View.VISIBLE, sentences.findViewById(R.id.no_library_sentences_container).getVisibility());

        RecyclerView list = sentences.findViewById(R.id.library_sentences_recyclerview);
        shadowOf(sentences).clickMenuItem(R.id.action_add_sentence);
        idle();
        // The list is already shown while the first add dialog is open, before any sentence is
        // saved.
        assertTrue(list.isShown());
        answerDialog("Never have I ever danced.");
        shadowOf(sentences).clickMenuItem(R.id.action_add_sentence);
        answerDialog("Never have I ever sung.");
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        answerDialog("Never have I ever flown.");
        assertEquals("Never have I ever flown.", ((TextView) row(list, 0).findViewById(R.id.titleSentence)).getText());
        // Editing keeps the sentence's place: "flown" replaces "danced" at the front, ahead of
        // "sung".
        assertEquals(Arrays.asList("Never have I ever flown.", "Never have I ever sung."), ownList("neverever").sentences);

        Activity details = openGame(launch(), "neverever");
        assertEquals("2 lists", ((TextView) details.findViewById(R.id.list_added_text_view)).getText());

        // The first long press starts the selection and the second adds row 1, so Delete removes
        // both sentences; with none left the list is also no longer selected.
        row(list, 0).performLongClick();
        row(list, 1).performLongClick();
        idle();
        assertTrue(clickText(sentences.getWindow().getDecorView(), "Delete"));
        idle();
        assertTrue(ownList("neverever").sentences.isEmpty());
        assertFalse(ownList("neverever").selected);
        assertEquals(View.VISIBLE, sentences.findViewById(R.id.no_library_sentences_container).getVisibility());
    }

    @Test
    public void checkMarksFollowTheSelection() throws Exception {
        DataHelper dataHelper = DranotecApp.getDataHelper();
        dataHelper.insertList("neverever", "Party", true);
        // Thirty sentences make the list longer than the 640dp screen, so scrolling recycles rows.
        for (int i = 0; i < 30; i++) {
            dataHelper.insertSentence(ownList("neverever").id, "Never have I ever done " + i + ".");
        }
        Activity main = tab(launch(), R.id.libraryItem);
        View decor = main.getWindow().getDecorView();
        card(main, 1).performLongClick();
        idle();
        // Back, sent as a key down and up pair, ends the selection, so the card's mark is hidden
        // before the second long press starts a new one.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(View.GONE, card(main, 1).findViewById(R.id.imageViewCheckLibraryCard).getVisibility());
        card(main, 1).performLongClick();
        idle();
        assertNotNull(findText(decor, "1 lists selected"));

        row((RecyclerView) main.findViewById(R.id.recyclerView), 1).findViewById(R.id.footerLibraryItem).performClick();
        answerDialog("Games");
        // A list added during the selection must not take the mark: among the shown cards only
        // "Party" shows one.
        RecyclerView cards = row((RecyclerView) main.findViewById(R.id.recyclerView), 1)
                .findViewById(R.id.recyclerViewLibraryItem);
        assertEquals(Arrays.asList("Party"),
                checkedRows(cards, R.id.titleLibraryCarouselCard, R.id.imageViewCheckLibraryCard));

        card(main, 1).performClick();
        Activity sentences = open(started(main));
        RecyclerView list = sentences.findViewById(R.id.library_sentences_recyclerview);
        // After the first sentence is marked, no mark shows at the end of the list, and back at
        // the start only sentence 0 carries it, so recycled rows keep no stale marks.
        assertEquals(Arrays.asList(Arrays.asList(), Arrays.asList("Never have I ever done 0.")),
                checkedAfterScrolling(list, R.id.titleSentence, R.id.checkedSentence));
    }
}
