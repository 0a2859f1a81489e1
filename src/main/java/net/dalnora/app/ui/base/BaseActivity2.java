package net.dalnora.app.ui.base;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that set their own toolbar as action bar: {@link #setupToolbar()} turns on
 * its up arrow, which then goes back as the system back action does.
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    /** Shows the up arrow on the action bar; call after setSupportActionBar. */
    protected void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Name of this screen as reported to analytics; by default the class's simple name. */
    public String getScreenName() {
        return getClass().getSimpleName();
    }
}
