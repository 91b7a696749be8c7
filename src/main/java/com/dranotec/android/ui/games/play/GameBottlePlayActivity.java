/*
 * Spin-the-bottle screen. Tapping the start label rotates the bottle image around its center by a
 * fixed amount plus a random extra angle. The label is hidden while the bottle spins, and a
 * delayed task shows it again when the animation ends. lastRotation carries the end angle forward,
 * so each spin starts where the last one stopped. The exit button closes the activity.
 */
package com.dranotec.android.ui.games.play;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranotec.android.R;

import java.util.Random;

public class GameBottlePlayActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.exitButton)
    View exitButton;
    @Bind(R.id.bottleStartGame)
    TextView bottleStartGame;
    @Bind(R.id.bottleImageView)
    ImageView bottleImageView;

    /**
     * 5 × 378 = 1890 degrees added to every spin before the random part.
     */
    private static float BOTTLE_ROTATION = 5 * 378f;
    /**
     * Used both as the animation length and as the delay before the label returns, so the two
     * finish together.
     */
    private static int EXECUTION_DELAY = 2500;
    private Handler handler = new Handler();
    /**
     * Cumulative end angle in degrees; it only ever grows.
     */
    private float lastRotation = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_bottle_play);
        ButterKnife.bind(this);
        exitButton.setOnClickListener(this);
        bottleStartGame.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the exit button and the start label have this listener, so any other id means
        // start.
        if (view.getId() != R.id.exitButton) {
            startGame();
        } else {
            finish();
        }
    }

    private void startGame() {
        Random random = new Random();
        // Extra angle from 0 to 359 degrees.
        int rotation = random.nextInt(360);
        // Spin around the view's center, continuing from the previous end angle
        RotateAnimation rotateAnim = new RotateAnimation(lastRotation, BOTTLE_ROTATION + lastRotation + rotation,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setInterpolator(this, android.R.interpolator.linear);
        rotateAnim.setDuration(EXECUTION_DELAY);
        // Keeps the bottle drawn at its final angle after the animation ends.
        rotateAnim.setFillAfter(true);
        // With rotation 100, the first spin goes from 0 to 1990 and the next one starts from 1990.
        lastRotation += BOTTLE_ROTATION + rotation;
        bottleImageView.startAnimation(rotateAnim);
        handler.postDelayed(updateContainer, EXECUTION_DELAY);
        // A GONE view takes no clicks, so a new spin cannot start mid-animation.
        bottleStartGame.setVisibility(View.GONE);
    }

    private Runnable updateContainer = new Runnable() {
        @Override
        public void run() {
            stopGame();
        }
    };

    private void stopGame() {
        // Clears any still-pending copy of this task.
        handler.removeCallbacks(updateContainer);
        bottleStartGame.setVisibility(View.VISIBLE);
    }
}
