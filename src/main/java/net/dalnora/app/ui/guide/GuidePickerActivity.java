/*
 * Presents three choices. Yes opens the add picker, no opens the device guide for a result, and
 * buy records the click and opens the shop. A successful return from the device guide under
 * request code 786 finishes this activity through finishWithResult(0). Other results go to the
 * base class. GuideHelper.update runs on every start, not just on creation.
 */
package net.dalnora.app.ui.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.OnClick;

import net.dalnora.app.R;

import net.dalnora.app.shop.purchase.PurchaseManager;
import app.social.LinkOpener;
import net.dalnora.app.ui.add.picker.AddPickerActivity;
import net.dalnora.app.ui.base.BaseActivity;
import net.dalnora.app.ui.guide.device.DeviceGuideActivity;

public class GuidePickerActivity extends BaseActivity {

    @Inject
    PurchaseManager purchaseManager;

    public static Intent createIntent(Context context) {
        return new Intent(context, GuidePickerActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_picker);
        ButterKnife.bind(this);
        LinkOpener.prepare(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GuideHelper.update(this);
    }

    @OnClick(R.id.button_yes)
    protected void onYesButtonClick() {
        startActivity(AddPickerActivity.createIntent(this, true));
    }

    @OnClick(R.id.button_no)
    protected void onNoButtonClick() {
        // The request code 786 must match the check in onActivityResult, or the guide's result is
        // never acted on here.
        startActivityForResult(DeviceGuideActivity.createIntent(this), 786);
    }

    @OnClick(R.id.button_buy_now)
    protected void onBuyButtonClick() {
        purchaseManager.onBuyClick();
        LinkOpener.openShop(this, "beginners_guide_picker");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other outcome, including RESULT_CANCELED from the guide, is handed to the base class
        // and does not finish this activity here.
        if(requestCode == 786 && resultCode == Activity.RESULT_OK) {
            finishWithResult(0);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public String getScreenName() {
        return "GuidePicker";
    }
}
