/*
 * Wires the twelve view fields of GamesDetailsFragment to views found in the given source by
 * resource id, and clears them again. bind must run before the fragment touches any of these
 * fields. unbind drops the references so the fragment no longer holds views once its view
 * hierarchy is gone.
 */
package com.dranotec.android.ui.games.details;

import android.view.View;

import butterknife.ButterKnife;

import com.dranotec.android.R;

public class GamesDetailsFragment$$ViewBinder<T extends GamesDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field from the description string when the
    // layout lacks this id. A renamed or removed layout id therefore shows up at bind time rather
    // than as a later null.
    view = finder.findRequiredView(source, R.id.details_text_view, "field 'detailsTextView'");
    // castView converts the found View to the field's declared type, so the id must point at a
    // widget of that type, a TextView here; a mismatch fails at bind time.
    target.detailsTextView = finder.castView(view, R.id.details_text_view, "field 'detailsTextView'");
    view = finder.findRequiredView(source, R.id.ads_price_text_view, "field 'adsPriceTextView'");
    target.adsPriceTextView = finder.castView(view, R.id.ads_price_text_view, "field 'adsPriceTextView'");
    view = finder.findRequiredView(source, R.id.audience_text_view, "field 'audienceTextView'");
    target.audienceTextView = finder.castView(view, R.id.audience_text_view, "field 'audienceTextView'");
    view = finder.findRequiredView(source, R.id.unlock_text_view, "field 'unlockTextView'");
    target.unlockTextView = finder.castView(view, R.id.unlock_text_view, "field 'unlockTextView'");
    view = finder.findRequiredView(source, R.id.start_text_view, "field 'startTextView'");
    target.startTextView = finder.castView(view, R.id.start_text_view, "field 'startTextView'");
    view = finder.findRequiredView(source, R.id.remove_ads_title_text_view, "field 'removeAdsTitleTextView'");
    target.removeAdsTitleTextView = finder.castView(view, R.id.remove_ads_title_text_view, "field 'removeAdsTitleTextView'");
    view = finder.findRequiredView(source, R.id.remove_ads_hot, "field 'removeAdsIcon'");
    target.removeAdsIcon = finder.castView(view, R.id.remove_ads_hot, "field 'removeAdsIcon'");
    view = finder.findRequiredView(source, R.id.load_list_button, "field 'loadListButton'");
    target.loadListButton = finder.castView(view, R.id.load_list_button, "field 'loadListButton'");
    view = finder.findRequiredView(source, R.id.list_added_text_view, "field 'listAddedTextView'");
    target.listAddedTextView = finder.castView(view, R.id.list_added_text_view, "field 'listAddedTextView'");
    view = finder.findRequiredView(source, R.id.warning_ads_container, "field 'adsContainer'");
    // Assigned without castView because the field is declared as a plain View; the same holds for
    // detailsContainer below.
    target.adsContainer = view;
    view = finder.findRequiredView(source, R.id.game_icon, "field 'gameIcon'");
    target.gameIcon = finder.castView(view, R.id.game_icon, "field 'gameIcon'");
    view = finder.findRequiredView(source, R.id.top_container, "field 'detailsContainer'");
    target.detailsContainer = view;
  }

  /**
   * Sets every field bound in bind back to null, one for one; a field added to bind needs a
   * matching line here.
   */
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
