/*
 * Draws an inverted edge map. Each pixel is first reduced to a weighted gray level. Every interior
 * pixel then gets the sum of the absolute Sobel gradients over its 3x3 neighborhood, clamped and
 * subtracted from 255, so edges come out dark and flat areas white. The outermost rows and columns
 * are not written and keep their colors.
 */
package image.filter2;

import android.graphics.Color;
import android.graphics.Paint;
import image.filter.ImageFilter;
import image.filter.PixelImage;

public class SobelEdge implements ImageFilter {

	@Override
	public PixelImage apply(PixelImage canvas) {
		int w = canvas.width;
		int h = canvas.height;
		// grayscale
		Paint[] shades = new Paint[256];
		for (int i = 0; i <= 255; i++) {
			Paint p = new Paint();
			p.setColor(Color.rgb(i, i, i));
			shades[i] = p;
		}
		int[][] graylevel = new int[w][h];
		int grayscale;
		final double RED_RATIO = 0.299;
		final double GREEN_RATIO = 0.58;
		final double BLUE_RATIO = 0.11;
		for (int x = 0; x < w; x++) {
			for (int y = 0; y < h; y++) {
				grayscale = (int) (canvas.getRed(x, y) * RED_RATIO
						+ canvas.getGreen(x, y) * GREEN_RATIO + canvas
						.getBlue(x, y) * BLUE_RATIO);
				graylevel[x][y] = grayscale;
			}
		}

		int gy;
		int gx;
		int m00, m01, m02, m10, m12, m20, m21, m22;

		for (int x = 1; x < w - 1; x++) {
			for (int y = 1; y < h - 1; y++) {
				m00 = graylevel[x - 1][y - 1];
				m01 = graylevel[x - 1][y];
				m02 = graylevel[x - 1][y + 1];
				m10 = graylevel[x][y - 1];
				m12 = graylevel[x][y + 1];
				m20 = graylevel[x + 1][y - 1];
				m21 = graylevel[x + 1][y];
				m22 = graylevel[x + 1][y + 1];
				// graylevel is indexed [x][y], so gx takes differences across y and gy across x; a
				// uniform area gives 0 for both and therefore white.
				gx = -m00 + m02 - (2 * m10) + (2 * m12) - m20 + m22;
				gy = m00 + (2 * m01) + m02 - m20 - (2 * m21) - m22;
				grayscale = Math.abs(gx) + Math.abs(gy);
				grayscale = PixelImage.clamp(grayscale);
				grayscale = 255 - grayscale;

				canvas.setPixel(x, y, shades[grayscale].getColor());
			}
		}

		return canvas;
	}
}
