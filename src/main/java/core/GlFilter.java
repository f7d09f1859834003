package core;

import android.content.Context;
import android.opengl.GLES20;

import app.ui.GlUtils;
import render.GlCleanup;
import shader.FrameBuffer;
import util.BillingCache;

/**
 * A filter pass: draws its input texture through the fragment shader asset it names.
 */
public abstract class GlFilter implements filter.GlUniforms {
    public final GlCleanup cleanup = new GlCleanup();
    public final String fragmentPath;
    public FrameBuffer frameBuffer;
    public int width;
    public int height;
    private final Context context;

    public GlFilter(Context context, String fragmentPath) {
        this.context = context;
        this.fragmentPath = fragmentPath;
    }

    // Asset path of a kind in a filter group; an unknown kind takes the group's first shader.
    protected static String asset(String group, String[] names, int kind) {
        return "filter/fsh/" + group + "/" + names[kind >= 0 && kind < names.length ? kind : 0] + ".glsl";
    }

    @Override
    public void init() {
        frameBuffer = new FrameBuffer(GlUtils.readAsset(context, "filter/vsh/base/simple.glsl"),
                GlUtils.readAsset(context, fragmentPath));
    }

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(int textureId) {
        onDraw(textureId);
    }

    @Override
    public void release() {
        if (frameBuffer != null) {
            frameBuffer.release();
            frameBuffer = null;
        }
    }

    public void useProgram() {
        GLES20.glUseProgram(frameBuffer.program);
    }

    // The filter's own uniforms, set while its program is in use.
    protected void setUniforms() {
    }

    public void onDraw(int previousTexture) {
        useProgram();
        setUniforms();
        BillingCache.bindTexture(previousTexture, GLES20.GL_TEXTURE0, frameBuffer.textureLocation, 0);
        GLES20.glViewport(0, 0, width, height);
        GlCleanup.draw();
    }
}
