/*
 * Fragment showing four timer choices, each a row with a radio and a label, plus a native ad and a
 * back control. The fixed DELAYS and LABELS arrays map a choice index to seconds and text. pick
 * writes the delay into HomeActivity's static field, the preferences and the on-screen controls,
 * then highlight repaints every row from that field. close pops the fragment and restores the home
 * layout.
 */
package app.camera.mode;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.AdManager;
import androidx.fragment.app.Fragment;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.pridatia.best.R;
import com.pridatia.best.activity.HomeActivity;
import com.pridatia.best.activity.StartActivity;
import input.BackKeyListener;
import app.support.CommonUtils;
import ui.ModeViewStyler;
import util.PreferenceHelper;

/**
 * Timer picker, opened from the settings panel's timer row. A pick sets HomeActivity.timerDelay
 * and saves it as the timer button does.
 */
public class SettingsFragment extends Fragment {
    /**
     * Parallel to LABELS and to the row, radio and label id arrays below: index i means DELAYS[i]
     * seconds, with 0 as off.
     */
    private static final int[] DELAYS = {0, 3, 5, 10};
    private static final String[] LABELS = {"OFF", "3 Sec", "5 Sec", "10 Sec"};
    private final RadioButton[] radios = new RadioButton[4];
    private final TextView[] labels = new TextView[4];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_timer, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        // The night-mode bits of the current configuration are stored in StartActivity's static
        // field before the check below reads them.
        StartActivity.nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        CommonUtils.applyBarColors(requireActivity().getWindow().getDecorView(), requireActivity(), 2131099712);
        if (StartActivity.nightMode == Configuration.UI_MODE_NIGHT_YES) {
            requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        AdManager.getInstance(requireActivity()).loadNative((ShimmerFrameLayout) view.findViewById(2131361872), (FrameLayout) view.findViewById(2131361871), (RelativeLayout) view.findViewById(2131361893), false);
        int[] rows = {R.id.timer_row_mode0, R.id.timer_row_mode3, R.id.timer_row_mode5, R.id.timer_row_mode10};
        int[] radioIds = {R.id.timer_radio_mode0, R.id.timer_radio_mode3, R.id.timer_radio_mode5, R.id.timer_radio_mode10};
        int[] labelIds = {R.id.timer_label_mode0, R.id.timer_label_mode3, R.id.timer_label_mode5, R.id.timer_label_mode10};
        // index copies i because the anonymous listener may only capture an effectively final
        // local.
        for (int i = 0; i < 4; i++) {
            int index = i;
            radios[i] = view.findViewById(radioIds[i]);
            labels[i] = view.findViewById(labelIds[i]);
            View.OnClickListener pickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(index);
                }
            };
            radios[i].setOnClickListener(pickListener);
            // Row and radio share one listener, so a tap on either picks the same delay.
            view.findViewById(rows[i]).setOnClickListener(pickListener);
        }
        highlight();
        view.findViewById(R.id.timer_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new BackKeyListener(this, 3));
    }

    /** Exactly the current delay's radio checked, it and its label in the selected colour. */
    private void highlight() {
        for (int i = 0; i < 4; i++) {
            // A timerDelay that is not in DELAYS leaves every radio unchecked.
            boolean selected = DELAYS[i] == HomeActivity.timerDelay;
            int color = selected ? 2131100477 : 2131099754;
            radios[i].setChecked(selected);
            ModeViewStyler.styleRadio(this, color, radios[i]);
            ModeViewStyler.styleLabel(this, color, labels[i]);
        }
    }

    private void pick(int index) {
        // Example: index 2 sets delay 5, stores 5 under "delay" and "5S" under "timersize", and
        // shows "5 Sec" in both timer texts; index 0 stores "OFF" instead.
        int delay = DELAYS[index];
        HomeActivity.timerDelay = delay;
        PreferenceHelper.getPreferences(requireActivity()).edit().putInt("delay", delay).apply();
        CommonUtils.saveStringPref(requireActivity(), "timersize", delay == 0 ? "OFF" : delay + "S");
        HomeActivity.timerButton.setImageResource(HomeActivity.timerIcon(delay));
        HomeActivity.timerSizeText.setText(LABELS[index]);
        HomeActivity.timerSizeLabel.setText(LABELS[index]);
        // Repainting from the new static value moves the check to the picked row.
        highlight();
    }

    /** Leaves the picker as the size pickers' back image does. */
    public void close() {
        // Popping is skipped when the back stack is empty; the home views below are restored
        // either way.
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStackImmediate();
        }
        CommonUtils.applyBarColors(requireActivity().getWindow().getDecorView(), requireActivity(), 2131099717);
        requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // The home layout comes back while the fragment container and its background are hidden.
        HomeActivity.mainLayout.setVisibility(View.VISIBLE);
        HomeActivity.fragmentContainer.setVisibility(View.GONE);
        HomeActivity.fragmentBackground.setVisibility(View.GONE);
    }
}
