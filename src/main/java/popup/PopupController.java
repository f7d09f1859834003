package popup;

import ui.touch.PopupListView;

/** A popup whose list can take forwarded touches. */
public interface PopupController {
    boolean isShowing();

    void dismiss();

    PopupListView getListView();
}
