/*
 * Shows the min_players message with an OK button that only closes it; it takes no arguments or
 * listener.
 */
package com.dranotec.android.ui.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.dranotec.android.R;

/**
 * Tells that a game needs at least two players.
 */
public class AlertDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.min_players)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
