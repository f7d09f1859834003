// Stand-in for androidx.appcompat.app.ActionBar; onDestroy() releases a replaced bar.
package androidx.appcompat.app;

public abstract class ActionBar {
    public void onDestroy() {
    }
}
