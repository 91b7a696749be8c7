/*
 * Shows one name field prefilled with the player passed to newInstance. On OK, a trimmed non-empty
 * name is inserted as a new player when that argument is empty, or replaces the old name through
 * DataHelper.updatePlayer otherwise. In both cases PlayersListener.onCreateNewPlayer then receives
 * the new name.
 */
package com.dranotec.android.ui.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.dranotec.android.R;
import com.dranotec.android.db.DataHelper;
import com.dranotec.android.ui.DranotecApp;
import com.dranotec.android.ui.players.PlayersFragment;

/**
 * Adds a player, or renames the one given to newInstance ("" for a new player).
 */
public class AddPlayerDialogFragment extends DialogFragment {

    /**
     * Argument key for the original name, kept in the fragment arguments so it survives recreation
     * of the fragment.
     */
    private static final String ARG_PLAYER = "player";

    private PlayersFragment.PlayersListener playersListener;

    public static AddPlayerDialogFragment newInstance(String player) {
        AddPlayerDialogFragment fragment = new AddPlayerDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PLAYER, player);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPlayerListener(PlayersFragment.PlayersListener playersListener) {
        this.playersListener = playersListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The original name is read once here, and the click handler captures it as the key for
        // the rename.
        final String player = getArguments().getString(ARG_PLAYER);
        final EditText nameEditText = new EditText(getActivity());
        nameEditText.setHint(R.string.player_name);
        nameEditText.setText(player);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.players_title)
                .setView(nameEditText)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = nameEditText.getText().toString().trim();
                        if (name.isEmpty()) {
                            return;
                        }
                        DataHelper dataHelper = DranotecApp.getDataHelper();
                        // Example: newInstance("") with "Player 1" typed inserts Player 1, and
                        // newInstance("Player 1") with "Player 2" typed renames Player 1 to Player
                        // 2.
                        if (player.isEmpty()) {
                            dataHelper.insertPlayer(name);
                        } else {
                            dataHelper.updatePlayer(player, name);
                        }
                        // The listener must be set via setPlayerListener beforehand, and it is
                        // told only after the database change.
                        playersListener.onCreateNewPlayer(name);
                    }
                })
                .create();
    }
}
