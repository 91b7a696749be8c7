/*
 * Shows a plain notice titled with the app name and the responsible_use text, with an OK button
 * that only closes it; it takes no arguments and reports nothing back.
 */
package com.dranotec.android.ui.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.dranotec.android.R;

/**
 * The responsible-use notice that the games tab shows once per run.
 */
public class ResponsableUseDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.app_name)
                .setMessage(R.string.responsible_use)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
