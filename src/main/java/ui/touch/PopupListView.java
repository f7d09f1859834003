package ui.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/** A popup's list that follows a touch gesture forwarded from the view that opened it. */
public class PopupListView extends ListView {
    private View pressedRow;

    public PopupListView(Context context) {
        super(context);
    }

    /** Highlights the row under the pointer; UP over a row clicks it. False ends forwarding. */
    public boolean onForwardedEvent(MotionEvent event, int activePointerId) {
        int index = event.findPointerIndex(activePointerId);
        int action = event.getActionMasked();
        if (index < 0 || action == MotionEvent.ACTION_CANCEL) {
            setPressedRow(null);
            return false;
        }
        int position = pointToPosition((int) event.getX(index), (int) event.getY(index));
        View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        if (action != MotionEvent.ACTION_UP) {
            setPressedRow(row);
            return true;
        }
        setPressedRow(null);
        if (row == null) {
            return false;
        }
        performItemClick(row, position, getItemIdAtPosition(position));
        return true;
    }

    private void setPressedRow(View row) {
        if (pressedRow != null) {
            pressedRow.setPressed(false);
        }
        pressedRow = row;
        if (row != null) {
            row.setPressed(true);
        }
    }
}
