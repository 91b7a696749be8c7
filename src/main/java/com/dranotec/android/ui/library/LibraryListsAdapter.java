/*
 * Lists the LibraryLists of one library as cards with their name, sentence count and a check mark.
 * A tap opens LibraryAddSentencesActivity with the list passed as a parcelable extra. A long press
 * toggles the mark and reports the list to the fragment, which owns the selection and the action
 * mode. LibraryAdapter builds a new instance of this adapter on every bind of a library card.
 */
package com.dranotec.android.ui.library;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotec.android.R;
import com.dranotec.android.model.LibraryList;
import com.dranotec.android.ui.BaseActivity;

import java.util.ArrayList;

class LibraryListsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LibraryFragment.LibraryActionBarListener libraryActionBarListener;
    private Context context;
    /**
     * Held by reference; this adapter never changes it and has no update method.
     */
    private ArrayList<LibraryList> libraryLists;

    LibraryListsAdapter(Context context, LibraryFragment.LibraryActionBarListener libraryActionBarListener,
                        ArrayList<LibraryList> libraryLists) {
        this.context = context;
        this.libraryActionBarListener = libraryActionBarListener;
        this.libraryLists = libraryLists;
    }

    @Override
    public LibraryListsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_library_list, parent, false);
        return new LibraryListsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LibraryList libraryList = libraryLists.get(position);

        LibraryListsHolder listsHolder = (LibraryListsHolder) holder;
        // Stored so that both click handlers act on the list this card shows now.
        listsHolder.libraryList = libraryList;
        listsHolder.titleTextView.setText(libraryList.name);
        // The count is formatted into number_of_sentences, for example 3 for a list with three
        // sentences.
        listsHolder.sentencesTextView.setText(context.getString(R.string.number_of_sentences, libraryList.getNumberOfSentences()));
        // A reused card shows the mark of the list it now holds.
        listsHolder.checkImageView.setVisibility(libraryActionBarListener.isSelectedLibrary(libraryList)
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return libraryLists.size();
    }

    private class LibraryListsHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        TextView titleTextView;
        TextView sentencesTextView;
        ImageView checkImageView;

        LibraryList libraryList;

        LibraryListsHolder(View v) {
            super(v);
            titleTextView = v.findViewById(R.id.titleLibraryCarouselCard);
            sentencesTextView = v.findViewById(R.id.sentencesLibraryCarouselCard);
            checkImageView = v.findViewById(R.id.imageViewCheckLibraryCard);
            // The check mark starts hidden; a long press or a bind of a selected list shows it.
            checkImageView.setVisibility(View.GONE);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // context is the one LibraryAdapter was given, which the fragment creates with its
            // activity.
            Intent intent = new Intent(context, LibraryAddSentencesActivity.class);
            intent.putExtra(BaseActivity.INTENT_EXTRA_LIBRARY, libraryList);
            context.startActivity(intent);
        }

        @Override
        public boolean onLongClick(View v) {
            // The check mark and the fragment's selection set are toggled together, and each bind
            // sets the mark from the set again.
            checkImageView.setVisibility(checkImageView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            // This may end the action mode, and if the selection becomes empty the fragment
            // replaces the outer adapter, rebuilding this card.
            libraryActionBarListener.onSelectedLibrary(libraryList);
            return true;
        }
    }
}
