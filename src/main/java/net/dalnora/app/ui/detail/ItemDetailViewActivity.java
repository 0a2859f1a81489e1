/*
 * Hosts the detail screen for one item. createIntent puts the item id, the type name and a
 * from-widget flag into the Intent. onCreate reads them back, reports a widget launch and sets up
 * the toolbar. When no fragment is attached yet, it looks the item up and adds the fragment
 * ItemRouter builds for it, or closes if no item is found. While running it also handles share
 * events: if sharing of this item is revoked, it shows a notice and closes one second later.
 */
package net.dalnora.app.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.dalnora.app.R;

import com.google.android.material.snackbar.Snackbar;

import net.dalnora.app.core.widget.WidgetController;
import net.dalnora.app.ui.base.BaseActivity;
import net.dalnora.app.ui.customviews.SnackbarFactory;
import net.dalnora.app.ui.util.FragmentHelper;
import net.dalnora.logging.Logger;
import net.dalnora.model.event.DalnoraShareEvent;
import net.dalnora.model.model.DalnoraManager;
import net.dalnora.model.model.Item;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

public class ItemDetailViewActivity extends BaseActivity {

    @Inject
    WidgetController widgetController;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private long itemId;
    private Item.ItemType itemType;
    private Item item;


    /**
     * Short form for launches that do not come from the widget.
     */
    public static Intent createIntent(Context context, long itemId, Item.ItemType itemType) {
        return createIntent(context, itemId, itemType, false);
    }

    public static Intent createIntent(Context context, long itemId, Item.ItemType itemType, boolean fromWidget) {
        Intent intent = new Intent(context, ItemDetailViewActivity.class);
        intent.putExtra("item_id", itemId);
        intent.putExtra("item_type", itemType.toString());
        intent.putExtra("from_widget", fromWidget);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the lookup below, which uses itemId and itemType.
        readExtras();

        // Checked only on a fresh start, so recreating the activity, for example after rotation,
        // does not report the widget launch a second time.
        if (savedInstanceState == null && getIntent().getBooleanExtra("from_widget", false)) {
            widgetController.onOpenedFromWidget();
        }

        setContentView(R.layout.activity_item_detail_view);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        setupActionBar();

        // After recreation the framework restores the earlier fragment, so this check skips the
        // lookup and avoids adding a second copy.
        if (!FragmentHelper.hasFragment(this)) {
            final Item item;
            // DALNORA items are searched with findDalnora; every other type is searched with
            // findDevice.
            if (itemType == Item.ItemType.DALNORA) {
                item = dalnoraManager.getItems().findDalnora(itemId);
            } else {
                item = dalnoraManager.getItems().findDevice(itemId);
            }
            this.item = item;

            if (item != null) {
                FragmentHelper.addFragment(this, ItemRouter.createFragment(item), 1);
            } else {
                finish();
            }
        }
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        this.itemId = extras.getLong("item_id", 0L);
        // valueOf throws if the extra is missing or is not a constant name, so the Intent should
        // come from createIntent. A missing id reads as 0.
        this.itemType = Item.ItemType.valueOf(extras.getString(("item_type")));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDalnoraShareEvent(DalnoraShareEvent event) {

        Logger.debug(TAG, "onDalnoraShareEvent " + event);

        if (event.getState() == DalnoraManager.ShareState.REVOKED) {

            // Only the item id is compared, not the item type.
            if (itemId == event.getShare().getItem().getId()) {

                final Snackbar snackbar = SnackbarFactory.make(getContentLayout(), String.format(getString(R.string.ActionSheet_ShareRevoked_Message_SingleFormat), event.getShare().getItem().getName()), Snackbar.LENGTH_INDEFINITE);
                // The OK action only hides the snackbar; the passed view is ignored.
                snackbar.setAction(R.string.Alert_OKButtonTitle, (v) -> dismissSnackbar(snackbar, v));
                snackbar.show();

                // Closes after one second whether or not the snackbar was dismissed.
                new Handler().postDelayed(() -> finish(), 1000);
            }
        }

    }

    private static void dismissSnackbar(Snackbar snackbar, View view) {
        snackbar.dismiss();
    }

    @Override
    public String getScreenName() {
        return "ItemDetail";
    }
}
