package net.dalnora.app.ui.main.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.dalnora.app.R;
import net.dalnora.app.ui.base.BaseActivity;
import net.dalnora.app.ui.util.FragmentHelper;

/**
 * The older main screen: a toolbar, a side drawer and the tabs (the item list and the map). The
 * screens that add an item (a dalnora after naming it, a label after scanning it) open it again
 * with its task cleared; a new intent that asks for the items shows the list from its top, where
 * the new item is.
 */
public class DalnoraActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.drawer_dalnora_title)
    View mDrawerDalnoraTitle;
    @BindView(R.id.drawer_recycler_view)
    RecyclerView mDrawerRecyclerView;

    public static Intent newIntent(Context context) {
        return newIntent(context, false);
    }

    /** showItems: open on the item list, scrolled to its top. */
    public static Intent newIntent(Context context, boolean showItems) {
        Intent intent = new Intent(context, DalnoraActivity.class);
        intent.putExtra("extra_show_items", showItems);
        return intent;
    }

    /** After an item was added: the same as {@link #newIntent(Context, boolean)} with added. */
    public static Intent newAddedIntent(Context context, boolean added) {
        return newIntent(context, added);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dalnora);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> mDrawerLayout.openDrawer(GravityCompat.START));
        mDrawerRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A restored tabs fragment gets the model again; a new one starts on the item list.
        TabsFragment tabsFragment = FragmentHelper.findFragment(getSupportFragmentManager(), TabsFragment.class);
        if (tabsFragment == null) {
            tabsFragment = TabsFragment.newInstance(0);
            tabsFragment.itemRegistry = dalnoraManager;
            FragmentHelper.addFragment(this, tabsFragment);
        } else {
            tabsFragment.itemRegistry = dalnoraManager;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        TabsFragment tabsFragment = FragmentHelper.findFragment(getSupportFragmentManager(), TabsFragment.class);
        if (tabsFragment != null && intent.getBooleanExtra("extra_show_items", false)) {
            // Already on the list: scroll it to the top instead.
            if (!tabsFragment.selectTab(0)) {
                tabsFragment.refreshItemsList();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public String getScreenName() {
        return "Dalnora";
    }
}
