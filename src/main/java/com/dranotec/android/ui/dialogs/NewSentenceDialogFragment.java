/*
 * Edits one sentence of the LibraryList passed to newInstance, with the list's name as the dialog
 * title. On OK, a trimmed non-empty text is inserted into the list when the original sentence
 * argument is empty, or replaces that original through DataHelper.updateSentence otherwise.
 * Afterwards the LibrarySentencesFragment in R.id.content is told to reload. It needs no listener,
 * but that fragment must be the one in the container.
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
import com.dranotec.android.model.LibraryList;
import com.dranotec.android.ui.BaseActivity;
import com.dranotec.android.ui.DranotecApp;
import com.dranotec.android.ui.library.LibrarySentencesFragment;

/**
 * Adds a sentence to the list, or changes the one given to newInstance ("" for a new one), then
 * reloads the sentences screen.
 */
public class NewSentenceDialogFragment extends DialogFragment {

    private static final String ARG_SENTENCE = "sentence";

    public static NewSentenceDialogFragment newInstance(LibraryList libraryList, String sentence) {
        NewSentenceDialogFragment fragment = new NewSentenceDialogFragment();
        Bundle args = new Bundle();
        // The list travels as a Parcelable under the same key that the activities use for their
        // intents.
        args.putParcelable(BaseActivity.INTENT_EXTRA_LIBRARY, libraryList);
        args.putString(ARG_SENTENCE, sentence);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final LibraryList libraryList = getArguments().getParcelable(BaseActivity.INTENT_EXTRA_LIBRARY);
        // The original text both prefills the field and tells updateSentence which sentence of the
        // list to change.
        final String sentence = getArguments().getString(ARG_SENTENCE);
        final EditText sentenceEditText = new EditText(getActivity());
        sentenceEditText.setHint(R.string.sentence);
        sentenceEditText.setText(sentence);
        return new AlertDialog.Builder(getActivity())
                .setTitle(libraryList.name)
                .setView(sentenceEditText)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String newSentence = sentenceEditText.getText().toString().trim();
                        if (newSentence.isEmpty()) {
                            return;
                        }
                        DataHelper dataHelper = DranotecApp.getDataHelper();
                        // Example: an original of "" with "Drink twice" typed inserts a new
                        // sentence, and an original of "Drink" with "Drink twice" typed replaces
                        // "Drink" in list libraryList.id.
                        if (sentence.isEmpty()) {
                            dataHelper.insertSentence(libraryList.id, newSentence);
                        } else {
                            dataHelper.updateSentence(libraryList.id, sentence, newSentence);
                        }
                        ((LibrarySentencesFragment) getFragmentManager().findFragmentById(R.id.content))
                                .updateSentences();
                    }
                })
                .create();
    }
}
