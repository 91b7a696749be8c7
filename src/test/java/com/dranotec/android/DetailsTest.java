/*
 * Robolectric tests that drive the real screens from the main activity, using the Screens helpers
 * to launch, open the intents that activities start and read text from views. They check a free
 * game's details, share and start paths, and that an adults-only game stays locked without a
 * purchase. They check that the lists screen toggles lists while keeping one selected and reports
 * the new count back. They also check settings share, rate, contact and a language switch with
 * restart. Every test runs at one fixed screen size, so layouts resolve the same resources.
 */
package com.dranotec.android;

import static com.dranotec.android.Screens.idle;
import static com.dranotec.android.Screens.launch;
import static com.dranotec.android.Screens.open;
import static com.dranotec.android.Screens.openGame;
import static com.dranotec.android.Screens.row;
import static com.dranotec.android.Screens.started;
import static com.dranotec.android.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotec.android.db.DataHelper;
import com.dranotec.android.ui.DranotecApp;
import com.dranotec.android.ui.games.lists.GameListsActivity;
import com.dranotec.android.ui.games.play.GamePlayActivity;
import com.dranotec.android.ui.players.PlayersCompatActivity;
import com.dranotec.android.ui.settings.SettingsActivity;

import java.security.Permission;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A game's details, its choice of lists, and the settings, each from the screen the user taps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DetailsTest {

    /**
     * neverever starts the play screen directly, while truthdare goes through the players screen
     * first.
     */
    @Test
    public void freeGameDetailsShareAndStart() throws Exception {
        Activity details = openGame(launch(), "neverever");
        assertEquals("Never ever", text(details, R.id.title));
        assertEquals("Read the sentence: whoever has done it drinks.", text(details, R.id.details_text_view));
        // A fresh install gives the game only its default list, and free games hide the unlock
        // view.
        assertEquals("1 lists", text(details, R.id.list_added_text_view));
        assertEquals(View.GONE, details.findViewById(R.id.unlock_text_view).getVisibility());

        shadowOf(details).clickMenuItem(R.id.menu_share);
        // Intent.createChooser wraps the real send intent in EXTRA_INTENT, so the shared text is
        // read from there; it ends with the store link for this package.
        Intent share = started(details).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.dranotec.android"));

        details.findViewById(R.id.start_text_view).performClick();
        assertEquals(GamePlayActivity.class.getName(), started(details).getComponent().getClassName());

        Activity withPlayers = openGame(launch(), "truthdare");
        withPlayers.findViewById(R.id.start_text_view).performClick();
        assertEquals(PlayersCompatActivity.class.getName(), started(withPlayers).getComponent().getClassName());
    }

    @Test
    public void hotGameStaysLocked() throws Exception {
        Activity details = openGame(launch(), "nevereverhot");
        assertEquals("Adults only (18+)", text(details, R.id.audience_text_view));
        // A locked game hides the start button, and unlocking goes through the unlock view.
        assertEquals(View.GONE, details.findViewById(R.id.start_text_view).getVisibility());
        details.findViewById(R.id.unlock_text_view).performClick();
        // Lets pending main-thread work run, so whatever the unlock click triggers has happened
        // before the checks.
        idle();
        assertEquals(View.VISIBLE, details.findViewById(R.id.unlock_text_view).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.start_text_view).getVisibility());
        // With no completed purchase, the unlock view stays, start stays hidden and the purchased
        // flag stays false.
        assertFalse(DranotecApp.get().getPreferences().isPurchased());
    }

    @Test
    public void listsToggleButNeverTheLastOne() throws Exception {
        DataHelper dataHelper = DranotecApp.getDataHelper();
        // The own list is inserted as selected, so together with the default list the details show
        // "2 lists".
        int own = (int) dataHelper.insertList("neverever", "Mine", true);
        dataHelper.insertSentence(own, "Never have I ever tested an app.");
        Activity details = openGame(launch(), "neverever");
        assertEquals("2 lists", text(details, R.id.list_added_text_view));

        details.findViewById(R.id.load_list_button).performClick();
        Intent request = started(details);
        GameListsActivity lists = open(request);
        RecyclerView recyclerView = lists.findViewById(R.id.fragGameListsRecyclerView);
        // Row 0 is the game's header, and rows 1 and 2 are the default list and the own list.
        assertEquals("Never ever", ((TextView) row(recyclerView, 0).findViewById(R.id.itemTitle)).getText());
        View defaultList = row(recyclerView, 1);
        View ownList = row(recyclerView, 2);
        assertEquals("1 sentences", ((TextView) ownList.findViewById(R.id.itemGameListSentences)).getText());
        // Trace: clicking the default list deselects it, which leaves the own list as the only
        // selected one. Clicking that one then keeps it selected, since one list must stay
        // selected.
        defaultList.performClick();
        ownList.performClick();
        assertEquals(View.GONE, defaultList.findViewById(R.id.itemGameListIsSelected).getVisibility());
        assertEquals(View.VISIBLE, ownList.findViewById(R.id.itemGameListIsSelected).getVisibility());

        // Back returns RESULT_OK with the choice, and feeding that result into the details screen
        // makes it recount to "1 lists".
        lists.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(lists).getResultCode());
        shadowOf(details).receiveResult(request, Activity.RESULT_OK, shadowOf(lists).getResultIntent());
        assertEquals("1 lists", text(details, R.id.list_added_text_view));
    }

    @Test
    public void settingsShareRateContactAndLanguage() throws Exception {
        Activity main = launch();
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        SettingsActivity settings = open(started(main));
        assertEquals("Settings", text(settings, R.id.title));
        // The fragment is looked up by the tag the settings screen adds it with.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentByTag("SettingsActivity");

        click(fragment.findPreference("pref_share_app"));
        assertEquals(Intent.ACTION_SEND, ((Intent) started(settings).getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        click(fragment.findPreference("pref_rate_app"));
        // The rate intent carries the store link for this package as its data.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.dranotec.android"), started(settings).getData());
        click(fragment.findPreference("pref_contact"));
        Intent mail = started(settings).getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail intent is also wrapped by the chooser, and only its scheme is checked here.
        assertEquals("mailto", mail.getData().getScheme());

        ListPreference language = (ListPreference) fragment.findPreference("pref_language");
        assertEquals("en", language.getValue());
        // The current security manager is saved so the finally block can put it back for later
        // tests.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // An empty checkPermission lets every other check pass, so exit is the only thing
            // refused.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The change listener is called directly with "es", as the preference would on a user
            // change.
            language.getOnPreferenceChangeListener().onPreferenceChange(language, "es");
        } catch (SecurityException restarted) {
            // the app restarts with System.exit, which the test refuses
        } finally {
            System.setSecurityManager(before);
        }
        try {
            // The new language must already be saved when the restart intent is started.
            assertEquals("es", DranotecApp.get().getPreferences().getLanguage());
            Intent restart = started(settings);
            // The restart intent starts a new task, and opening it must show Spanish strings.
            assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            Activity spanish = open(restart);
            assertEquals("Juegos", spanish.getResources().getString(R.string.games_title));
            // Game titles and list counts follow the new locale as well.
            Activity details = openGame(spanish, "neverever");
            assertEquals("Yo nunca", text(details, R.id.title));
            assertEquals("1 listas", text(details, R.id.list_added_text_view));
        } finally {
            // LocaleHelper.onAttach also sets the JVM's default locale, so it is put back to US
            // English for the tests that follow.
            Locale.setDefault(Locale.US);
        }
    }

    /**
     * Calls the click listener directly, so preferences are checked without tapping their views.
     */
    private static void click(Preference preference) {
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
    }
}
