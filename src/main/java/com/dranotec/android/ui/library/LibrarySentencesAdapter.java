/*
 * Shows sentence strings as rows, each with a check mark, for the sentences fragment. It keeps no
 * selection of its own: each bind asks the listener whether a sentence is selected, and a tap or a
 * long press reports the row's text to the listener. updateInfo swaps in a new list and redraws
 * all rows.
 */
package com.dranotec.android.ui.library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotec.android.R;

import java.util.ArrayList;

class LibrarySentencesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LibrarySentencesFragment.LibrarySentencesListener librarySentencesListener;
    /**
     * Held by reference and replaced only through updateInfo.
     */
    private ArrayList<String> sentences;

    LibrarySentencesAdapter(LibrarySentencesFragment.LibrarySentencesListener librarySentencesListener,
                            ArrayList<String> sentences) {
        this.sentences = sentences;
        this.librarySentencesListener = librarySentencesListener;
    }

    @Override
    public SentenceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sentence, parent, false);
        return new SentenceHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String sentence = sentences.get(position);

        SentenceHolder sentencesHolder = (SentenceHolder) holder;
        sentencesHolder.titleTextView.setText(sentence);
        // A reused row shows the mark of the sentence it now holds.
        sentencesHolder.checkedImageView.setVisibility(librarySentencesListener.isSentenceSelected(sentence)
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return sentences.size();
    }

    void updateInfo(ArrayList<String> sentences) {
        this.sentences = sentences;
        // Every row is rebound, so the marks are read again from the listener's current selection.
        notifyDataSetChanged();
    }


    private class SentenceHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener,
            View.OnClickListener {
        TextView titleTextView;
        ImageView checkedImageView;


        SentenceHolder(View v) {
            super(v);
            titleTextView = v.findViewById(R.id.titleSentence);
            checkedImageView = v.findViewById(R.id.checkedSentence);
            // Hidden until a long press toggles it or a bind shows a selected sentence.
            checkedImageView.setVisibility(View.GONE);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            // Sentences are identified by their displayed text, so the listener cannot tell two
            // identical sentences apart.
            librarySentencesListener.onSentenceSelected(titleTextView.getText().toString());

            // The mark is flipped locally after the listener is told; the next bind sets it again
            // from isSentenceSelected.
            checkedImageView.setVisibility(checkedImageView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            return true;
        }

        @Override
        public void onClick(View v) {
            // A tap passes only the row's text, with no position.
            librarySentencesListener.onSentenceClicked(titleTextView.getText().toString());

        }
    }
}
