/*
 * Builds a GPU photo filter from a fragment shader that passes each pixel through a chain of
 * lookup curves held in five extra textures. The constructor gives MultiTextureFilter the shader
 * source and the count 5, then decodes the five curve bitmaps into textureBitmaps. Each stage in
 * the shader reads a curve texture at x equal to the current channel value and y equal to 0.5, so
 * every curve is sampled along its middle row.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.R;

public class BrannanFilter extends MultiTextureFilter {

    public BrannanFilter(Context context){
        // The shader runs its stages in a fixed order: the per-channel process curve, the fixed
        // saturateMatrix, a radial blend with the blowout curve, the per-channel contrast curve, a
        // half-and-half mix with the luma curve, and then the per-channel screen curve, with alpha
        // forced to 1.0. The luma curve is looked up by weighted brightness (0.3, 0.59, 0.11). In
        // the radial blend, tc maps the coordinate to -1..1 and d is its squared length. At the
        // centre (0.5, 0.5), d is 0, smoothstep gives 0, and the blowout result is used fully. At
        // (1.0, 0.5), d is 1, smoothstep gives 1, and the texel passes through unchanged.
        super("precision lowp float;\n" +
                " varying highp vec2 textureCoordinate;\n" +
                " \n" +
                " uniform sampler2D inputImageTexture;\n" +
                " uniform sampler2D inputImageTexture2;  //process\n" +
                " uniform sampler2D inputImageTexture3;  //blowout\n" +
                " uniform sampler2D inputImageTexture4;  //contrast\n" +
                " uniform sampler2D inputImageTexture5;  //luma\n" +
                " uniform sampler2D inputImageTexture6;  //screen\n" +
                " \n" +
                " mat3 saturateMatrix = mat3(\n" +
                "                            1.105150,\n" +
                "                            -0.044850,\n" +
                "                            -0.046000,\n" +
                "                            -0.088050,\n" +
                "                            1.061950,\n" +
                "                            -0.089200,\n" +
                "                            -0.017100,\n" +
                "                            -0.017100,\n" +
                "                            1.132900);\n" +
                " \n" +
                " vec3 luma = vec3(.3, .59, .11);\n" +
                " \n" +
                " void main()\n" +
                " {\n" +
                "     \n" +
                "     vec3 texel = texture2D(inputImageTexture, textureCoordinate).rgb;\n" +
                "     \n" +
                "     vec2 lookup;\n" +
                "     lookup.y = 0.5;\n" +
                "     lookup.x = texel.r;\n" +
                "     texel.r = texture2D(inputImageTexture2, lookup).r;\n" +
                "     lookup.x = texel.g;\n" +
                "     texel.g = texture2D(inputImageTexture2, lookup).g;\n" +
                "     lookup.x = texel.b;\n" +
                "     texel.b = texture2D(inputImageTexture2, lookup).b;\n" +
                "     \n" +
                "     texel = saturateMatrix * texel;\n" +
                "     \n" +
                "     \n" +
                "     vec2 tc = (2.0 * textureCoordinate) - 1.0;\n" +
                "     float d = dot(tc, tc);\n" +
                "     vec3 sampled;\n" +
                "     lookup.y = 0.5;\n" +
                "     lookup.x = texel.r;\n" +
                "     sampled.r = texture2D(inputImageTexture3, lookup).r;\n" +
                "     lookup.x = texel.g;\n" +
                "     sampled.g = texture2D(inputImageTexture3, lookup).g;\n" +
                "     lookup.x = texel.b;\n" +
                "     sampled.b = texture2D(inputImageTexture3, lookup).b;\n" +
                "     float value = smoothstep(0.0, 1.0, d);\n" +
                "     texel = mix(sampled, texel, value);\n" +
                "     \n" +
                "     lookup.x = texel.r;\n" +
                "     texel.r = texture2D(inputImageTexture4, lookup).r;\n" +
                "     lookup.x = texel.g;\n" +
                "     texel.g = texture2D(inputImageTexture4, lookup).g;\n" +
                "     lookup.x = texel.b;\n" +
                "     texel.b = texture2D(inputImageTexture4, lookup).b;\n" +
                "     \n" +
                "     \n" +
                "     lookup.x = dot(texel, luma);\n" +
                "     texel = mix(texture2D(inputImageTexture5, lookup).rgb, texel, .5);\n" +
                "\n" +
                "     lookup.x = texel.r;\n" +
                "     texel.r = texture2D(inputImageTexture6, lookup).r;\n" +
                "     lookup.x = texel.g;\n" +
                "     texel.g = texture2D(inputImageTexture6, lookup).g;\n" +
                "     lookup.x = texel.b;\n" +
                "     texel.b = texture2D(inputImageTexture6, lookup).b;\n" +
                "     \n" +
                "     gl_FragColor = vec4(texel, 1.0);\n" +
                " }", 5);

        // Each bitmap is decoded from the app's resources. By resource name, slots 0 to 4 line up
        // with the sampler comments process, blowout, contrast, luma and screen, which belong to
        // inputImageTexture2 through inputImageTexture6.
        textureBitmaps[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.brannan_process);
        textureBitmaps[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.brannan_blowout);
        textureBitmaps[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.brannan_contrast);
        textureBitmaps[3] = BitmapFactory.decodeResource(context.getResources(), R.drawable.brannan_luma);
        textureBitmaps[4] = BitmapFactory.decodeResource(context.getResources(), R.drawable.brannan_screen);
    }
}
