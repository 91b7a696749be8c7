/*
 * Shows the details screen for one Game: its icon, colored header, description, number of attached
 * lists and start or unlock controls. It also manages the in-app purchase that unlocks games
 * flagged as hot. The game arrives as a Parcelable argument set by newInstance and is read in
 * initFields when the view is created. initFields also starts a Checkout bound to the host
 * activity, registers the purchase-flow listener and requests the inventory, whose result
 * InventoryCallback applies to the offer and unlock views. Clicks route to starting the game,
 * launching a purchase or opening the list editor, and the editor's OK result refreshes the list
 * count.
 */
package com.dranotec.android.ui.games.details;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dranotec.android.R;
import com.dranotec.android.analytics.AnalyticsEvents;
import com.dranotec.android.db.DataHelper;
import com.dranotec.android.model.Game;
import com.dranotec.android.ui.BaseActivity;
import com.dranotec.android.ui.BaseFragment;
import com.dranotec.android.ui.DranotecApp;
import com.dranotec.android.ui.DranotecPreferences;
import com.dranotec.android.ui.games.lists.GameListsActivity;
import com.dranotec.android.ui.games.play.GamePlayActivity;
import com.dranotec.android.ui.players.PlayersCompatActivity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.RequestListener;
import org.solovyev.android.checkout.Sku;

public class GamesDetailsFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = GamesDetailsFragment.class.getSimpleName();
    /**
     * Request code for the list editor started from onClick; onActivityResult reacts only when the
     * returned code matches it.
     */
    private static int REQUEST_LOAD_LIST = 101;

    private Game game;
    private DataHelper dataHelper;
    private DranotecPreferences dranotecPreferences;

    @Bind(R.id.details_text_view)
    TextView detailsTextView;
    @Bind(R.id.ads_price_text_view)
    TextView adsPriceTextView;
    @Bind(R.id.audience_text_view)
    TextView audienceTextView;
    @Bind(R.id.unlock_text_view)
    TextView unlockTextView;
    @Bind(R.id.start_text_view)
    TextView startTextView;
    @Bind(R.id.remove_ads_title_text_view)
    TextView removeAdsTitleTextView;
    @Bind(R.id.remove_ads_hot)
    ImageView removeAdsIcon;
    @Bind(R.id.load_list_button)
    TextView loadListButton;
    @Bind(R.id.list_added_text_view)
    TextView listAddedTextView;
    @Bind(R.id.warning_ads_container)
    View adsContainer;
    @Bind(R.id.game_icon)
    ImageView gameIcon;
    @Bind(R.id.top_container)
    View detailsContainer;

    private InventoryCallback inventoryCallback;
    private ActivityCheckout checkout;

    /**
     * Reads the shared preferences holder from the application object at construction; both
     * purchase paths record bought SKUs into it.
     */
    public GamesDetailsFragment() {
        dranotecPreferences = DranotecApp.get().getPreferences();
    }

    /**
     * The game travels in the arguments bundle, which Android keeps when it recreates the
     * fragment. initFields reads it back under the same INTENT_EXTRA_GAME key.
     */
    public static GamesDetailsFragment newInstance(Game game) {
        GamesDetailsFragment fragment = new GamesDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(BaseActivity.INTENT_EXTRA_GAME, game);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // dataHelper must be set before initFields, which uses it to load the selected lists when
        // the game has no sentences.
        dataHelper = DranotecApp.getDataHelper();
        initFields();
    }

    private void initFields() {
        // firebase analytics
        DranotecApp.getFirebaseAnalytics().logEvent("UserInDetail", null);

        Bundle bundle = getArguments();
        // Everything below dereferences game, so the arguments must contain it; a fragment built
        // without newInstance has no arguments to read here.
        game = bundle.getParcelable(BaseActivity.INTENT_EXTRA_GAME);

        loadGameLists();

        // Looks up the drawable whose name is stored in game.icon. getIdentifier returns 0 when no
        // drawable has that name, and a background resource of 0 leaves the icon without a
        // background.
        int resID = getResources().getIdentifier(game.icon, "drawable", getActivity().getPackageName());
        gameIcon.setBackgroundResource(resID);

        // The cast requires the top container's background in the layout to be a GradientDrawable
        // (a shape); the game's color then fills it.
        GradientDrawable detailsBackground = (GradientDrawable) detailsContainer.getBackground();
        detailsBackground.setColor(game.color);

        detailsTextView.setText(game.longDescription);

        // With no sentences yet, the game's selected lists are loaded through dataHelper and the
        // lists are re-read, so the count shown next includes them.
        if (game.getNumberSentences() == 0) {
            dataHelper.loadSelectedGameLists(game.id);
            loadGameLists();
        }
        listAddedTextView.setText(getString(R.string.number_of_lists, game.getNumberOfLists()));

        // Hot games start locked, with unlock shown in place of start until a purchase is found by
        // InventoryCallback or the purchase-flow listener. Only here does unlock get a click
        // listener.
        if (game.isHot()) {
            unlockTextView.setVisibility(View.VISIBLE);
            startTextView.setVisibility(View.GONE);
            audienceTextView.setText(R.string.audience_info_adults);
            removeAdsIcon.setImageResource(R.drawable.more_hot);
            unlockTextView.setOnClickListener(this);
        }

        startTextView.setOnClickListener(this);
        loadListButton.setOnClickListener(this);

        inventoryCallback = new InventoryCallback();

        //init checkout from Google IAP
        Billing billing = DranotecApp.get().getBilling();
        // The checkout is bound to the host activity and is stopped in onDestroy; purchase results
        // reach it only through onCheckoutReceived.
        checkout = Checkout.forActivity(getActivity(), billing);
        checkout.start();

        // Listener for purchases launched by doPurchase. On a completed purchase it logs, records
        // the SKU, hides the offer and, for hot games, swaps unlock for start.
        checkout.createPurchaseFlow(new RequestListener<Purchase>() {
            @Override
            public void onSuccess(@Nonnull Purchase purchase) {
                if (purchase.state == Purchase.State.PURCHASED) {
                    DranotecApp.getFirebaseAnalytics().logEvent("PurchaseFromDetail", null);
                    DranotecApp.getFirebaseAnalytics().logEvent(AnalyticsEvents.getPurchaseEvent(
                            purchase.sku), null);
                    dranotecPreferences.addPurchase(purchase.sku);
                    adsContainer.setVisibility(View.GONE);

                    if (game.isHot()) {
                        unlockTextView.setVisibility(View.GONE);
                        startTextView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int error, @Nonnull Exception exception) {
                // 7: item already owned
                if (error == 7) {
                    // se consulta la compra en el inventario
                    reloadInventory();
                }
            }
        });

        // Initial inventory query; its outcome decides whether the purchase offer is shown.
        reloadInventory();
    }

    @Override
    public void onDestroy() {
        // Releases the checkout started in initFields before the fragment goes away.
        checkout.stop();
        super.onDestroy();
    }

    /**
     * Applies the inventory result to the screen using only the first in-app SKU. Nothing changes
     * for games that are not hot, when billing is unsupported or when no SKU came back. Example: a
     * hot game with no purchases shows the offer with the SKU's title and price and makes the
     * container clickable. With any purchase, it hides the offer and enables start.
     */
    private class InventoryCallback implements Inventory.Callback {
        @Override
        public void onLoaded(Inventory.Products products) {
            final Inventory.Product product = products.get(ProductTypes.IN_APP);
            //in case In-app billing is unsupported
            if (!product.supported) {
                return;
            }

            if (product.getSkus().isEmpty()) {
                return;
            }

            final Sku sku = product.getSkus().get(0);
            if (game.isHot()) {
                if (product.getPurchases().isEmpty()) {
                    //there is no purchases, so we have to buy the item
                    adsContainer.setVisibility(View.VISIBLE);
                    removeAdsTitleTextView.setText(sku.getDisplayTitle());
                    adsPriceTextView.setText(sku.price);
                    adsContainer.setOnClickListener(GamesDetailsFragment.this);
                } else {
                    //we have the item already paid in google play
                    for (Purchase purchase : product.getPurchases()) {
                        // Only purchases in the PURCHASED state are recorded in preferences.
                        if (purchase.state == Purchase.State.PURCHASED) {
                            dranotecPreferences.addPurchase(purchase.sku);
                        }
                    }
                    adsContainer.setVisibility(View.GONE);
                    unlockTextView.setVisibility(View.GONE);
                    startTextView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Requests all purchases plus details for the current game's SKUs, with the result going to
     * inventoryCallback. It runs again after error 7, so an already owned item still unlocks the
     * screen.
     */
    private void reloadInventory() {
        final Inventory.Request request = Inventory.Request.create();
        request.loadAllPurchases();
        request.loadSkus(ProductTypes.IN_APP, getInAppSkus());
        checkout.loadInventory(request, inventoryCallback);
    }

    /**
     * Maps the game id to its SKUs: nevereverhot, truthdarehot, striptease and watekyhot each give
     * the single SKU unlockallhot. Any other id gives an empty list, so the inventory then
     * requests no SKU details.
     */
    private List<String> getInAppSkus() {
        List<String> inAppSkus = new ArrayList<>();
        if (game.id.equals("nevereverhot")
                || game.id.equals("truthdarehot")
                || game.id.equals("striptease")) {
            inAppSkus.add("unlockallhot");
        } else if (game.id.equals("watekyhot")) {
            inAppSkus.add("unlockallhot");
        }
        return inAppSkus;
    }

    /**
     * Refreshes game.libraryLists from the database and derives usePattern, doing nothing while
     * game is still null. Example: one list named DEFAULT_LIST and selected gives true; two lists,
     * or a single unselected one, give false.
     */
    private void loadGameLists() {
        if (null == game) {
            return;
        }

        DataHelper dataHelper = DranotecApp.getDataHelper();
        game.libraryLists = dataHelper.getGameLists(game.id);

        game.usePattern = game.getNumberOfLists() == 1
                && game.libraryLists.get(0).name.equals(DataHelper.DEFAULT_LIST)
                && game.libraryLists.get(0).selected;
    }

    @Override
    public int getIdView() {
        return R.layout.fragment_details_game;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The default branch serves the load-list button, the only other view given this listener.
        // The ads container receives it in InventoryCallback.
        switch (v.getId()) {
            case R.id.start_text_view:
                startGame();
                break;
            case R.id.unlock_text_view:
            case R.id.warning_ads_container:
                doPurchase();
                break;
            default:
                intent = new Intent(getActivity(), GameListsActivity.class);
                intent.putExtra(BaseActivity.INTENT_EXTRA_GAME, game);
                startActivityForResult(intent, REQUEST_LOAD_LIST);
        }
    }

    /**
     * Waits until billing is ready, then buys the game's first SKU through the flow registered in
     * initFields. It requires getInAppSkus to return at least one SKU for this game.
     */
    private void doPurchase() {
        checkout.whenReady(new Checkout.EmptyListener() {
            @Override
            public void onReady(BillingRequests requests) {
                requests.purchase(ProductTypes.IN_APP, getInAppSkus().get(0),
                        null, checkout.getPurchaseFlow());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the list editor refreshes the lists and the count; any other
        // result leaves them as they were.
        if (requestCode == REQUEST_LOAD_LIST && resultCode == Activity.RESULT_OK) {
            loadGameLists();
            listAddedTextView.setText(getString(R.string.number_of_lists, game.getNumberOfLists()));
        }
    }

    /**
     * The host activity must call this with its onActivityResult arguments so the checkout can
     * finish a purchase and notify the purchase-flow listener.
     */
    public void onCheckoutReceived(int requestCode, int resultCode, Intent data) {
        checkout.onActivityResult(requestCode, resultCode, data);
    }

    private void startGame() {
        Intent intent;
        // showPlayers decides whether the player setup screen comes before play; both paths pass
        // the game under the same extra key.
        if (game.showPlayers) {
            intent = new Intent(getActivity(), PlayersCompatActivity.class);
            intent.putExtra(BaseActivity.INTENT_EXTRA_GAME, game);
            startActivity(intent);
        } else {
            intent = new Intent(getActivity(), GamePlayActivity.class);
            intent.putExtra(BaseActivity.INTENT_EXTRA_GAME, game);
            startActivity(intent);
        }
    }

}
