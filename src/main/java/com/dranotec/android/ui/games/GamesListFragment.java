/*
 * Hosts the games grid and keeps its lock badges in step with in-app purchases. onCreate starts a
 * billing checkout tied to the host activity and shows the responsible-use dialog once.
 * onViewCreated sets up the toolbar and grid with a list built from resource arrays, and every
 * onResume asks the checkout for the current purchases. When that inventory arrives,
 * InventoryCallback stores the purchased SKUs in preferences and rebuilds the list so the adapter
 * redraws it; onDestroy stops the checkout that onCreate started.
 */
package com.dranotec.android.ui.games;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.dranotec.android.R;
import com.dranotec.android.model.Game;
import com.dranotec.android.purchases.PurchasesHelper;
import com.dranotec.android.ui.BaseFragment;
import com.dranotec.android.ui.MainActivity;
import com.dranotec.android.ui.DranotecApp;
import com.dranotec.android.ui.DranotecPreferences;
import com.dranotec.android.ui.dialogs.ResponsableUseDialogFragment;
import com.dranotec.android.ui.settings.SettingsActivity;
import com.dranotec.android.ui.views.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;

public class GamesListFragment extends BaseFragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private final String TAG = GamesListFragment.class.getSimpleName();

    private GamesAdapter adapter;

    /**
     * Read once when the fragment object is built; getGames and the inventory callback share this
     * same preferences object.
     */
    private DranotecPreferences dranotecPreferences = DranotecApp.get().getPreferences();

    private InventoryCallback inventoryCallback;

    private ActivityCheckout checkout;

    /**
     * Last in-app product set that reported itself supported; updatePurchases reads its purchases.
     */
    private Inventory.Product inAppProducts;

    public static GamesListFragment newInstance() {
        return new GamesListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        inventoryCallback = new InventoryCallback();

        Billing billing = DranotecApp.get().getBilling();
        checkout = Checkout.forActivity(getActivity(), billing);
        // Started here and stopped in onDestroy, so it stays live for the fragment's whole
        // lifetime and reloadInventory can use it on every resume.
        checkout.start();

        // The flag is set right after show rather than on dismissal, so the dialog is not offered
        // again even if the user closes it at once.
        if (!DranotecApp.isResponsibleUseShown()) {
            ResponsableUseDialogFragment dialog = new ResponsableUseDialogFragment();
            dialog.show(getFragmentManager(), TAG);
            DranotecApp.setResponsibleUseShown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so purchases made on another screen are picked up when the user
        // comes back to this list.
        reloadInventory();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        initFields();
    }

    private void initFields() {
        final int numColumns = getResources().getInteger(R.integer.column_count);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), numColumns,
                GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Item 0 takes the whole row and every other item one column; with a column_count
                // of 2, position 0 fills a row and positions 1 and 2 share the next.
                return position == 0 ? numColumns : 1; // Header position is always 0
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        int spacing = getResources().getDimensionPixelSize(R.dimen.item_spacing);
        int spacingMultiplier = getResources().getInteger(R.integer.spacing_multiplier);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacing, spacingMultiplier));

        adapter = new GamesAdapter(getActivity(), getGames());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        checkout.stop();
        super.onDestroy();
    }

    @Override
    public int getIdView() {
        return R.layout.fragment_games_list;
    }

    private void reloadInventory() {
        final Inventory.Request request = Inventory.Request.create();
        // Asks for all owned purchases plus details of the in-app SKUs the helper lists; the
        // result is delivered to inventoryCallback.
        request.loadAllPurchases();
        request.loadSkus(ProductTypes.IN_APP, PurchasesHelper.getInAppSkus());
        checkout.loadInventory(request, inventoryCallback);
    }

    /**
     * Builds one Game per entry of game_names by reading index i from each parallel resource
     * array, so every array needs at least as many entries as game_names, in the same order.
     */
    private ArrayList<Game> getGames() {
        Resources resources = getResources();

        String[] names = resources.getStringArray(R.array.game_names);
        int[] colors = resources.getIntArray(R.array.game_colors);
        String[] descriptions = resources.getStringArray(R.array.game_descriptions);
        String[] prices = resources.getStringArray(R.array.game_prices);
        String[] hots = resources.getStringArray(R.array.game_hots);
        String[] longDescriptions = resources.getStringArray(R.array.game_long_descriptions);
        String[] ids = resources.getStringArray(R.array.games);
        String[] events = resources.getStringArray(R.array.game_events);
        String[] editEvents = resources.getStringArray(R.array.game_edit_events);
        String[] skus = resources.getStringArray(R.array.game_skus);
        String[] icons = resources.getStringArray(R.array.game_icons);
        String[] showPlayers = resources.getStringArray(R.array.game_show_players);

        ArrayList<Game> games = new ArrayList<>();

        boolean purchasedTotal = dranotecPreferences.isPurchased();

        for (int i = 0; i < names.length; i++) {
            Game game = new Game();
            game.id = ids[i];

            String sku = skus[i];
            game.sku = sku;

            game.name = names[i];
            game.description = descriptions[i];
            game.color = colors[i];
            // A sku of "0" marks a free game; otherwise the price shows unless the single
            // purchased flag is set. For example, sku "0" gives "0", while a paid sku with the
            // flag false keeps prices[i] and so shows the lock.
            if (sku.equals("0")) {
                game.price = "0";
            } else {
                game.price = purchasedTotal ? "0" : prices[i];
            }
            game.hot = hots[i];
            game.longDescription = longDescriptions[i];
            game.event = events[i];
            game.editEvent = editEvents[i];
            game.icon = icons[i];
            game.showPlayers = showPlayers[i].equals("yes");

            games.add(game);
        }

        return games;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_games, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_settings) {
            startActivity(new Intent(getActivity(), SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class InventoryCallback implements Inventory.Callback {
        @Override
        public void onLoaded(Inventory.Products products) {
            Inventory.Product product = products.get(ProductTypes.IN_APP);
            // When in-app products are unsupported, nothing is stored and the list keeps its
            // current prices.
            if (!product.supported) return;

            inAppProducts = product;
            updatePurchases();

            // The rebuild reads resources, so it is skipped once the fragment is no longer
            // attached; preferences are still updated.
            if (isAdded()) {
                adapter.updateAdapter(getGames());
            }
        }

        /**
         * Collects the SKU of each purchase into a set, so duplicates collapse, and hands the
         * whole set to preferences.
         */
        private void updatePurchases() {
            Set<String> purchases = new HashSet<>();
            for (Purchase purchase : inAppProducts.getPurchases()) {
                purchases.add(purchase.sku);
            }
            dranotecPreferences.updatePurchases(purchases);
        }
    }
}
