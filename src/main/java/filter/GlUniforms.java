package filter;

/**
 * A colour filter as the renderer drives it on the GL thread.
 */
public interface GlUniforms {
    void init();

    void setSize(int width, int height);

    void draw(int textureId);

    void release();
}
