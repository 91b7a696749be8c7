/*
 * Robolectric tests of team play against a TeamServer that each test runs on this machine, with
 * the app pointed at it through the "dranotec.api.url" system property. A game in team mode gets a
 * code from the server, which teamCode reads from the dialog the team button shows, and the team
 * tab joins with that code, sends sentences and shows their results. Server answers come on other
 * threads, so until runs the main looper and polls until the screen shows the expected state.
 */
package com.dranotec.android;

import static com.dranotec.android.Screens.answerDialog;
import static com.dranotec.android.Screens.findText;
import static com.dranotec.android.Screens.idle;
import static com.dranotec.android.Screens.launch;
import static com.dranotec.android.Screens.tab;
import static com.dranotec.android.Screens.text;
import static com.dranotec.android.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dranotec.android.model.ServerResponse;
import com.dranotec.android.ui.games.play.GamePlayActivity;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import teamserver.TeamServer;

/**
 * Team play against the team server stand-in of stubs/, which each test starts on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TeamTest {

    private TeamServer server;
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take a free port, which getPort then reports.
        server = new TeamServer(0).start();
        baseUrl = "http://localhost:" + server.getPort() + "/";
        // The property is set before any screen is launched, so the app's first request already
        // goes to this server.
        System.setProperty("dranotec.api.url", baseUrl);
    }

    @After
    public void stopServer() {
        // The property is cleared so no later test reaches a stopped server.
        System.clearProperty("dranotec.api.url");
        server.stop();
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** A code that the server gives a game. */
    private String newCode() throws Exception {
        // The code is fetched over HTTP with Jackson, without going through the app, so a known
        // code exists before joining.
        return new ObjectMapper().readValue(new URL(baseUrl + "createTeamCode.php?game=neverever"),
                ServerResponse.class).result.code;
    }

    /** The game in team mode, and its code. */
    private static String teamCode(Activity game) throws Exception {
        game.findViewById(R.id.teamButton).performClick();
        idle();
        until(() -> dialogMessage().startsWith(game.getString(R.string.team_new_code)));
        // The message is the team_new_code text followed by the code; what follows the prefix,
        // trimmed, is the code.
        String code = dialogMessage().substring(game.getString(R.string.team_new_code).length()).trim();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        return code;
    }

    /** The team tab, joined to the code. */
    private static Activity join(String code) throws Exception {
        Activity main = tab(launch(), R.id.teamItem);
        ((EditText) main.findViewById(R.id.code)).setText(code);
        // Setting the text is enough to start the join; the connected container shows once the
        // server answers.
        until(() -> main.findViewById(R.id.connected_container).getVisibility() == View.VISIBLE);
        return main;
    }

    @Test
    public void gameGetsACodeAndCanLeaveTeamMode() throws Exception {
        Activity game = PlayTest.play("neverever");
        String code = teamCode(game);
        assertEquals(5, code.length());

        game.findViewById(R.id.teamButton).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A second press while in team mode shows the same code; the negative button leaves team
        // mode, so the next press asks for a new code.
        assertEquals(game.getString(R.string.team_new_code) + " " + code, dialogMessage());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        game.findViewById(R.id.teamButton).performClick();
        idle();
        until(() -> dialogMessage().startsWith(game.getString(R.string.team_new_code)));
        assertNotEquals(game.getString(R.string.team_new_code) + " " + code, dialogMessage());
    }

    @Test
    public void noCodeWithoutTheServer() throws Exception {
        // The server stops before the game asks, so the code request fails and the game shows
        // team_error; a sentence sent from the team tab then fails too.
        server.stop();
        Activity game = PlayTest.play("neverever");
        game.findViewById(R.id.teamButton).performClick();
        idle();
        until(() -> dialogMessage().equals(game.getString(R.string.team_error)));

        Activity main = tab(launch(), R.id.teamItem);
        main.findViewById(R.id.send_sentence).performClick();
        answerDialog("Never have I ever been offline.", "1");
        until(() -> findText(main.getWindow().getDecorView(), "The sentence was not sent") != null);
    }

    @Test
    public void joinWithAnUnknownAndAKnownCode() throws Exception {
        Activity main = tab(launch(), R.id.teamItem);
        ((EditText) main.findViewById(R.id.code)).setText("NOPE1");
        long end = System.currentTimeMillis() + 1500;
        // The looper runs for 1.5 s of real time to give the unknown code time to be answered; the
        // connected container must still be hidden.
        until(() -> System.currentTimeMillis() > end);
        assertEquals(View.GONE, main.findViewById(R.id.connected_container).getVisibility());
        main.findViewById(R.id.send_sentence).performClick();
        answerDialog("Never have I ever been alone.", "1");
        until(() -> findText(main.getWindow().getDecorView(), "The sentence was not sent") != null);

        String code = newCode();
        Activity joined = join(code);
        assertEquals("Joined~ " + code, ((TextView) joined.findViewById(R.id.connected_result)).getText());
        until(() -> findText(joined.getWindow().getDecorView(), "You joined the team") != null);
    }

    @Test
    public void answersAfterLeavingAreDropped() throws Exception {
        List<Runnable> requests = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        // Work on new threads is only queued in requests, so nothing runs until the test runs it
        // after leaving the team tab; RxJava errors are collected instead of reported.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.from(requests::add));
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            Activity game = PlayTest.play("neverever");
            game.findViewById(R.id.teamButton).performClick();
            idle();
            ShadowDialog.getLatestDialog().dismiss();
            Activity main = tab(launch(), R.id.teamItem);
            ((EditText) main.findViewById(R.id.code)).setText(newCode());
            main.findViewById(R.id.send_sentence).performClick();
            answerDialog("Never have I ever left early.", "1");
            tab(main, R.id.gamesItem);
            // A copy is run, so requests queued while running do not change the list being walked.
            new ArrayList<>(requests).forEach(Runnable::run);
            idle();
            // No answer that comes after leaving may raise an error.
            assertEquals(Collections.emptyList(), errors);
        } finally {
            // Reset in finally so other tests get the normal schedulers and error handling even if
            // this one fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void sentenceSentComesInTheGamesRound() throws Exception {
        Activity game = PlayTest.play("neverever");
        Activity team = join(teamCode(game));
        team.findViewById(R.id.send_sentence).performClick();
        answerDialog("Never have I ever played as a team.", "1");
        until(() -> findText(team.getWindow().getDecorView(), "Sentence sent") != null);

        Field field = GamePlayActivity.class.getDeclaredField("cards");
        field.setAccessible(true);
        // The play screen's private cards map is read to wait until the sent sentence has reached
        // the game.
        Map<?, ?> cards = (Map<?, ?>) field.get(game);
        PlayTest.tap(game);
        until(() -> !cards.isEmpty());
        PlayTest.tap(game);
        assertNotEquals("Never have I ever played as a team.", text(game, R.id.gamePhaseTextView));
        PlayTest.tap(game);
        PlayTest.tap(game);
        // The sentence is not on the first card but comes after the next two taps.
        assertEquals("Never have I ever played as a team.", text(game, R.id.gamePhaseTextView));
    }
}
