/*
 * Robolectric tests that play games end to end and check what the play screen shows after each
 * step. play goes from a fresh launch through the game's details screen and, where the start
 * button leads to the players screen, through that screen's start button too, then opens the play
 * screen. tap clicks the play area and runs the main looper, and wait moves the looper's clock
 * forward so timers, countdowns and animations fire without real time passing. TeamTest reuses
 * play and tap.
 */
package com.dranotec.android;

import static com.dranotec.android.Screens.answerDialog;
import static com.dranotec.android.Screens.idle;
import static com.dranotec.android.Screens.launch;
import static com.dranotec.android.Screens.open;
import static com.dranotec.android.Screens.openGame;
import static com.dranotec.android.Screens.started;
import static com.dranotec.android.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.animation.RotateAnimation;

import com.dranotec.android.sounds.SoundPoolManager;
import com.dranotec.android.ui.DranotecApp;
import com.dranotec.android.ui.games.play.GamePlayActivity;
import com.dranotec.android.ui.players.PlayersCompatActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Playing a game: shuffle and reveal, round types, timers, own cards, sound, the end, the bottle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PlayTest {

    /** From the games tab to the game's play screen, through the players screen where it has one. */
    static Activity play(String gameId) throws Exception {
        Activity details = openGame(launch(), gameId);
        details.findViewById(R.id.start_text_view).performClick();
        Intent intent = started(details);
        // Only some games start the players screen; the class name in the intent decides whether
        // to pass through it before the play screen.
        if (intent.getComponent().getClassName().equals(PlayersCompatActivity.class.getName())) {
            Activity players = open(intent);
            players.findViewById(R.id.start_game).performClick();
            intent = started(players);
        }
        return open(intent);
    }

    static void tap(Activity game) {
        game.findViewById(R.id.gamePlayContainer).performClick();
        idle();
    }

    static void wait(int millis) {
        // idleFor advances the paused main looper by that many milliseconds and runs every task
        // that falls due, so a 30000 ms wait costs no real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void shuffleRevealWithNamesUntilTheEnd() throws Exception {
        DranotecApp.getDataHelper().insertPlayer("Ana");
        DranotecApp.getDataHelper().insertPlayer("Ben");
        Activity game = play("truthdare");
        tap(game);
        wait(500);
        tap(game);
        String card = text(game, R.id.gamePhaseTextView);
        // The card must read like "Dare: Ben, ..." and no "[name" placeholder may remain, so a
        // player's name has been put in.
        assertTrue(card, card.matches("(Truth|Dare): (Ana|Ben), .*") && !card.contains("[name"));

        game.findViewById(R.id.shareButton).performClick();
        // Share starts a chooser whose EXTRA_INTENT carries the card text as EXTRA_TEXT.
        assertEquals(card, ((Intent) started(game).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // With the two taps above this makes 100 taps, and the end screen stays hidden until tap
        // 101.
        for (int round = 1; round < 50; round++) {
            tap(game);
            tap(game);
        }
        assertEquals(View.GONE, game.findViewById(R.id.endGameContainer).getVisibility());
        tap(game);
        assertEquals(View.VISIBLE, game.findViewById(R.id.endGameContainer).getVisibility());
        game.findViewById(R.id.rateTextView).performClick();
        assertEquals(Intent.ACTION_VIEW, started(game).getAction());
        game.findViewById(R.id.shareTextView).performClick();
        assertEquals(Intent.ACTION_CHOOSER, started(game).getAction());
        game.findViewById(R.id.closeButton).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void dranotecRoundsShowTheirTypeAndColour() throws Exception {
        DranotecApp.getDataHelper().insertPlayer("Ana");
        DranotecApp.getDataHelper().insertPlayer("Ben");
        Activity game = play("dranotec");
        tap(game);
        tap(game);
        assertEquals(game.getString(R.string.neverever), text(game, R.id.gameCounterTextView));
        GradientDrawable card = (GradientDrawable) game.findViewById(R.id.gamePhraseContainer).getBackground();
        // The card's background is a GradientDrawable, and its colour is compared as an opaque
        // ARGB value.
        assertEquals(0xFF0080FF, card.getColor().getDefaultColor());
        tap(game);
        tap(game);
        // The next two taps bring the following round, with a different type in the counter.
        assertEquals(game.getString(R.string.picolo), text(game, R.id.gameCounterTextView));
    }

    @Test
    public void mimicMemorizesThenCountsThirtySeconds() throws Exception {
        Activity game = play("mimic");
        tap(game);
        tap(game);
        // The countdown starts at 3 and drops by one each second; at 3 s the phrase hides and the
        // 30 s counter begins, reaching 0 after another 30000 ms, when the phrase shows again.
        assertEquals("Memorize: 3", text(game, R.id.time));
        wait(1000);
        assertEquals("Memorize: 2", text(game, R.id.time));
        wait(2000);
        assertEquals(View.INVISIBLE, game.findViewById(R.id.gamePhaseTextView).getVisibility());
        assertEquals("30", text(game, R.id.gameCounterTextView));
        wait(30000);
        assertEquals("0", text(game, R.id.gameCounterTextView));
        assertEquals(View.VISIBLE, game.findViewById(R.id.gamePhaseTextView).getVisibility());
    }

    @Test
    public void headsUpCountsDownShufflesAndCountsSixtySeconds() throws Exception {
        Activity game = play("headsup");
        tap(game);
        // One tap starts the 3 s ready count; for the next 3 s both the time and the counter are
        // gone, then the 60 s counter runs down to 0.
        assertEquals("Ready: 3", text(game, R.id.time));
        wait(3000);
        assertEquals(View.GONE, game.findViewById(R.id.time).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.gameCounterTextView).getVisibility());
        wait(3000);
        assertEquals("60", text(game, R.id.gameCounterTextView));
        assertFalse(text(game, R.id.gamePhaseTextView).isEmpty());
        wait(60000);
        assertEquals("0", text(game, R.id.gameCounterTextView));
    }

    @Test
    public void ownCardComesInItsRoundAndExitLeaves() throws Exception {
        Activity game = play("neverever");
        game.findViewById(R.id.addCardButton).performClick();
        // The dialog has two fields, the card text and "2"; the card stays out of the first two
        // taps and comes with the next two.
        answerDialog("Our own card", "2");
        tap(game);
        tap(game);
        assertNotEquals("Our own card", text(game, R.id.gamePhaseTextView));
        tap(game);
        tap(game);
        assertEquals("Our own card", text(game, R.id.gamePhaseTextView));
        game.findViewById(R.id.exitButton).performClick();
        assertTrue(game.isFinishing());

        // Without a game the screen closes at once, and its end must not fail.
        ActivityController<GamePlayActivity> noGame = Robolectric.buildActivity(GamePlayActivity.class).setup();
        assertTrue(noGame.get().isFinishing());
        noGame.destroy();
    }

    @Test
    public void soundButtonTurnsSoundsOffAndOn() throws Exception {
        Activity game = play("neverever");
        // The pool is a private field of the SoundPoolManager singleton, so reflection reaches it
        // to get its shadow.
        Field field = SoundPoolManager.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        ShadowSoundPool pool = shadowOf((SoundPool) field.get(SoundPoolManager.getInstance()));
        for (int sound : new int[]{R.raw.sound_start, R.raw.sound_finish, R.raw.bass}) {
            // Each sound is reported as loaded through the shadow, as the pool's load callback
            // would be after a real load.
            pool.notifyResourceLoaded(sound, true);
        }
        tap(game);
        assertTrue(pool.wasResourcePlayed(R.raw.sound_start));
        // With sound off the next tap plays nothing; the second press turns it back on.
        game.findViewById(R.id.soundButton).performClick();
        tap(game);
        assertFalse(pool.wasResourcePlayed(R.raw.sound_finish));
        game.findViewById(R.id.soundButton).performClick();
        // Earlier plays are cleared so the last check sees only the sound of the next tap.
        pool.clearPlayed();
        tap(game);
        assertTrue(pool.wasResourcePlayed(R.raw.sound_start));
    }

    @Test
    public void bottleSpinsAndHidesStartUntilItStops() throws Exception {
        // The bottle screen opens straight from the games tab, without play.
        Activity bottle = openGame(launch(), "bottle");
        View start = bottle.findViewById(R.id.bottleStartGame);
        start.performClick();
        assertEquals(View.GONE, start.getVisibility());
        assertTrue(bottle.findViewById(R.id.bottleImageView).getAnimation() instanceof RotateAnimation);
        // The start button stays hidden while the rotation runs and shows again by 2500 ms.
        wait(2500);
        assertEquals(View.VISIBLE, start.getVisibility());
        bottle.findViewById(R.id.exitButton).performClick();
        assertTrue(bottle.isFinishing());
    }
}
