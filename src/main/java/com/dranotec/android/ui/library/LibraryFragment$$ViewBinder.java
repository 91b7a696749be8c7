/*
 * Connects LibraryFragment's recyclerView and toolbar fields to the views with those ids through a
 * ButterKnife finder. findRequiredView fails when a view is missing, and unbind sets both fields
 * to null so the fragment keeps no views after teardown.
 */
package com.dranotec.android.ui.library;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dranotec.android.R;

public class LibraryFragment$$ViewBinder<T extends LibraryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.toolbar = null;
  }
}
