package app.ui;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

abstract public class GlUtils {
    /**
     * Simple util to check for GL errors.
     */
    public static void checkGlError(String op) {
        // The RuntimeException is caught by the same try, so GL errors are only printed and never
        // reach the caller.
        try {
            int error = GLES20.glGetError();
            if (error != GLES20.GL_NO_ERROR) {
                String msg = op + ": glError " + error;
                throw new RuntimeException(msg);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Texture coordinates that correspond to vertex coordinates.
     */
    public static final float[] TEXTURE_COORDS = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f};

    public static void showWithAnimation(View view, Context context, int animId, int visibility) {
        // Clears any running animation before the visibility change so it cannot override the new
        // state.
        view.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(context, animId);
        view.setVisibility(visibility);
        view.startAnimation(anim);
    }

    public static int loadShader(int type, String shaderCode) {
        // Returns 0 when creation or compilation fails. A failed shader is deleted so its handle
        // is not left behind.
        int shader = GLES20.glCreateShader(type);
        // If the shader creation indicate success.
        if (shader != 0) {
            GLES20.glShaderSource(shader, shaderCode);
            GLES20.glCompileShader(shader);

            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                GLES20.glDeleteShader(shader);
                shader = 0;
            }

        }
        return shader;
    }

    /**
     * Iterates over the given preview sizes without acting on them.
     *
     * @param sizes List of preview sizes.
     */
    public static void checkPreviewSizes(List<Camera.Size> sizes) {
        if (sizes == null) return;
        for (Camera.Size size : sizes) {
        }
    }

    /**
     * Read asset from application's asset directory.
     *
     * @param context Current context.
     * @param file    Path to an asset.
     * @return Returns string content of an asset, or null if it could not be read.
     */
    public static String readAsset(Context context, String file) {
        String result = null;
        InputStream is = null;
        try {
            is = context.getResources().getAssets().open(file);

        } catch (IOException e) {
            e.printStackTrace();
        }
        if (is != null) {
            try {
                // Uses the default charset. Lines are rejoined with "\n", so the result always
                // ends in a newline and carriage returns are dropped. Returns null if the asset
                // cannot be opened or read.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder sb = new StringBuilder();
                String str;
                while ((str = reader.readLine()) != null) {
                    sb.append(str).append("\n");
                }
                reader.close();
                result = sb.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;

    }
}
