/*
 * Pixel functions over Android bitmaps. Most effects build a 12-value colour matrix, through
 * scale, saturation or a literal, and pass it to matrix. A few use a 3x3 kernel through convolve,
 * and the rest map each pixel directly. All of them read an ARGB array with pixels and build a new
 * bitmap from it with make, so the source bitmap is never written.
 */
package app.editor.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The editor's image effects and its network check. Every effect returns a new bitmap of the
 * input's size and keeps each pixel's alpha.
 */
public class Effects {

    /** True while the active network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static int clamp(float v) {
        // Rounds a channel value and limits it to 0..255; for example 300.4 gives 255, -12 gives 0
        // and 127.6 gives 128.
        return v < 0 ? 0 : v > 255 ? 255 : Math.round(v);
    }

    private static int[] pixels(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        // Copies the whole image into one array, one int per pixel, row by row.
        int[] p = new int[w * h];
        src.getPixels(p, 0, w, 0, 0, w, h);
        return p;
    }

    private static Bitmap make(Bitmap src, int[] p) {
        int w = src.getWidth(), h = src.getHeight();
        // The output is always ARGB_8888 at the source's width and height, whatever the source
        // config.
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(p, 0, w, 0, 0, w, h);
        return out;
    }

    /** Applies a 3x4 colour matrix (rows r, g, b: three factors and an offset) to every pixel. */
    private static Bitmap matrix(Bitmap src, float[] m) {
        int[] p = pixels(src);
        for (int i = 0; i < p.length; i++) {
            // Every new channel is computed from the pixel's original r, g and b, never from a
            // channel already rewritten in this pass.
            int c = p[i], r = Color.red(c), g = Color.green(c), b = Color.blue(c);
            p[i] = Color.argb(Color.alpha(c),
                    clamp(m[0] * r + m[1] * g + m[2] * b + m[3]),
                    clamp(m[4] * r + m[5] * g + m[6] * b + m[7]),
                    clamp(m[8] * r + m[9] * g + m[10] * b + m[11]));
        }
        return make(src, p);
    }

    /** Convolves each colour channel with a 3x3 kernel plus an offset; edges are clamped. */
    private static Bitmap convolve(Bitmap src, float[] k, float offset) {
        int w = src.getWidth(), h = src.getHeight();
        int[] p = pixels(src), out = new int[p.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Starting each sum at offset is how emboss centres its output on 128.
                float r = offset, g = offset, b = offset;
                for (int j = 0; j < 9; j++) {
                    // j walks the kernel row by row: j % 3 - 1 and j / 3 - 1 give offsets from -1
                    // to 1. Clamping repeats the edge pixels; for example, at x = 0 the left
                    // column reads x = 0 again.
                    int xx = Math.min(w - 1, Math.max(0, x + j % 3 - 1));
                    int yy = Math.min(h - 1, Math.max(0, y + j / 3 - 1));
                    // Reads only the unmodified source array and writes to a separate output
                    // array, so results never feed into later pixels.
                    int c = p[yy * w + xx];
                    r += k[j] * Color.red(c);
                    g += k[j] * Color.green(c);
                    b += k[j] * Color.blue(c);
                }
                out[y * w + x] = Color.argb(Color.alpha(p[y * w + x]), clamp(r), clamp(g), clamp(b));
            }
        }
        return make(src, out);
    }

    private static float[] scale(float r, float g, float b, float offset) {
        // A diagonal matrix: each channel is scaled by its own factor, plus the same offset on all
        // three.
        return new float[]{r, 0, 0, offset, 0, g, 0, offset, 0, 0, b, offset};
    }

    private static float[] saturation(float s) {
        // The luma weights 0.299, 0.587 and 0.114 are scaled by 1 - s. s = 0 gives plain luma in
        // every channel (grey), s = 1 gives the identity, and s = 2 pushes each channel away from
        // luma.
        float lr = 0.299f * (1 - s), lg = 0.587f * (1 - s), lb = 0.114f * (1 - s);
        return new float[]{lr + s, lg, lb, 0, lr, lg + s, lb, 0, lr, lg, lb + s, 0};
    }

    /** Sepia. */
    public static Bitmap sepia(Context context, Bitmap src) {
        // The red and green rows sum above 1 (red 1.351), so white becomes 255, 255, 239 after
        // clamping.
        return matrix(src, new float[]{0.393f, 0.769f, 0.189f, 0, 0.349f, 0.686f, 0.168f, 0, 0.272f, 0.534f, 0.131f, 0});
    }

    /** Greyscale (luma). */
    public static Bitmap greyscale(Context context, Bitmap src) {
        return matrix(src, saturation(0));
    }

    /** Strengthens one channel (1 red, 2 green, 3 blue) by percent; other values leave it as is. */
    public static Bitmap boostChannel(Bitmap src, int channel, float percent) {
        // percent 50 gives a factor of 1.5 on the chosen channel; negative percents weaken it, and
        // -100 zeroes it.
        float f = 1 + percent / 100f;
        return matrix(src, scale(channel == 1 ? f : 1, channel == 2 ? f : 1, channel == 3 ? f : 1, 0));
    }

    /** Negative. */
    public static Bitmap negative(Context context, Bitmap src) {
        // Each channel becomes 255 minus its value; for example 200 gives 55.
        return matrix(src, scale(-1, -1, -1, 255));
    }

    /** Brighter: +60 on every channel. */
    public static Bitmap brighten(Context context, Bitmap src) {
        return matrix(src, scale(1, 1, 1, 60));
    }

    /** Contrast x1.5 around mid grey. */
    public static Bitmap contrast(Bitmap src) {
        // The -64 keeps 128 fixed (1.5 x 128 - 64 = 128), while 200 becomes 236 and 50 becomes 11.
        return matrix(src, scale(1.5f, 1.5f, 1.5f, -64));
    }

    /** Posterize to 4 levels per channel. */
    public static Bitmap posterize(Bitmap src) {
        int[] p = pixels(src);
        for (int i = 0; i < p.length; i++) {
            int c = p[i];
            // Shifting right by 6 buckets 0..255 into 0..3, and multiplying by 85 spreads the
            // buckets to 0, 85, 170 and 255; for example 130 >> 6 = 2 gives 170.
            p[i] = Color.argb(Color.alpha(c), (Color.red(c) >> 6) * 85, (Color.green(c) >> 6) * 85, (Color.blue(c) >> 6) * 85);
        }
        return make(src, p);
    }

    /** Saturation x2. */
    public static Bitmap saturate(Context context, Bitmap src) {
        return matrix(src, saturation(2));
    }

    /** Black and white: luma at or above 128 turns white, below turns black. */
    public static Bitmap blackAndWhite(Bitmap src) {
        int[] p = pixels(src);
        for (int i = 0; i < p.length; i++) {
            int c = p[i];
            // Pure red has a luma of 76.2 and turns black, while pure green, at 149.7, turns
            // white.
            int v = 0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c) >= 128 ? 255 : 0;
            p[i] = Color.argb(Color.alpha(c), v, v, v);
        }
        return make(src, p);
    }

    /** Swaps the red and blue channels. */
    public static Bitmap swapRedBlue(Bitmap src) {
        // The red row reads blue, the green row keeps green, and the blue row reads red.
        return matrix(src, new float[]{0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 0});
    }

    /** Sharpen. */
    public static Bitmap sharpen(Bitmap src) {
        // The weights sum to 1, so flat areas keep their colour while differences from the
        // neighbours are amplified.
        return convolve(src, new float[]{0, -1, 0, -1, 5, -1, 0, -1, 0}, 0);
    }

    /** Warm tint: red x1.2, blue x0.8. */
    public static Bitmap warm(Context context, Bitmap src) {
        return matrix(src, scale(1.2f, 1, 0.8f, 0));
    }

    /** Cool tint: red x0.8, blue x1.2. */
    public static Bitmap cool(Bitmap src) {
        return matrix(src, scale(0.8f, 1, 1.2f, 0));
    }

    /** Moves every pixel halfway toward the colour given. */
    public static Bitmap tint(Bitmap src, int color) {
        // Each channel becomes half the pixel plus half the colour; for example, red 200 tinted
        // with red 0 becomes 100.
        float r = Color.red(color) / 2f, g = Color.green(color) / 2f, b = Color.blue(color) / 2f;
        return matrix(src, new float[]{0.5f, 0, 0, r, 0, 0.5f, 0, g, 0, 0, 0.5f, b});
    }

    /** Blur: 3x3 box average. */
    public static Bitmap blur(Context context, Bitmap src) {
        // Nine equal weights of 1/9 average each pixel with its eight neighbours.
        float n = 1f / 9;
        return convolve(src, new float[]{n, n, n, n, n, n, n, n, n}, 0);
    }

    /** Faded: contrast x0.7 lifted by 40. */
    public static Bitmap fade(Context context, Bitmap src) {
        // 0.7 x value + 40 maps 0 to 40 and 255 to 218.5, which rounds to 219.
        return matrix(src, scale(0.7f, 0.7f, 0.7f, 40));
    }

    /** Solarize: channel values above 127 are inverted. */
    public static Bitmap solarize(Bitmap src) {
        int[] p = pixels(src);
        for (int i = 0; i < p.length; i++) {
            int c = p[i], r = Color.red(c), g = Color.green(c), b = Color.blue(c);
            // Each channel is folded at 127; for example 200 becomes 55 while 100 stays 100.
            p[i] = Color.argb(Color.alpha(c), r > 127 ? 255 - r : r, g > 127 ? 255 - g : g, b > 127 ? 255 - b : b);
        }
        return make(src, p);
    }

    /** Duotone: the pixel's luma scales the colour given, from black to that colour. */
    public static Bitmap duotone(Bitmap src, int color) {
        float r = Color.red(color) / 255f, g = Color.green(color) / 255f, b = Color.blue(color) / 255f;
        // All three rows use the same luma, scaled by that channel's share of the colour, so a
        // white pixel comes out as the colour itself.
        return matrix(src, new float[]{0.299f * r, 0.587f * r, 0.114f * r, 0, 0.299f * g, 0.587f * g, 0.114f * g, 0,
                0.299f * b, 0.587f * b, 0.114f * b, 0});
    }

    /** Emboss on a mid-grey base. */
    public static Bitmap emboss(Context context, Bitmap src) {
        // The kernel sums to 0, so flat areas land on 128, and brightness rising toward the bottom
        // right pushes a pixel above 128.
        return convolve(src, new float[]{-1, -1, 0, -1, 0, 1, 0, 1, 1}, 128);
    }
}
