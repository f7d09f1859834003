/*
 * Binds a 2D texture to a texture unit and sets a sampler uniform to that unit's index. The unit
 * and index must match, e.g. GL_TEXTURE1 with 1.
 */
package util;

import android.opengl.GLES20;

/**
 * GL texture binding helper.
 */
public class BillingCache {
    public static void bindTexture(int textureId, int textureUnit, int uniformLocation, int unitIndex) {
        GLES20.glActiveTexture(textureUnit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(uniformLocation, unitIndex);
    }
}
