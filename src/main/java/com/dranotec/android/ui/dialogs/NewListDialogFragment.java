/*
 * Shows one name field. On OK, a trimmed non-empty name is stored with DataHelper.insertList under
 * the game id passed to newInstance, with the selected flag true. A LibraryItem carrying that game
 * id and the name then goes to LibraryListener.onCreatedNewLibrary. Cancel or a blank name leaves
 * everything as it was.
 */
package com.dranotec.android.ui.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.dranotec.android.R;
import com.dranotec.android.model.LibraryItem;
import com.dranotec.android.ui.DranotecApp;
import com.dranotec.android.ui.library.LibraryFragment;

/**
 * Creates a new, selected list for the game given to newInstance.
 */
public class NewListDialogFragment extends DialogFragment {

    /**
     * Argument key for the game id; keeping it in the arguments lets it survive recreation of the
     * fragment.
     */
    private static final String ARG_LIBRARY = "library";

    private LibraryFragment.LibraryListener libraryListener;

    public static NewListDialogFragment newInstance(String libraryId) {
        NewListDialogFragment fragment = new NewListDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LIBRARY, libraryId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setLibraryListener(LibraryFragment.LibraryListener libraryListener) {
        this.libraryListener = libraryListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText nameEditText = new EditText(getActivity());
        nameEditText.setHint(R.string.list_name);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.new_list)
                .setView(nameEditText)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = nameEditText.getText().toString().trim();
                        if (name.isEmpty()) {
                            return;
                        }
                        // The item is built here rather than read back from the database, and its
                        // id is the game id argument.
                        LibraryItem item = new LibraryItem();
                        item.id = getArguments().getString(ARG_LIBRARY);
                        item.name = name;
                        DranotecApp.getDataHelper().insertList(item.id, name, true);
                        // libraryListener must be set via setLibraryListener before OK is pressed,
                        // because it is called without a check.
                        libraryListener.onCreatedNewLibrary(item);
                    }
                })
                .create();
    }
}
