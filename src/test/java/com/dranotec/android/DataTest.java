/*
 * Robolectric tests of DataHelper and Game that read the app's own resources. Each raw-file game
 * must get exactly one default list of MAX_ROUNDS distinct lines from its raw file. The dranotec
 * default list must hold one "key;line" entry per pattern key, and loadSelectedGameLists must
 * reselect the default list. Game's counts and sentence order must follow only the selected lists.
 * The raw helper reads a raw resource by name into lines for these checks.
 */
package com.dranotec.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranotec.android.db.DataHelper;
import com.dranotec.android.model.Game;
import com.dranotec.android.model.LibraryList;
import com.dranotec.android.ui.DranotecApp;
import com.dranotec.android.ui.games.play.GamePlayActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the game screens rest on: default lists, pattern sentences and a game's counts.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    /**
     * The resource is looked up by name at run time, so a game or key with no matching raw file
     * makes openRawResource throw and the test fails.
     */
    private static List<String> raw(String name) throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(id)))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line);
            }
        }
        return lines;
    }

    @Test
    public void everyRawGameGetsItsDefaultListOfDistinctLines() throws Exception {
        DataHelper dataHelper = DranotecApp.getDataHelper();
        for (String game : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.games)) {
            // These three ids are left out of this check, and dranotec is checked separately in
            // the pattern test below.
            if (game.equals("bottle") || game.equals("dranotec") || game.equals("watekyhot")) {
                continue;
            }
            List<LibraryList> lists = dataHelper.getGameLists(game);
            assertEquals(game, 1, lists.size());
            assertEquals(DataHelper.DEFAULT_LIST, lists.get(0).name);
            // Distinctness is measured through a HashSet, so a repeated line would drop the size
            // below MAX_ROUNDS.
            assertEquals(game, GamePlayActivity.MAX_ROUNDS, new HashSet<>(lists.get(0).sentences).size());
            assertTrue(raw(game).containsAll(lists.get(0).sentences));
        }
    }

    @Test
    public void patternSentencesFollowTheKeysAndOnlyTheFirstDefaultListCounts() throws Exception {
        DataHelper dataHelper = DranotecApp.getDataHelper();
        dataHelper.insertList("dranotec", DataHelper.DEFAULT_LIST, true);
        // insertList returns the new row id as a long, which is narrowed to int for
        // insertSentence.
        int own = (int) dataHelper.insertList("dranotec", "Mine", false);
        dataHelper.insertSentence(own, "Own sentence");
        List<LibraryList> lists = dataHelper.getGameLists("dranotec");
        // Two lists are expected: the default one first, and the own list second holding only its
        // own sentence.
        assertEquals(2, lists.size());
        assertEquals(Arrays.asList("Own sentence"), lists.get(1).sentences);

        String[] keys = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.dranotec_team_pattern);
        List<String> sentences = lists.get(0).sentences;
        assertEquals(keys.length, sentences.size());
        assertEquals(keys.length, new HashSet<>(sentences).size());
        for (int i = 0; i < keys.length; i++) {
            // Each default entry has the form "key;line". For a sentence "k;text", the split gives
            // ["k", "text"]; the key must equal keys[i] at the same position, and the text must be
            // a line of the raw file named k.
            String[] parts = sentences.get(i).split(";");
            assertEquals(keys[i], parts[0]);
            assertTrue(sentences.get(i), raw(keys[i]).contains(parts[1]));
        }
    }

    @Test
    public void loadSelectedGameListsSelectsTheDefaultListAgain() {
        DataHelper dataHelper = DranotecApp.getDataHelper();
        LibraryList defaultList = dataHelper.getGameLists("mimic").get(0);
        // The default list is unselected and saved, and loadSelectedGameLists must then turn its
        // selection back on.
        defaultList.selected = false;
        dataHelper.updateList(defaultList);
        dataHelper.loadSelectedGameLists("mimic");
        assertTrue(dataHelper.getGameLists("mimic").get(0).selected);
    }

    @Test
    public void gameCountsOnlySelectedListsAndShufflesOnlyCocktails() {
        Game game = new Game();
        game.id = "neverever";
        game.libraryLists.add(list(true, "a", "b", "c"));
        game.libraryLists.add(list(true, "d", "e", "f", "g", "h"));
        game.libraryLists.add(list(false, "i", "j", "k", "l"));
        game.libraryLists.add(list(true));
        // Worked counts: three lists are selected, the empty one included, so getNumberOfLists is
        // 3. Their sentences are 3 + 5 + 0 = 8, and the unselected list's four are left out.
        assertEquals(3, game.getNumberOfLists());
        assertEquals(8, game.getNumberSentences());
        assertEquals(3, game.getListsWithSentences().size());
        // For this game the sentences keep list order, a to h.
        assertEquals(Arrays.asList("a", "b", "c", "d", "e", "f", "g", "h"), game.getSentences());

        game.id = "cocktail";
        List<String> shuffled = game.getSentences();
        // For cocktail the order is shuffled, so only the set is compared: the same eight
        // sentences must come back.
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "c", "d", "e", "f", "g", "h")), new HashSet<>(shuffled));
    }

    /**
     * Builds a list with id 0 and a fixed name, since only the selection and the sentences matter
     * to these tests.
     */
    private static LibraryList list(boolean selected, String... sentences) {
        LibraryList list = new LibraryList(0, "list", selected);
        list.sentences.addAll(Arrays.asList(sentences));
        return list;
    }
}
