/*
 * Builds a dialog from two fields created in code: a sentence, and a number of rounds prefilled
 * with 1. On OK it passes the rounds as an int and the trimmed sentence to the
 * GamePlayRoundListener set beforehand. Cancel or an empty field closes it without a call.
 */
package com.dranotec.android.ui.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.dranotec.android.R;
import com.dranotec.android.ui.games.play.GamePlayActivity;

/**
 * Asks for a sentence and in how many rounds it comes, and hands both to the listener.
 */
public class AddCardDialogFragment extends DialogFragment {

    /**
     * Must be set through setGamePlayRoundListener before OK is pressed, because onClick calls it
     * without a check.
     */
    private GamePlayActivity.GamePlayRoundListener gamePlayRoundListener;

    public static AddCardDialogFragment newInstance() {
        return new AddCardDialogFragment();
    }

    public void setGamePlayRoundListener(GamePlayActivity.GamePlayRoundListener gamePlayRoundListener) {
        this.gamePlayRoundListener = gamePlayRoundListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText sentenceEditText = new EditText(getActivity());
        sentenceEditText.setHint(R.string.sentence);
        final EditText roundsEditText = new EditText(getActivity());
        roundsEditText.setHint(R.string.in_rounds);
        // The number input type limits what can be typed in the rounds field to digits.
        roundsEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        roundsEditText.setText("1");
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(sentenceEditText);
        layout.addView(roundsEditText);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.add_card)
                .setView(layout)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String sentence = sentenceEditText.getText().toString().trim();
                        String rounds = roundsEditText.getText().toString();
                        // Only the sentence is trimmed. Example: sentence "  Drink  " with rounds
                        // "3" calls addCard(3, "Drink"), while rounds "" makes no call.
                        if (!sentence.isEmpty() && !rounds.isEmpty()) {
                            gamePlayRoundListener.addCard(Integer.parseInt(rounds), sentence);
                        }
                    }
                })
                .create();
    }
}
