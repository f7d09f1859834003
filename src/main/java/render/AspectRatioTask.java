package render;

import ads.billing.CallbackHandler;

import com.pridatia.best.essentialGL.GLRootView;

/**
 * Runnable posted to the UI thread; kind 2 gives the GL view the camera preview's aspect (width:height on
 * screen).
 */
public final class AspectRatioTask implements Runnable {
    public final int width;
    public final int height;
    public final int kind;
    public final Object holder;

    public AspectRatioTask(int width, int height, int kind, Object holder) {
        this.width = width;
        this.height = height;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            RenderContext context = (RenderContext) ((CallbackHandler) holder).delegate;
            ((GLRootView) context.rootView).setAspectRatio(width, height);
        }
    }
}
