/*
 * Runs one of two actions on a DelayedActionHost when posted: action 0 calls runAction(false), and
 * any other value calls runDefaultAction.
 */
package ui.touch;

public final class DelayedActionRunnable implements Runnable {

    public final int action;

    public final DelayedActionHost host;

    public DelayedActionRunnable(DelayedActionHost host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override 
    public final void run() {
        int i = this.action;
        DelayedActionHost host = this.host;
        switch (i) {
            case 0:
                host.runAction(false);
                return;
            default:
                host.runDefaultAction();
                return;
        }
    }
}
