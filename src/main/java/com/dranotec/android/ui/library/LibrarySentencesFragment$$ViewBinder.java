/*
 * Looks up the fragment's sentence list and empty-state view in the inflated layout and stores
 * them in its package-visible fields. unbind clears both fields so the fragment no longer holds
 * those views.
 */
package com.dranotec.android.ui.library;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dranotec.android.R;

public class LibrarySentencesFragment$$ViewBinder<T extends LibrarySentencesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.library_sentences_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.library_sentences_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.no_library_sentences_container, "field 'noSentencesContainer'");
    target.noSentencesContainer = view;
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.noSentencesContainer = null;
  }
}
