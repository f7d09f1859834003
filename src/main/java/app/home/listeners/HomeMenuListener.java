/*
 * Handles clicks on the home menu and settings controls, again switching on a mode fixed at
 * construction. The actions are switching between photo and video target, closing the settings
 * panel, adding a photo-mode, video-mode or settings fragment, starting the remove-ads purchase,
 * and opening the privacy policy screen. Any other mode toggles the camera switch button and
 * queues work on the presenter. It reads and writes the static ratioTarget and panel views of
 * HomeActivity, which HomeButtonListener and HomeTask also use.
 */
package app.home.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.pridatia.best.R;
import com.pridatia.best.activity.HomeActivity;
import com.pridatia.best.activity.PrivacyPolicy;

import app.camera.mode.PhotoModeFragment;
import app.camera.mode.VideoModeFragment;
import app.camera.mode.SettingsFragment;
import app.support.CommonUtils;
import ads.billing.CallbackHandler;
import billing.BillingCache;
import billing.BillingManager;
import billing.model.ProductInfo;
import app.presenter.HomePresenter;

import java.util.HashMap;

public final class HomeMenuListener implements View.OnClickListener {
	public final HomeActivity activity;

	public HomeMenuListener(HomeActivity activity, int mode) {
        this.mode = mode;
		this.activity = activity;
	}

	/**
	 * Picks the branch in onClick. Modes 6, 7 and 8 repeat the actions of 2, 3 and 4, and any
	 * value outside 0 to 9 takes the default branch.
	 */
	public final int mode;

	@Override
	public final void onClick(View view) {
        switch(mode){
            case 0:
                // A running recording is stopped before the target changes, so switching to photo
                // never leaves video recording.
                if (this.activity.isRecording) {
                    this.activity.stopRecording();
                }

                // Flips ratioTarget between 1 (video) and 0 (photo), swaps the two button icons
                // and toasts the new target. Any other ratioTarget value changes nothing here,
                // although a recording was still stopped.
                if (HomeActivity.ratioTarget == 1) {
                    this.activity.recordButton.setImageResource(2131231004);
                    this.activity.modeButton.setImageResource(2131231157);
                    HomeActivity.ratioTarget = 0;
                    Toast.makeText(this.activity.getApplicationContext(), "Camera", Toast.LENGTH_SHORT).show();
                } else if (HomeActivity.ratioTarget == 0) {
                    this.activity.recordButton.setImageResource(2131231157);
                    this.activity.modeButton.setImageResource(2131231004);
                    HomeActivity.ratioTarget = 1;
                    Toast.makeText(this.activity.getApplicationContext(), "Video", Toast.LENGTH_SHORT).show();
                }

                break;
            case 1:
                // Reverses what HomeButtonListener mode 1 does when opening the panel: bars go
                // back to transparent and the main panel replaces the settings panel.
                CommonUtils.applyBarColors(this.activity.getWindow().getDecorView(), this.activity, R.color.transparent);
                this.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                HomeActivity.settingsPanel.setVisibility(View.GONE);
                HomeActivity.mainPanel.setVisibility(View.VISIBLE);
                break;
            case 2: {
                // frameContainer is shown first. The fragment is then created by class name with
                // Fragment.instantiate, which needs a public no-argument constructor, and added in
                // a transaction on the activity's support fragment manager.
                HomeActivity.frameContainer.setVisibility(View.VISIBLE);
                PhotoModeFragment photoFragment = (PhotoModeFragment) Fragment.instantiate(this.activity, PhotoModeFragment.class.getName());
                FragmentManager fragmentManager = this.activity.mFragments.getSupportFragmentManager();
                androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
                transaction.add(photoFragment);
                // commitInternal(false) commits without allowing state loss, so, like commit(), it
                // throws if the activity's state has already been saved.
                transaction.commitInternal(false);
                break;
            }
            case 3: {
                // Modes 3 and 7 do the same with VideoModeFragment, and modes 4 and 8 with
                // SettingsFragment. Each click adds a new instance.
                HomeActivity.frameContainer.setVisibility(View.VISIBLE);
                VideoModeFragment videoFragment = (VideoModeFragment) Fragment.instantiate(this.activity, VideoModeFragment.class.getName());
                FragmentManager fragmentManager = this.activity.mFragments.getSupportFragmentManager();
                androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
                transaction.add(videoFragment);
                transaction.commitInternal(false);
                break;
            }
            case 4: {
                HomeActivity.frameContainer.setVisibility(View.VISIBLE);
                SettingsFragment settingsFragment = (SettingsFragment) Fragment.instantiate(this.activity, SettingsFragment.class.getName());
                FragmentManager fragmentManager = this.activity.mFragments.getSupportFragmentManager();
                androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
                transaction.add(settingsFragment);
                transaction.commitInternal(false);
                break;
            }
            case 5: {
                // Starts the purchase the same way as HomeButtonListener mode 2, except the ad
                // container isn't emptied first. Results go to a CallbackHandler built from this
                // listener with code 13.
                HashMap products = BillingCache.products;
                if (products != null) {
                    ProductInfo product = (ProductInfo) products.get("buy_remove_ads");
                    if (product != null && !TextUtils.isEmpty(product.productId)) {
                        BillingManager.launchPurchaseFlow(this.activity, product, new CallbackHandler(this, 13));
                    } else {
                        Toast.makeText(this.activity, 2131951781, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 6: {
                HomeActivity.frameContainer.setVisibility(View.VISIBLE);
                PhotoModeFragment photoFragment = (PhotoModeFragment) Fragment.instantiate(this.activity, PhotoModeFragment.class.getName());
                FragmentManager fragmentManager = this.activity.mFragments.getSupportFragmentManager();
                androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
                transaction.add(photoFragment);
                transaction.commitInternal(false);
                break;
            }
            case 7: {
                HomeActivity.frameContainer.setVisibility(View.VISIBLE);
                VideoModeFragment videoFragment = (VideoModeFragment) Fragment.instantiate(this.activity, VideoModeFragment.class.getName());
                FragmentManager fragmentManager = this.activity.mFragments.getSupportFragmentManager();
                androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
                transaction.add(videoFragment);
                transaction.commitInternal(false);
                break;
            }
            case 8: {
                HomeActivity.frameContainer.setVisibility(View.VISIBLE);
                SettingsFragment settingsFragment = (SettingsFragment) Fragment.instantiate(this.activity, SettingsFragment.class.getName());
                FragmentManager fragmentManager = this.activity.mFragments.getSupportFragmentManager();
                androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
                transaction.add(settingsFragment);
                transaction.commitInternal(false);
                break;
            }
            case 9:
                this.activity.startActivity(new Intent(this.activity.getApplicationContext(), PrivacyPolicy.class));
                // The settings panel closes as the policy screen starts, so the main panel is the
                // one left showing.
                HomeActivity.settingsPanel.setVisibility(View.GONE);
                HomeActivity.mainPanel.setVisibility(View.VISIBLE);
                break;
            default:
                // Default toggles switchCameraButton's selected state and queues the follow-up on the
                // presenter's event queue instead of running it here.
                this.activity.switchCameraButton.setSelected(!this.activity.switchCameraButton.isSelected());
                HomePresenter presenter = this.activity.renderContext.presenter;

                app.support.AppRunnable task = new app.support.AppRunnable(presenter, 28);
                presenter.eventQueue.enqueue(task);

        }



    }
}
