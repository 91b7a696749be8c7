package com.dranotec.android.ui.games;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class GamesListFragment$$ViewBinder<T extends GamesListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296375, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131296375, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131296523, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131296523, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.toolbar = null;
  }
}
