/*
 * Tints an image toward one color. The constructor turns the target color into a hue and a
 * saturation scaled by intensity, and builds a 256-entry lightness table. apply maps each pixel's
 * weighted gray level through that table, then converts hue, saturation and that lightness back to
 * RGB. Pixels are overwritten on the canvas, which is returned.
 */
package image.filter2;

import image.filter.ImageFilter;
import image.filter.PixelImage;

public class Colorize implements ImageFilter {

    public double hue, saturation;
    public double[] lookupTable = new double[256];

    @Override
    public PixelImage apply(PixelImage canvas) {
        for (int x = 0; x < canvas.width; x++) {
            for (int y = 0; y < canvas.height; y++) {
                int red = canvas.getRed(x, y);
                int green = canvas.getGreen(x, y);
                int blue = canvas.getBlue(x, y);
                // The weights 30, 59 and 11 sum to 100, so the index stays in 0..255; white gives
                // (2805 + 15045 + 7650) / 100 = 255.
                double intensity = lookupTable[(blue * 11 + (green * 59 + red * 30)) / 100];
                final int outRgb;
                // Nonzero saturation uses the HSL-to-RGB formulas, with q and p as the brightest
                // and darkest channel values; zero saturation gives plain gray.
                if (saturation > 0 || saturation < 0) {
                    double q;
                    if (intensity > 0.5) {
                        q = intensity + saturation - intensity * saturation;
                    } else {
                        q = intensity * (saturation + 1);
                    }
                    double p = 2 * intensity - q;
                    // Hue is scaled to sixths of a circle, so the offsets of plus and minus 2 are
                    // the third-of-a-circle shifts between the red, green and blue channels.
                    double r = hueToRgb(p, q, (hue * 6 + 2));
                    double g = hueToRgb(p, q, (hue * 6));
                    double b = hueToRgb(p, q, (hue * 6 - 2));
                    outRgb = packRgb(r, g, b);
                } else {
                    outRgb = packRgb(intensity, intensity, intensity);
                }
                canvas.setPixel(x, y, outRgb);
            }
        }
        return canvas;
    }

    public Colorize(int targetColor, int intensity) {
        // rgbToHsl overwrites the passed values and returns {h, l, s}, so index 2 is the
        // saturation.
        double[] hsl = rgbToHsl(targetColor, hue, 0.0, saturation);
        hue = hsl[0];
        saturation = hsl[2];
        double f = intensity / 255.0;
        // Example: intensity 128 scales saturation by (128/255)^2, about 0.25.
        saturation = saturation * f * f;
        saturation = saturation < 1.0 ? saturation : 1.0;
        for (int i = 0; i < 256; i++) {
            hsl = rgbToHsl(android.graphics.Color.rgb(i, i, i), 0.0, 0.0, 0.0);
            double light = hsl[1];
            // contrast peaks at 1 for intensity 128, raising lightness by a factor of about 1.11,
            // and falls toward 0 as intensity nears 0 or 255.
            double contrast = (128 - Math.abs(intensity - 128)) / 128.0;
            double contrastModifier = (1.0 + contrast / 9);
            light *= contrastModifier;
            lookupTable[i] = light < 1.0 ? light : 1.0;
        }
    }

    public static int packRgb(double red, double green, double blue) {
        int r = PixelImage.clamp((int) (red * 255));
        int g = PixelImage.clamp((int) (green * 255));
        int b = PixelImage.clamp((int) (blue * 255));
        return android.graphics.Color.rgb(r, g, b);
    }

    public static double hueToRgb(double p, double q, double h) {
        // A single wrap by 6 suffices for the values apply passes: hue*6 lies in 0..6, so h stays
        // within -2..8.
        if (h > 6.0) {
            h -= 6.0;
        } else if (h < 0.0) {
            h += 6.0;
        }
        // Piecewise ramp: rises from p to q on 0..1, holds q on 1..3, falls back on 3..4, and is p
        // from 4 to 6.
        if (h < 1.0)
            return p + (q - p) * h;
        if (h < 3.0)
            return q;
        if (h < 4.0)
            return p + (q - p) * (4.0 - h);
        return p;
    }

    public static double[] rgbToHsl(int rgb, double h, double s, double l) {
        int r = (rgb & 0x00ff0000) >> 16;
        int g = (rgb & 0x0000ff00) >> 8;
        int b = (rgb & 0x000000ff);
        int max = Math.max(r, Math.max(g, b));
        int min = Math.min(r, Math.min(g, b));
        // Example: pure red 0xFF0000 gives max 255, min 0, lightness 0.5, saturation 1 and hue 0.
        l = (max + min) / 2.0 / 255.0;
        if (max == min) {
            h = 0;
            s = 0;
        } else {
            double green = g / 255.0;
            double red = r / 255.0;
            double maxD = max / 255.0;
            double blue = b / 255.0;
            double minD = min / 255.0;
            double d = maxD - minD;
            s = (l < 0.5) ? (d / (maxD + minD)) : (d / (2 - maxD - minD));
            if (r == max) {
                h = (green - blue) / d;
            } else if (g == max) {
                h = 2.0 + (blue - red) / d;
            } else {
                h = 4.0 + (red - green) / d;
            }
            h /= 6.0;
            if (h < 0) {
                h += 1.0;
            }
        }
        return new double[]{h, l, s};
    }
}
