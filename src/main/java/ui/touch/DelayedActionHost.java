/*
 * Something that runs an action, with or without animation, or its default action.
 */
package ui.touch;

public interface DelayedActionHost {
    void runAction(boolean animate);

    void runDefaultAction();
}
