/*
 * Taps on the play area switch between startGame, which posts updateContainer every 100 ms to
 * flash random sentences, and stopGame, which ends that chain and shows the round's card; after 30
 * ticks the shuffle calls stopGame itself. Three Handlers run self-reposting Runnables: the
 * shuffle, a one-second countdown and a memorize/answer countdown. These share counter, secs and
 * numExecutions, and startGame removes all three chains before a new round begins. Cards added
 * through the dialog or fetched with a team code wait in the cards map, keyed by game number, and
 * take precedence in stopGame.
 */
package com.dranotec.android.ui.games.play;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranotec.android.R;
import com.dranotec.android.api.ApiClient;
import com.dranotec.android.api.ApiInterface;
import com.dranotec.android.model.Game;
import com.dranotec.android.model.Result;
import com.dranotec.android.model.SentencesResponse;
import com.dranotec.android.sounds.ISoundPoolLoaded;
import com.dranotec.android.sounds.SoundPoolManager;
import com.dranotec.android.ui.BaseActivity;
import com.dranotec.android.ui.DranotecApp;
import com.dranotec.android.ui.DranotecPreferences;
import com.dranotec.android.ui.dialogs.AddCardDialogFragment;
import com.dranotec.android.ui.dialogs.PlayTeamDialogFragment;
import com.dranotec.android.ui.views.DranotecTextView;
import com.dranotec.android.utils.LocaleHelper;
import com.dranotec.android.utils.Utils;

import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import org.reactivestreams.Subscription;

/**
 * Runs one party-game session. A tap on the play area alternates between a short shuffle that
 * flashes random sentences and a reveal that settles on one card. Behaviour differs by game.id:
 * "dranotec"/"watekyhot", "mimic" and "headsup".
 */
public class GamePlayActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Called by PlayTeamDialogFragment: enabled with a code turns team mode on, and disabled turns
     * it off.
     */
    public interface TeamGameListener {
        void updateTeamState(boolean enabled, String code);
    }

    /**
     * Receives a card for a game offset from AddCardDialogFragment and from requestTeamSentences.
     */
    public interface GamePlayRoundListener {
        void addCard(int game, String sentence);
    }

    private static final String TAG = GamePlayActivity.class.getSimpleName();

    private static int EXECUTION_DELAY = 100;
    /**
     * Computed once when the class loads: 3000 / 100 gives 30 ticks, so an untouched shuffle runs
     * about three seconds.
     */
    private static int MAX_EXECUTIONS = 3000 / EXECUTION_DELAY;
    private int numExecutions = 0;

    /**
     * Countdown lengths in seconds: the mimic reveal counts from 30, and the headsup reveal from
     * 60.
     */
    private static int MAX_COUNTER_MIMIC = 30;
    private static int MAX_COUNTER_HEADS_UP = 60;

    /**
     * startGame compares this with == against numRounds, which stopGame raises by one at each
     * reveal.
     */
    public static int MAX_ROUNDS = 50;
    private int numRounds = 0;

    @Bind(R.id.exitButton)
    View exitButton;
    @Bind(R.id.shareButton)
    View shareButton;
    @Bind(R.id.teamButton)
    ImageView teamButton;
    @Bind(R.id.addCardButton)
    View addCardButton;

    @Bind(R.id.gamePlayContainer)
    View gamePlayContainer;
    @Bind(R.id.gamePhaseTextView)
    TextView gamePhaseTextView;
    @Bind(R.id.gameCounterTextView)
    TextView gameCounterTextView;
    @Bind(R.id.time)
    TextView gameTimeTextView;
    @Bind(R.id.mimicBackgroundView)
    View mimicBackgroundView;
    @Bind(R.id.closeButton)
    View closeButton;
    @Bind(R.id.endGameContainer)
    View endGameContainer;
    @Bind(R.id.gamePhraseContainer)
    View gamePhraseContainer;

    @Bind(R.id.shareTextView)
    DranotecTextView shareTextView;
    @Bind(R.id.rateTextView)
    DranotecTextView rateTextView;

    @Bind(R.id.soundButton)
    ImageView soundButton;

    /**
     * Each Handler is created with the activity on the main thread, so its Runnables can touch
     * views.
     */
    private Handler handler = new Handler();
    private Handler mimicHandler = new Handler();
    private Handler counterHandler = new Handler();
    private int counter = MAX_COUNTER_MIMIC;
    /**
     * Seconds shown by updateSecsToMemorize before it acts; startGame resets this to 3.
     */
    private int secs = 3;

    /**
     * Only the shuffle reads from this pool, and it never removes entries. stopGame draws from and
     * removes entries in gameInitialSentences.
     */
    private ArrayList<String> gameSentences;
    private ArrayList<String> players;

    private Game game;
    private boolean gameStarted;
    private Vibrator vibrator;
    /**
     * Raised each time a shuffle starts, and used as the key into cards.
     */
    private int numberOfGames = 0;
    /**
     * Maps a game number to a card that stopGame shows instead of a pooled sentence.
     */
    private HashMap<Integer, String> cards = new HashMap<>();

    private DranotecPreferences preferences = DranotecApp.get().getPreferences();

    private Animation boxAnimation;
    private Animation titleAnimation;
    private SoundPoolManager soundPoolManager;
    private boolean soundOn = true;

    private ArrayList<String> gameInitialSentences;

    /**
     * Null or empty means team mode is off, and startGame then fetches no team cards.
     */
    private String teamGameCode;

    private TeamGameListener teamGameListener = new TeamGameListener() {
        @Override
        public void updateTeamState(boolean enabled, String code) {
            if (enabled) {
                enableTeamMode(code);
            } else {
                disableTeamMode();
            }
        }
    };

    private GamePlayRoundListener gamePlayRoundListener = new GamePlayRoundListener() {
        @Override
        public void addCard(int position, String message) {
            // Ensure that we won't add twice this card
            int index = numberOfGames + position;
            // Example: with numberOfGames 4 and position 2, the key is 6; if 6 is taken, 7 is
            // used. Because numberOfGames is raised when a shuffle starts, position 0 targets the
            // reveal of the shuffle in progress.
            while (cards.containsKey(index)) {
                index++;
            }
            cards.put(index, message);
            DranotecApp.getFirebaseAnalytics().logEvent(game.editEvent, null);
        }
    };

    private Runnable updateContainer = new Runnable() {
        @Override
        public void run() {
            // Each tick reposts itself, so a shuffle the user never taps still ends in stopGame
            // after MAX_EXECUTIONS ticks.
            if (numExecutions < MAX_EXECUTIONS) {
                Random random = new Random();
                if(game.id.equals("dranotec") || game.id.equals("watekyhot")){
                    String sentence = gameSentences.get(random.nextInt(gameSentences.size()));
                    // Dranotec entries may have the form "type;sentence", and only the sentence part
                    // is flashed.
                    if(sentence.contains(";")){
                        setPhraseContent(sentence.split(";")[1]);
                    }else{
                        setPhraseContent(sentence);
                    }
                }else{
                    // Other games flash whole entries, with no type prefix to split off.
                    setPhraseContent(gameSentences.get(random.nextInt(gameSentences.size())));
                }

                handler.postDelayed(updateContainer, EXECUTION_DELAY);
                numExecutions++;
            } else {
                stopGame();
            }
        }
    };

    private Runnable updateCounter = new Runnable() {
        @Override
        public void run() {
            // The value is shown before it is decremented. From 30 the display runs 30 down to 0
            // across 31 runs, and the final run stops the sound instead of reposting.
            gameCounterTextView.setText(String.valueOf(counter));
            if (counter > 0) {
                counter--;
                counterHandler.postDelayed(updateCounter, 1000);
            } else {
                stopMediaPlayer();
                counterHandler.removeCallbacks(updateContainer);
                // Restores the phrase view that the mimic branch of updateSecsToMemorize hid while
                // the counter ran.
                gamePhaseTextView.setVisibility(View.VISIBLE);
            }
        }
    };

    private Runnable updateSecsToMemorize = new Runnable() {
        @Override
        public void run() {
            // Starting from 3, this shows 3, 2 and 1 a second apart, and the fourth run takes the
            // else branch.
            if (secs > 0 ) {
                gameTimeTextView.setText(getString(game.id.equals("headsup") ? R.string.seconds_by_answer
                        : R.string.seconds_to_memorize, secs));
                mimicHandler.postDelayed(updateSecsToMemorize, 1000);
                secs--;
            }else{
                // For headsup, startGame already set gameStarted to true, so this call takes the
                // shuffle branch instead of starting another countdown.
                if(game.id.equals("headsup")){
                    gameTimeTextView.setVisibility(View.GONE);
                    startGame();
                }else{
                    // Mimic hides the phrase during the counter and shows it again when the
                    // counter reaches zero.
                    gamePhaseTextView.setVisibility(View.INVISIBLE);
                    gameTimeTextView.setVisibility(View.GONE);
                    gameCounterTextView.setVisibility(View.VISIBLE);
                    counterHandler.post(updateCounter);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_play);
        // Binding has to follow setContentView so the views exist to be found.
        ButterKnife.bind(this);

        game = getIntent().getParcelableExtra(BaseActivity.INTENT_EXTRA_GAME);

        // Without a game extra the activity closes before the sound manager is created, which
        // onDestroy allows for.
        if (game == null) {
            finish();
            return;
        }

        DranotecApp.getFirebaseAnalytics().logEvent("PlayGame", null);

        DranotecApp.getFirebaseAnalytics().logEvent(game.event, null);

        players = DranotecApp.getDataHelper().getPlayers();
        game.libraryLists = DranotecApp.getDataHelper().getGameLists(game.id);
        gameSentences = game.getSentences();
        gameInitialSentences = game.getSentences();

        exitButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        addCardButton.setOnClickListener(this);
        // This view has no case in onClick, so its taps reach the default branch and
        // updateGameState.
        gamePlayContainer.setOnClickListener(this);
        teamButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        shareTextView.setOnClickListener(this);
        rateTextView.setOnClickListener(this);

        // Phrase text scales between 16 and 36 dip in 1-dip steps to fit the container.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(gamePhaseTextView, 16, 36, 1, TypedValue.COMPLEX_UNIT_DIP);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // The singleton must exist before getInstance returns it.
        SoundPoolManager.CreateInstance();
        soundPoolManager = SoundPoolManager.getInstance();

        List<Integer> soundIds = new ArrayList<>();
        soundIds.add(R.raw.sound_start);
        soundIds.add(R.raw.sound_finish);
        soundIds.add(R.raw.bass);
        soundPoolManager.setSounds(soundIds);

        try {
            // Sound is turned on in the manager only from the load callback. An exception during
            // initialization is printed, and the screen keeps working.
            SoundPoolManager.getInstance().InitializeSoundPool(this, new ISoundPoolLoaded() {
                @Override
                public void onSuccess() {
                    soundPoolManager.setPlaySound(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        boxAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.zoom_in_out);

        titleAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.scale);

        // Default Color
        ((GradientDrawable) gamePhraseContainer.getBackground()).setColor(ContextCompat.getColor(this, R.color
                .colorMimicCardIcon));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exitButton:
                finish();
                break;
            case R.id.closeButton:
                // Closes this activity together with the activities below it in the task.
                ActivityCompat.finishAffinity(this);
                break;
            case R.id.addCardButton:
                AddCardDialogFragment addCardDialogFragment = AddCardDialogFragment.newInstance();
                addCardDialogFragment.setGamePlayRoundListener(gamePlayRoundListener);
                addCardDialogFragment.show(getFragmentManager(), TAG);
                break;
            case R.id.teamButton:
                // The current code goes to the dialog, and the dialog's choice comes back through
                // teamGameListener.
                PlayTeamDialogFragment playTeamDialogFragment = PlayTeamDialogFragment.newInstance(game.id, teamGameCode);
                playTeamDialogFragment.setResultListener(teamGameListener);
                playTeamDialogFragment.show(getFragmentManager(), TAG);
                break;
            case R.id.shareButton:
                // Shares whatever phrase is currently on screen.
                Utils.shareApp(this, gamePhaseTextView.getText().toString());
                break;
            case R.id.rateTextView:
                Utils.rateApp(this);
                break;
            case R.id.shareTextView:
                Utils.shareApp(this);
                break;
            case R.id.soundButton:
                updateSoundButton();
                break;
            default:
                // The only registered view without its own case is gamePlayContainer, so a
                // play-area tap lands here.
                updateGameState();
        }
    }

    private void updateSoundButton() {
        // The icon is chosen from the state before the toggle below.
        int soundButtonResId = soundOn ? R.drawable.ic_volume_on : R.drawable.ic_volume_off;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundButton.setImageDrawable(getResources().getDrawable(soundButtonResId, getApplicationContext().getTheme()));
        } else {
            soundButton.setImageDrawable(getResources().getDrawable(soundButtonResId));
        }
        // The sound has to be stopped before muting, because once soundOn is false,
        // stopMediaPlayer no longer reaches the manager.
        if (soundOn) {
            stopMediaPlayer();
        }
        soundOn = !soundOn;
    }

    private void updateGameState() {
        // gameStarted is true while a shuffle or a headsup countdown is running, so a tap during
        // either one reveals.
        if (gameStarted) {
            stopGame();
        } else {
            startGame();
        }
    }

    private void startGame() {
        // numRounds counts reveals, and an empty initial pool also ends the game before any views
        // are reset.
        if (numRounds == MAX_ROUNDS || gameInitialSentences.isEmpty()) {
            showEndScreen();
            return;
        }
        // Team cards are fetched on every round and land in cards asynchronously, so they may
        // reach a later reveal.
        if (!TextUtils.isEmpty(teamGameCode)) {
            requestTeamSentences();
        }
        mimicBackgroundView.setBackgroundColor(Color.TRANSPARENT);

        gameCounterTextView.clearAnimation();
        gameCounterTextView.setVisibility(View.GONE);
        gamePhaseTextView.setText("");

        // Removing all three chains before posting again prevents two copies of the same Runnable
        // from running.
        mimicHandler.removeCallbacks(updateSecsToMemorize);
        counterHandler.removeCallbacks(updateCounter);
        handler.removeCallbacks(updateContainer);

        ((GradientDrawable) gamePhraseContainer.getBackground()).setColor(ContextCompat.getColor(this, R.color
                .colorMimicCardIcon));

        // On the first headsup tap, only the three-second countdown starts. The shuffle starts
        // when that countdown calls startGame again.
        if(game.id.equals("headsup") && !gameStarted){
            gameStarted = true;
            gameTimeTextView.setVisibility(View.VISIBLE);
            mimicHandler.post(updateSecsToMemorize);
        }else{

            gameStarted = true;
            // numExecutions, counter and secs are reset for the coming shuffle and reveal.
            // numberOfGames is raised before the reveal, so stopGame finds cards keyed with this
            // number.
            numExecutions = 0;
            handler.post(updateContainer);
            gamePhraseContainer.startAnimation(boxAnimation);
            playSound(R.raw.sound_start, true);
            gamePhaseTextView.setVisibility(View.VISIBLE);
            gameTimeTextView.setVisibility(View.GONE);

            counter = MAX_COUNTER_MIMIC;
            secs = 3;
            numberOfGames++;
            preferences.increaseRound();
        }
    }

    private void requestTeamSentences() {
        // Work runs on a new thread and results come back on the main thread, so addCard updates
        // cards on the same thread where stopGame reads it.
        ApiClient.getClient().create(ApiInterface.class).getTeamSentences(teamGameCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<SentencesResponse>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Asks for every item at once, with no backpressure limit.
                        s.request(Long.MAX_VALUE);

                    }

                    @Override
                    public void onNext(SentencesResponse sentencesResponse) {
                        // Each result's round is passed as the offset from the current game
                        // number.
                        if (sentencesResponse.response) {
                            for (Result result : sentencesResponse.result) {
                                gamePlayRoundListener.addCard(result.round, result.sentence);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void stopGame() {

        // A queued card shows only once. For dranotec/watekyhot the key "players" matches no
        // category, so the card gets the default color and an empty visible title, with no
        // animation or vibration.
        if (cards.containsKey(numberOfGames)) {
            if(game.id.equals("dranotec") || game.id.equals("watekyhot")){
                setRoundDetails("players");
            }
            // The card text is set directly, so [name] placeholders in it are not replaced.
            gamePhaseTextView.setText(cards.get(numberOfGames));
            cards.remove(numberOfGames);
        } else if (!game.id.equals("dranotec") && !game.id.equals("watekyhot")) {
            int index = new Random().nextInt(gameInitialSentences.size());
            gameInitialSentences.remove(index);
        }else{
            // With usePattern, entries are taken in order and kept: with 10 entries, round 3 uses
            // index 3. From round 10 on, the index is random. Without usePattern, a random entry
            // is used and then removed.
            int index = (game.usePattern && numRounds < gameInitialSentences.size()) ? numRounds :
                    new Random().nextInt(gameInitialSentences.size());
            String message = gameInitialSentences.get(index);
            // An entry of the form "type;sentence" sends the type to setRoundDetails and the
            // sentence to the phrase view.
            if(message.contains(";")){
                setRoundDetails(gameInitialSentences.get(index).split(";")[0]);
                setPhraseContent(gameInitialSentences.get(index).split(";")[1]);
            }else{
                setPhraseContent(message);
            }
            if(!game.usePattern){
                gameInitialSentences.remove(index);
            }
        }

        // playSound stops the looping start sound before it plays the finish sound once.
        playSound(R.raw.sound_finish, false);

        // Mimic shows the three-second memorize countdown, which then starts the 30-second
        // counter.
        if(game.id.equals("mimic")){
            gameTimeTextView.setVisibility(View.VISIBLE);
            mimicHandler.post(updateSecsToMemorize);
            ((GradientDrawable) gamePhraseContainer.getBackground()).setColor(ContextCompat.getColor(this, R.color
                    .halfTransparentColor));
        }

        // Headsup starts its 60-second counter right away, because its three-second countdown ran
        // before the shuffle.
        if(game.id.equals("headsup")){
            counter = MAX_COUNTER_HEADS_UP;
            gameCounterTextView.setVisibility(View.VISIBLE);
            counterHandler.post(updateCounter);
            ((GradientDrawable) gamePhraseContainer.getBackground()).setColor(ContextCompat.getColor(this, R.color
                    .halfTransparentColor));
        }

        // Clearing gameStarted makes the next tap start a new shuffle. numRounds is compared with
        // MAX_ROUNDS at the next startGame.
        gameStarted = false;
        handler.removeCallbacks(updateContainer);
        gamePhraseContainer.clearAnimation();
        numRounds++;
    }

    /**
     * Maps a category key to a card color and a title. Unknown keys keep the default color with an
     * empty title, and "antivirus" sets only the color.
     */
    private void setRoundDetails(String message){
        int color = Color.parseColor("#ba1aa4");
        String text = "";

        switch(message){
            case "neverever":
            case "nevereverhot":
                color = Color.parseColor("#0080FF");
                text = getString(R.string.neverever);
                break;
            case "picolo":
            case "picolohot":
            case "devildrink":
            case "promotion":
                color = Color.parseColor("#ba1aa4");
                text = getString(R.string.picolo);
                break;
            case "striptease":
                color = Color.parseColor("#AC58FA");
                text = getString(R.string.striptease);
                break;
            case "twister":
            case "twisterhot":
                color = Color.parseColor("#1aba7c");
                text = getString(R.string.twister);
                break;
            case "virus":
            case "virushot":
                color = Color.parseColor("#B40431");
                text = getString(R.string.virus);
                break;
            case "antivirus":
                color = Color.parseColor("#B40431");
                break;
            case "game":
            case "gamehot":
                color = Color.parseColor("#FF8000");
                text = getString(R.string.game);
                break;
            case "truthdare":
            case "truthdarehot":
                color = Color.parseColor("#31B404");
                text = getString(R.string.truthdare);
                break;
        }

        ((GradientDrawable) gamePhraseContainer.getBackground()).setColor(color);

        // The counter view is reused as the category title and is made visible even when the title
        // is empty.
        gameCounterTextView.setText(text);
        gameCounterTextView.setVisibility(View.VISIBLE);

        // The title animation and a 500 ms vibration happen only for categories that have a title.
        if(!TextUtils.isEmpty(text)) {
            gameCounterTextView.startAnimation(titleAnimation);
            //Vibrate
            vibrator.vibrate(500);
        }
    }

    /**
     * Play specified sound if user didn't turn off one
     *
     * @param soundId Sound id from application resources
     * @param loop    loops sound if true
     */
    public void playSound(int soundId, boolean loop) {
        // The current sound is stopped first, so only one sound plays at a time.
        if (soundOn) {
            soundPoolManager.stop();
            soundPoolManager.playSound(soundId, loop);
        }
    }

    private void stopMediaPlayer() {
        if (soundOn) {
            soundPoolManager.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels every chain so no runnable touches views after destroy. Without a game extra
        // onCreate returned before the sound manager was set.
        if (soundPoolManager != null) {
            stopMediaPlayer();
            soundPoolManager.release();
        }
        handler.removeCallbacks(updateContainer);
        mimicHandler.removeCallbacks(updateSecsToMemorize);
        counterHandler.removeCallbacks(updateCounter);
        super.onDestroy();
    }

    private void setPhraseContent(String content) {
        // With players P and Q, the first [name] and every [name_0] become one of them. Any
        // remaining [name] or [name_1] become the other, and the two are the same player only when
        // there is a single player.
        if (game.showPlayers) {
            // Placeholders stay in the text when the player list is empty.
            if (content.contains("[name]") && !players.isEmpty()) {
                Random random = new Random();
                int index = random.nextInt(players.size());
                content = content.replaceFirst(Pattern.quote("[name]"), players.get(index)).replace("[name_0]",
                        players.get(index));
                if ((content.contains("[name]") || content.contains("[name_1]")) && !players.isEmpty()) {
                    // Pick a second, different player when there is more than one
                    int index2 = random.nextInt(players.size());
                    while (index2 == index && players.size() > 1) {
                        index2 = random.nextInt(players.size());
                    }
                    content = content.replace("[name]", players.get(index2)).replace("[name_1]", players.get
                            (index2));
                }
            }
            // Drops everything from the first semicolon onward, but only for games that show
            // players.
            content = content.split(";")[0];
        }
        gamePhaseTextView.setText(content);
    }

    /**
     * The stored code is what makes startGame fetch team cards.
     */
    private void enableTeamMode(String code) {
        teamButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_connected));
        teamButton.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_teams_background_connected));
        teamGameCode = code;
    }

    private void disableTeamMode() {
        teamButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_teams));
        teamButton.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_teams_background));
        teamGameCode = null;
    }

    /**
     * Only shows the end container and leaves the running Handlers and state as they are.
     */
    private void showEndScreen(){
        endGameContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Wraps the base context through LocaleHelper before any resources are loaded, since this runs
     * before onCreate.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
