/*
 * Hosts the named-locations screens: it sets up the toolbar and title, shows the list fragment,
 * and acts as that fragment's listener. When the list reports a choice, it swaps in the settings
 * fragment for an existing entry or for a new one. The list fragment's onAttach throws unless its
 * activity implements the listener interface, which this class does.
 */
package net.dalnora.app.ui.namedlocations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.dalnora.app.R;

import net.dalnora.app.util.ToolbarHelper;
import net.dalnora.app.ui.base.BaseActivity;
import net.dalnora.app.ui.util.FragmentHelper;

public class NamedLocationsActivity extends BaseActivity implements NamedLocationsFragment.OnNamedLocationsFragmentListener {
    @BindView(R.id.toolbar) Toolbar mToolbar;

    public static Intent createIntent(Context context) {
        return new Intent(context, NamedLocationsActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        // Binding needs the inflated layout, so it follows setContentView; mToolbar stays null
        // until this call.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        setupActionBar();

        ToolbarHelper.setTitle(this, R.string.NamedLocations_ScreenTitle);

        // The list fragment is added only when FragmentHelper.hasFragment reports none for this
        // activity.
        if (!FragmentHelper.hasFragment(this)) {
            FragmentHelper.showFragment(this, NamedLocationsFragment.newInstance());
        }
    }

    @Override
    public void onNamedLocationSelected(int position) {
        // position is an index into dalnoraManager's named locations, and the settings fragment
        // reads that entry.
        FragmentHelper.showFragment(this, NamedLocationsSettingsFragment.newInstance(position), 0, true);
    }

    @Override
    public void onAddNamedLocationRequested() {
        // -1 opens the settings screen for a new named location
        FragmentHelper.showFragment(this, NamedLocationsSettingsFragment.newInstance(-1), 0, true);
    }

    @Override
    public String getScreenName() {
        return "NamedLocations";
    }
}
