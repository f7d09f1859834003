/*
 * Bundles the home screen's activity, GL root view, presenter and camera controller into one
 * object passed between them. AspectRatioTask reaches the GL view through it.
 */
package render;

import android.app.Activity;

import app.camera.CameraController;
import app.presenter.HomePresenter;

import com.pridatia.best.essentialGL.GLRootView;

/**
 * Ties the home screen's camera and GL parts together; HomeActivity.renderContext holds one.
 */
public final class RenderContext {
    public final Activity context;
    public final GLRootView rootView;
    public final HomePresenter presenter;
    public final CameraController camera;

    public RenderContext(Activity context, GLRootView rootView, HomePresenter presenter, CameraController camera) {
        this.context = context;
        this.rootView = rootView;
        this.presenter = presenter;
        this.camera = camera;
    }
}
