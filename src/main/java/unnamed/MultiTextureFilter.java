/*
 * Extends GPUImage's single-input filter with extra image inputs for a fragment shader. Callers
 * fill textureBitmaps before initialisation; onInit uploads each bitmap to a GL texture and looks
 * up its sampler uniform, onDrawArraysPre binds them before each draw, and onDestroy deletes them.
 * The three arrays share indices, so slot i pairs a bitmap, its texture id and its uniform.
 */
package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/**
 * A filter whose textureBitmaps are bound to inputImageTexture2, inputImageTexture3, ... on
 * texture units 3 onwards; the textures are uploaded when the filter is initialised on the GL
 * thread and deleted when it is destroyed.
 */
public class MultiTextureFilter extends GPUImageFilter {
    public Bitmap[] textureBitmaps;
    public int[] textureIds;
    public int[] textureUniforms;

    public MultiTextureFilter(String fragmentShader, int textureCount) {
        super(NO_FILTER_VERTEX_SHADER, fragmentShader);
        this.textureBitmaps = new Bitmap[textureCount];
        this.textureIds = new int[textureCount];
        this.textureUniforms = new int[textureCount];
        // Every id starts as NO_TEXTURE so loadTexture creates a new texture rather than reusing
        // one.
        Arrays.fill(this.textureIds, OpenGlUtils.NO_TEXTURE);
    }

    @Override
    public void onInit() {
        super.onInit();
        for (int i = 0; i < this.textureBitmaps.length; i++) {
            // Slot i feeds the shader uniform numbered i + 2; for example, slot 0 is
            // inputImageTexture2 on texture unit 3.
            this.textureUniforms[i] = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture" + (i + 2));
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3 + i);
            this.textureIds[i] = OpenGlUtils.loadTexture(this.textureBitmaps[i], OpenGlUtils.NO_TEXTURE, false);
        }
    }

    @Override
    protected void onDrawArraysPre() {
        for (int i = 0; i < this.textureIds.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureIds[i]);
            GLES20.glUniform1i(this.textureUniforms[i], 3 + i);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(this.textureIds.length, this.textureIds, 0);
        Arrays.fill(this.textureIds, OpenGlUtils.NO_TEXTURE);
    }
}
