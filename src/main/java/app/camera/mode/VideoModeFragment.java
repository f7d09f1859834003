/*
 * Builds the video mode screen. onCreateView inflates its layout and caches the four rows, four
 * radios, four labels and image button in public fields, and onViewCreated uses those fields, so
 * it must run after onCreateView. onViewCreated stores the night mode in StartActivity.nightMode,
 * adjusts the window, and asks AdManager for a native ad. It highlights the pair matching the
 * static HomeActivity.videoMode. It then gives each row, each radio and the image button a
 * VideoModeClickListener with a fixed index, and sets a BackKeyListener on the root view.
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

public class VideoModeFragment extends Fragment {
    /**
     * Unlike the photo screen, each row number equals its listener index: layoutMode0 to
     * layoutMode3 get indices 0–3, giving modes 5, 3, 10 and 0.
     */
    public LinearLayout layoutMode0;
    public LinearLayout layoutMode1;
    public LinearLayout layoutMode2;
    public LinearLayout layoutMode3;

    /**
     * Each radio is named by the HomeActivity.videoMode value it stands for.
     */
    public RadioButton radioMode0;
    public RadioButton radioMode3;
    public RadioButton radioMode5;
    public RadioButton radioMode10;

    /**
     * Each label pairs with the radio of the same suffix, and the listener always restyles a pair
     * together.
     */
    public TextView labelMode0;
    public TextView labelMode10;
    public TextView labelMode3;
    public TextView labelMode5;
    public FrameLayout shimmerContainer;
    public View rootView;
    /**
     * Given index 8, so a tap on it runs the listener's default branch and leaves the screen.
     */
    public ImageView imageButton;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {

        // attachToRoot is false, so the view is returned without being added to container.
        rootView = inflater.inflate(2131558577, container, false);

        // A missing id leaves the field null. The failure only shows later, in onViewCreated or
        // when a tap reaches the listener.
        layoutMode2 = rootView.findViewById(2131362215);
        layoutMode1 = rootView.findViewById(2131362217);
        layoutMode0 = rootView.findViewById(2131362216);
        layoutMode3 = rootView.findViewById(2131362218);
        labelMode0=rootView.findViewById(2131362565);
        labelMode10=rootView.findViewById(2131362561);
        labelMode3=rootView.findViewById(2131362563);
        labelMode5=rootView.findViewById(2131362560);
        shimmerContainer = rootView.findViewById(2131361871);
        ShimmerFrameLayout shimmerLayout = rootView.findViewById(2131361872);
        // Looked up with 2131362176, while the photo layout's image button uses 2131362177.
        imageButton = rootView.findViewById(2131362176);

        radioMode3 = rootView.findViewById(2131362365);
        radioMode10 = rootView.findViewById(2131362363);
        radioMode5 = rootView.findViewById(2131362364);
        radioMode0 = rootView.findViewById(2131362366);

        return rootView;
    }

    @Override
    public final void onViewCreated(View view) {
        // Keeps only the night bits of uiMode and stores them in a static field of StartActivity.
        // The value is then compared with UI_MODE_NIGHT_YES.
        StartActivity.nightMode = getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;

        CommonUtils.applyBarColors(requireActivity().getWindow().getDecorView(), requireActivity(), 2131099712);
        if (StartActivity.nightMode == android.content.res.Configuration.UI_MODE_NIGHT_YES) {


            // Zero replaces all system UI flags, so in night mode any flags on the decor view are
            // cleared; in day mode they are left as they are.
            requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        }
        // The RelativeLayout with id 2131361893 is not cached in a field and is looked up only
        // here.
        AdManager.getInstance(requireActivity()).loadNative((ShimmerFrameLayout) view.findViewById(2131361872), (FrameLayout) view.findViewById(2131361871), (RelativeLayout) view.findViewById(2131361893), false);


        // Highlight the currently selected mode
        switch (HomeActivity.videoMode) {
            // A videoMode outside 0, 3, 5 and 10 matches no case, so nothing starts checked or
            // highlighted. The unselected pairs are not restyled and keep their layout look.
            case 0:
                ModeViewStyler.styleVideoRadio(VideoModeFragment.this, 2131100477, radioMode0);
                ModeViewStyler.styleVideoLabel(VideoModeFragment.this, 2131100477, labelMode0);
                radioMode0.setChecked(true);
                break;
            case 3:
                ModeViewStyler.styleVideoRadio(VideoModeFragment.this, 2131100477, radioMode3);
                ModeViewStyler.styleVideoLabel(VideoModeFragment.this, 2131100477, labelMode3);
                radioMode3.setChecked(true);
                break;
            case 5:
                ModeViewStyler.styleVideoRadio(VideoModeFragment.this, 2131100477, radioMode5);
                ModeViewStyler.styleVideoLabel(VideoModeFragment.this, 2131100477, labelMode5);
                radioMode5.setChecked(true);
                break;
            case 10:
                ModeViewStyler.styleVideoRadio(VideoModeFragment.this, 2131100477, radioMode10);
                ModeViewStyler.styleVideoLabel(VideoModeFragment.this, 2131100477, labelMode10);
                radioMode10.setChecked(true);
                break;
        }


        // Each row index matches a listener case: 0 stores 5, 1 stores 3, 2 stores 10 and 3 stores
        // 0.
        layoutMode0.setOnClickListener(new VideoModeClickListener(VideoModeFragment.this, 0));

        layoutMode1.setOnClickListener(new VideoModeClickListener(VideoModeFragment.this, 1));

        layoutMode2.setOnClickListener(new VideoModeClickListener(VideoModeFragment.this, 2));

        layoutMode3.setOnClickListener(new VideoModeClickListener(VideoModeFragment.this, 3));
        // The radios get indices 4–7, so each one stores the mode named by its own field.
        radioMode5.setOnClickListener(new VideoModeClickListener(VideoModeFragment.this, 4));
        radioMode10.setOnClickListener(new VideoModeClickListener(VideoModeFragment.this, 5));
        radioMode3.setOnClickListener(new VideoModeClickListener(VideoModeFragment.this, 6));
        radioMode0.setOnClickListener(new VideoModeClickListener(VideoModeFragment.this, 7));
        imageButton.setOnClickListener(new VideoModeClickListener(VideoModeFragment.this, 8));

        // The root must be focusable in touch mode and hold focus, because an OnKeyListener only
        // gets key events while its view is focused.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The 2 is handed to BackKeyListener together with this fragment; PhotoModeFragment passes
        // 1 instead.
        view.setOnKeyListener(new BackKeyListener(VideoModeFragment.this, 2));
    }
}
