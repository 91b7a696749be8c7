package com.dranotec.android.ui.games.details;

import android.view.View;

import butterknife.ButterKnife;

public class GamesDetailsFragment$$ViewBinder<T extends GamesDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296330, "field 'detailsTextView'");
    target.detailsTextView = finder.castView(view, 2131296330, "field 'detailsTextView'");
    view = finder.findRequiredView(source, 2131296446, "field 'adsPriceTextView'");
    target.adsPriceTextView = finder.castView(view, 2131296446, "field 'adsPriceTextView'");
    view = finder.findRequiredView(source, 2131296329, "field 'audienceTextView'");
    target.audienceTextView = finder.castView(view, 2131296329, "field 'audienceTextView'");
    view = finder.findRequiredView(source, 2131296337, "field 'unlockTextView'");
    target.unlockTextView = finder.castView(view, 2131296337, "field 'unlockTextView'");
    view = finder.findRequiredView(source, 2131296336, "field 'startTextView'");
    target.startTextView = finder.castView(view, 2131296336, "field 'startTextView'");
    view = finder.findRequiredView(source, 2131296447, "field 'removeAdsTitleTextView'");
    target.removeAdsTitleTextView = finder.castView(view, 2131296447, "field 'removeAdsTitleTextView'");
    view = finder.findRequiredView(source, 2131296445, "field 'removeAdsIcon'");
    target.removeAdsIcon = finder.castView(view, 2131296445, "field 'removeAdsIcon'");
    view = finder.findRequiredView(source, 2131296404, "field 'loadListButton'");
    target.loadListButton = finder.castView(view, 2131296404, "field 'loadListButton'");
    view = finder.findRequiredView(source, 2131296333, "field 'listAddedTextView'");
    target.listAddedTextView = finder.castView(view, 2131296333, "field 'listAddedTextView'");
    view = finder.findRequiredView(source, 2131296286, "field 'adsContainer'");
    target.adsContainer = view;
    view = finder.findRequiredView(source, 2131296334, "field 'gameIcon'");
    target.gameIcon = finder.castView(view, 2131296334, "field 'gameIcon'");
    view = finder.findRequiredView(source, 2131296335, "field 'detailsContainer'");
    target.detailsContainer = view;
  }

  @Override public void unbind(T target) {
    target.detailsTextView = null;
    target.adsPriceTextView = null;
    target.audienceTextView = null;
    target.unlockTextView = null;
    target.startTextView = null;
    target.removeAdsTitleTextView = null;
    target.removeAdsIcon = null;
    target.loadListButton = null;
    target.listAddedTextView = null;
    target.adsContainer = null;
    target.gameIcon = null;
    target.detailsContainer = null;
  }
}
