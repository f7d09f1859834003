/*
 * Builds the photo mode screen. onCreateView inflates the layout and caches the rows, four radios,
 * four labels and the image button in public fields, and onViewCreated uses those fields, so it
 * must run after onCreateView. onViewCreated records the night mode in StartActivity.nightMode,
 * adjusts the window, asks AdManager to load a native ad into the ad views, and highlights the
 * pair matching the static HomeActivity.photoMode. It then gives each row, each radio and the
 * image button a PhotoModeClickListener with a fixed index. That listener writes photoMode back
 * and restyles these same fields, and a BackKeyListener is set on the root view.
 */
package app.camera.mode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.AdManager;
import androidx.fragment.app.Fragment;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.pridatia.best.activity.HomeActivity;
import com.pridatia.best.activity.StartActivity;
import input.BackKeyListener;
import app.support.CommonUtils;
import ui.ModeViewStyler;

public class PhotoModeFragment extends Fragment {
    /**
     * The row numbers follow the lookup order, not the mode each row selects. For example,
     * layoutMode2 is wired to index 0 and so selects mode 5.
     */
    public LinearLayout layoutMode1;
    public LinearLayout layoutMode2;
    public LinearLayout layoutMode3;
    public LinearLayout layoutMode4;

    /**
     * Each radio is named by the HomeActivity.photoMode value it stands for: 0, 3, 5 or 10.
     */
    public RadioButton radioMode0;
    public RadioButton radioMode3;
    public RadioButton radioMode5;
    public RadioButton radioMode10;

    /**
     * Each label pairs with the radio of the same suffix, and every restyle touches a radio and
     * its label together.
     */
    public TextView labelMode0;
    public TextView labelMode10;
    public TextView labelMode3;
    public TextView labelMode5;
    /**
     * Given index 8, so a tap on it takes the listener's default branch and leaves the screen.
     */
    public ImageView imageButton;
    public FrameLayout shimmerContainer;
    public View rootView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {

        // attachToRoot is false, so the returned view is not yet added to container.
        rootView = inflater.inflate(2131558576, container, false);

        // Each lookup assumes the id exists in this layout. A missing id leaves the field null,
        // and the failure only shows later, in onViewCreated or on a tap.
        layoutMode2 = rootView.findViewById(2131362212);
        layoutMode3 = rootView.findViewById(2131362211);
        layoutMode1 = rootView.findViewById(2131362213);
        layoutMode4 = rootView.findViewById(2131362214);

        radioMode0 = rootView.findViewById(2131362362);
        shimmerContainer = rootView.findViewById(2131361871);
        ShimmerFrameLayout shimmerLayout = rootView.findViewById(2131361872);
        labelMode5 = rootView.findViewById(2131362548);
        labelMode0 = rootView.findViewById(2131362554);
        labelMode10 = rootView.findViewById(2131362549);
        labelMode3 = rootView.findViewById(2131362551);
        RadioGroup radioGroup = rootView.findViewById(2131362357);

        radioMode5 = rootView.findViewById(2131362360);
        radioMode10 = rootView.findViewById(2131362359);
        radioMode3 = rootView.findViewById(2131362361);

        imageButton = rootView.findViewById(2131362177);


        return rootView;
    }

    @Override
    public final void onViewCreated(View view) {
        // Masks uiMode down to its night bits and stores them in a static field of StartActivity.
        // The stored value is compared with UI_MODE_NIGHT_YES just below.
        StartActivity.nightMode = getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;

        CommonUtils.applyBarColors(requireActivity().getWindow().getDecorView(), requireActivity(), 2131099712);
        if (StartActivity.nightMode == android.content.res.Configuration.UI_MODE_NIGHT_YES) {


            // Passing zero replaces all system UI flags, so in night mode any flags the decor view
            // carries at this point are cleared. In day mode they are kept.
            requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        }
        // The shimmer and frame are looked up again from view by the same ids used in onCreateView.
        // The photo screen passes true as the last argument, and the video screen passes false.
        AdManager.getInstance(requireActivity()).loadNative((ShimmerFrameLayout) view.findViewById(2131361872), (FrameLayout) view.findViewById(2131361871), (RelativeLayout) view.findViewById(2131361893), true);

        // Highlight the currently selected mode
        switch (HomeActivity.photoMode) {
            // A photoMode outside 0, 3, 5 and 10 matches no case, so no pair starts checked or
            // highlighted. The other three pairs are not restyled here and keep their look from
            // the layout.
            case 0:
                ModeViewStyler.styleRadio(PhotoModeFragment.this, 2131100477, radioMode0);
                ModeViewStyler.styleLabel(PhotoModeFragment.this, 2131100477, labelMode0);
                radioMode0.setChecked(true);
                break;
            case 3:
                ModeViewStyler.styleRadio(PhotoModeFragment.this, 2131100477, radioMode3);
                ModeViewStyler.styleLabel(PhotoModeFragment.this, 2131100477, labelMode3);
                radioMode3.setChecked(true);
                break;
            case 5:
                ModeViewStyler.styleRadio(PhotoModeFragment.this, 2131100477, radioMode5);
                ModeViewStyler.styleLabel(PhotoModeFragment.this, 2131100477, labelMode5);
                radioMode5.setChecked(true);
                break;
            case 10:
                ModeViewStyler.styleRadio(PhotoModeFragment.this, 2131100477, radioMode10);
                ModeViewStyler.styleLabel(PhotoModeFragment.this, 2131100477, labelMode10);
                radioMode10.setChecked(true);
                break;
        }


        // Indices 0–3 go to the rows in this order: layoutMode2, layoutMode1, layoutMode3 and then
        // layoutMode4. This gives modes 5, 3, 10 and 0.
        layoutMode2.setOnClickListener(new PhotoModeClickListener(PhotoModeFragment.this, 0));

        layoutMode1.setOnClickListener(new PhotoModeClickListener(PhotoModeFragment.this, 1));

        layoutMode3.setOnClickListener(new PhotoModeClickListener(PhotoModeFragment.this, 2));

        layoutMode4.setOnClickListener(new PhotoModeClickListener(PhotoModeFragment.this, 3));

        // The radios get indices 4–7, and each stores the mode its own name gives. For example,
        // radioMode10 with index 5 stores 10.
        radioMode5.setOnClickListener(new PhotoModeClickListener(PhotoModeFragment.this, 4));

        radioMode10.setOnClickListener(new PhotoModeClickListener(PhotoModeFragment.this, 5));

        radioMode3.setOnClickListener(new PhotoModeClickListener(PhotoModeFragment.this, 6));

        radioMode0.setOnClickListener(new PhotoModeClickListener(PhotoModeFragment.this, 7));

        imageButton.setOnClickListener(new PhotoModeClickListener(PhotoModeFragment.this, 8));

        // The root must be focusable in touch mode and hold focus, because a view's OnKeyListener
        // only receives key events while that view has focus.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The 1 is handed to BackKeyListener together with this fragment; VideoModeFragment passes
        // 2 instead.
        view.setOnKeyListener(new BackKeyListener(PhotoModeFragment.this, 1));
    }
}
