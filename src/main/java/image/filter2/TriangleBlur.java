/*
 * Blurs the canvas with a fixed 101-pixel triangle-weighted window in two passes. The horizontal
 * pass reads canvas.pixels as rows of w entries into separate r, g and b arrays. The vertical pass
 * reads those arrays and writes back into canvas.pixels, keeping each pixel's alpha. Each pass
 * keeps a running weighted sum over a circular stack of the window's pixels, so moving the window
 * by one pixel takes a fixed number of updates instead of a full resum.
 */
package image.filter2;

import image.filter.ImageFilter;
import image.filter.PixelImage;

public class TriangleBlur implements ImageFilter {
    final static int radius = 101;

    public TriangleBlur(int amount) {
    }

    @Override
    public PixelImage apply(PixelImage canvas) {
        int w = canvas.bitmap.getWidth();
        int h = canvas.bitmap.getHeight();
        int wm = canvas.bitmap.getWidth() - 1;
        int hm = canvas.bitmap.getHeight() - 1;
        // With m 50 the weights run 1..51..1 and total 51*51 = 2601, so div is that total and
        // dv[sum] is the weighted average.
        int div = ((radius + 1) >> 1);
        div *= div;
        int[] r = new int[canvas.bitmap.getWidth() * canvas.bitmap.getHeight()];
        int[] g = new int[canvas.bitmap.getWidth() * canvas.bitmap.getHeight()];
        int[] b = new int[canvas.bitmap.getWidth() * canvas.bitmap.getHeight()];
        int[] xx = new int[Math.max(w, h)];
        // dv holds sum/div for every possible sum, up to 255 times the weight total.
        int[] dv = new int[256 * div];
        for (int i = 0; i < 256 * div; i++)
            dv[i] = (i / div);
        // Ring buffer of the window's 101 pixels, three channels each; rp marks the slot of the
        // current center pixel.
        int[][] stack = new int[radius][3];
        int yi = 0;
        int yw = 0;
        // horizontal pass
        for (int y = 0; y < h; y++) {
            int sumR = 0;
            int sumG = 0;
            int sumB = 0;
            int outSumR = 0;
            int outSumG = 0;
            int outSumB = 0;
            int inSumR = 0;
            int inSumG = 0;
            int inSumB = 0;
            int p;
            int m = (radius >> 1);
            // The window for column 0 covers positions -50..50 clamped to the row, so the first
            // pixel fills the whole left half, with weights 1 to 51.
            for (int i = -m; i <= m; i++) {
                p = canvas.pixels[yi + Math.min(wm, Math.max(i, 0))];
                int[] sis = stack[i + m];
                sis[0] = (p & 0xff0000) >> 16;
                sis[1] = (p & 0x00ff00) >> 8;
                sis[2] = (p & 0x0000ff);
                int rbs = m + 1 - Math.abs(i);
                sumR += sis[0] * rbs;
                sumG += sis[1] * rbs;
                sumB += sis[2] * rbs;
                // outSum holds the center and left half, whose weights drop by one per step; inSum
                // holds the right half, whose weights rise by one.
                if (i > 0) {
                    inSumR += sis[0];
                    inSumG += sis[1];
                    inSumB += sis[2];
                } else {
                    outSumR += sis[0];
                    outSumG += sis[1];
                    outSumB += sis[2];
                }
            }
            int rp = m;
            for (int x = 0; x < w; x++) {
                r[yi] = dv[sumR];
                g[yi] = dv[sumG];
                b[yi] = dv[sumB];
                // To slide one step, subtracting outSum lowers every left-side weight and the
                // oldest pixel then leaves outSum. The entering pixel takes its slot and joins
                // inSum, adding inSum raises every right-side weight, and the new center moves
                // from inSum to outSum.
                sumR -= outSumR;
                sumG -= outSumG;
                sumB -= outSumB;
                int[] rsis = stack[(rp - m + radius) % radius];
                outSumR -= rsis[0];
                outSumG -= rsis[1];
                outSumB -= rsis[2];
                // xx caches the clamped column of the entering pixel on the first row and reuses
                // it for all later rows.
                if (y == 0) {
                    xx[x] = Math.min(x + m + 1, wm);
                }
                p = canvas.pixels[yw + xx[x]];
                rsis[0] = (p & 0xff0000) >> 16;
                rsis[1] = (p & 0x00ff00) >> 8;
                rsis[2] = (p & 0x0000ff);
                inSumR += rsis[0];
                inSumG += rsis[1];
                inSumB += rsis[2];
                sumR += inSumR;
                sumG += inSumG;
                sumB += inSumB;
                rp++;
                rp %= radius;
                rsis = stack[(rp) % radius];
                outSumR += rsis[0];
                outSumG += rsis[1];
                outSumB += rsis[2];
                inSumR -= rsis[0];
                inSumG -= rsis[1];
                inSumB -= rsis[2];
                yi++;
            }
            yw += w;
        }

        // vertical pass
        for (int x = 0; x < w; x++) {
            int m = (radius >> 1);
            // yp starts half a window above the column, and Math.max makes rows above the top read
            // row 0.
            int yp = -m * w;
            int sumR = 0;
            int sumG = 0;
            int sumB = 0;
            int outSumR = 0;
            int outSumG = 0;
            int outSumB = 0;
            int inSumR = 0;
            int inSumG = 0;
            int inSumB = 0;
            int p;
            for (int i = -m; i <= m; i++) {
                p = x + Math.max(0, yp);
                int[] sis = stack[i + m];
                sis[0] = r[p];
                sis[1] = g[p];
                sis[2] = b[p];
                int rbs = m + 1 - Math.abs(i);
                sumR += r[p] * rbs;
                sumG += g[p] * rbs;
                sumB += b[p] * rbs;
                if (i > 0) {
                    inSumR += sis[0];
                    inSumG += sis[1];
                    inSumB += sis[2];
                } else {
                    outSumR += sis[0];
                    outSumG += sis[1];
                    outSumB += sis[2];
                }
                // Once i reaches hm, yp stops advancing, so an image shorter than the window keeps
                // reading its last row.
                if (i < hm) {
                    yp += w;
                }
            }
            yi = x;
            int rp = m;
            for (int y = 0; y < h; y++) {
                // Keeps the existing alpha byte and replaces the RGB bytes with the averages.
                canvas.pixels[yi] = (canvas.pixels[yi] & 0xff000000) | (dv[sumR] << 16) | (dv[sumG] << 8) | dv[sumB];
                sumR -= outSumR;
                sumG -= outSumG;
                sumB -= outSumB;
                int[] rsis = stack[(rp - m + radius) % radius];
                outSumR -= rsis[0];
                outSumG -= rsis[1];
                outSumB -= rsis[2];
                if (x == 0) {
                    // Like xx in the first pass, but it stores the start offset of the clamped row
                    // and is computed on the first column.
                    xx[y] = Math.min(y + m + 1, hm) * w;
                }
                p = x + xx[y];
                rsis[0] = r[p];
                rsis[1] = g[p];
                rsis[2] = b[p];

                inSumR += rsis[0];
                inSumG += rsis[1];
                inSumB += rsis[2];
                sumR += inSumR;
                sumG += inSumG;
                sumB += inSumB;
                rp++;
                rp %= radius;
                rsis = stack[rp];
                outSumR += rsis[0];
                outSumG += rsis[1];
                outSumB += rsis[2];
                inSumR -= rsis[0];
                inSumG -= rsis[1];
                inSumB -= rsis[2];
                yi += w;
            }
        }
        return canvas;
    }

}
