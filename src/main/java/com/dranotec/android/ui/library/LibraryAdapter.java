/*
 * Shows the outer list of library cards, one per LibraryItem, each with an upper-cased title, a
 * background colour and an inner list of that item's editable lists. Each bind gives the card's
 * inner RecyclerView a new LibraryListsAdapter. That inner adapter gets the fragment's action bar
 * listener, so the selection state lives in the fragment and not here. A tap on a card's footer
 * reports the bound item's id through libraryListener. onLibraryAdded and updateLibraryContent
 * both swap in a new item list and redraw every card.
 */
package com.dranotec.android.ui.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotec.android.R;
import com.dranotec.android.model.LibraryItem;
import com.dranotec.android.ui.views.SpaceSubItemDecoration;

import java.util.ArrayList;

class LibraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final LibraryFragment.LibraryActionBarListener libraryActionBarListener;
    /**
     * Read once in the constructor and used for the decoration that each holder adds to its inner
     * list.
     */
    private final int spacingInPixels;
    private LibraryFragment.LibraryListener libraryListener;
    private ArrayList<LibraryItem> libraryItems;

    LibraryAdapter(Context context, LibraryFragment.LibraryActionBarListener libraryActionBarListener,
                   LibraryFragment.LibraryListener libraryListener, ArrayList<LibraryItem> libraryItems) {
        this.context = context;
        this.libraryActionBarListener = libraryActionBarListener;
        this.libraryListener = libraryListener;
        this.libraryItems = libraryItems;
        spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.item_spacing_small);
    }

    @Override
    public LibraryItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_library, parent, false);
        return new LibraryItemHolder(view);
    }

    void onLibraryAdded(ArrayList<LibraryItem> libraryItems) {
        // The caller's list is kept by reference, not copied, and notifyDataSetChanged rebinds
        // every card because no per-item change is known.
        this.libraryItems = libraryItems;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LibraryItem libraryItem = libraryItems.get(position);
        LibraryItemHolder libraryHolder = (LibraryItemHolder) holder;
        libraryHolder.libraryItem = libraryItem;

        libraryHolder.titleTextView.setText(libraryItem.name.toUpperCase());
        libraryHolder.bgView.setBackgroundColor(libraryItem.color);

        // A new adapter on every bind means a reused card never shows the previous item's lists,
        // and its check marks are read again from the fragment's selection.
        LibraryListsAdapter libraryListsAdapter
                = new LibraryListsAdapter(context, libraryActionBarListener, libraryItem.getEditableLists());

        libraryHolder.recyclerView.setAdapter(libraryListsAdapter);
    }

    @Override
    public int getItemCount() {
        return libraryItems.size();
    }

    void updateLibraryContent(ArrayList<LibraryItem> libraryItems) {
        this.libraryItems = libraryItems;
        notifyDataSetChanged();
    }

    private class LibraryItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleTextView;
        TextView footerTextView;
        RecyclerView recyclerView;
        View bgView;

        /**
         * Set on each bind so that onClick reports the item this holder shows now, not the one it
         * was created for.
         */
        LibraryItem libraryItem;

        LibraryItemHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.titleLibraryItem);
            footerTextView = itemView.findViewById(R.id.footerLibraryItem);
            recyclerView = itemView.findViewById(R.id.recyclerViewLibraryItem);
            bgView = itemView.findViewById(R.id.viewLibraryItem);

            // A one-column vertical grid stacks the lists one under another.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // Added once per holder rather than in onBindViewHolder, because holders are reused
            // and each addItemDecoration call would add spacing again.
            recyclerView.addItemDecoration(new SpaceSubItemDecoration(spacingInPixels));

            footerTextView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // The id of the last bound item goes to the fragment, which opens the new-list dialog
            // for it.
            libraryListener.onCreateNewLibrary(libraryItem.id);
        }
    }
}
