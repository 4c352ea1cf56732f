/*
 * Applies a 3x3 kernel to each pixel's RGB. For each nonzero kernel entry it reads the matching
 * neighbor from a copy of the canvas, weights each channel and adds it to the sums. The sums are
 * then divided by divisor, offset is added, and the result is clamped to 0..255 and written back.
 * pixelAt supplies neighbors, clamping coordinates so edge pixels repeat past the border. The
 * kernel, divisor and offset are public fields that callers may set before apply.
 */
package image.filter2;

import image.filter.ImageFilter;
import image.filter.PixelImage;

public class ConvolutionFilter implements ImageFilter {

	public float[][] k;
	public int divisor, offset;

	/**
	 * The default kernel keeps the center pixel at weight 1, adds 0.4 of the neighbor at x+1, y+1,
	 * and uses divisor 1 and offset 1.
	 */
	public ConvolutionFilter() {
		k = new float[3][3];
		k[0][0] = 0f;
		k[0][1] = 0f;
		k[0][2] = 0f;
		k[1][0] = 0f;
		k[1][1] = 1f;
		k[1][2] = 0f;
		k[2][0] = 0f;
		k[2][1] = 0f;
		k[2][2] = 0.4f;
		divisor = 1;
		offset = 1;
	}

	@Override
	public PixelImage apply(PixelImage canvas) {
		final int w = canvas.width;
		final int h = canvas.height;
		// Neighbors are read from this copy, so no pixel sees a value already written in this pass.
		final PixelImage source = canvas.clone();

		for (int x = 0; x < w; x++) {
			for (int y = 0; y < h; y++) {
				int m00, m01, m02, m10, m11, m12, m20, m21, m22;
				float m_red = 0, m_green = 0, m_blue = 0;
				// sums are truncated to int after each kernel term
				int aggRed = 0, aggGreen = 0, aggBlue = 0;
				// Zero entries are skipped, so their neighbor is never read.
				if (k[0][0] != 0) {
					m00 = pixelAt(source, x - 1, y - 1, w, h);
					// Masks and shifts unpack red, green and blue from the opaque ARGB int built
					// by pixelAt.
					m_red = ((m00 & 0x00ff0000) >> 16) * k[0][0];
					m_green = ((m00 & 0x0000ff00) >> 8) * k[0][0];
					m_blue = ((m00 & 0x000000ff)) * k[0][0];
					aggRed += m_red;
					aggGreen += m_green;
					aggBlue += m_blue;
				}
				if (k[0][1] != 0) {
					m01 = pixelAt(source, x, y - 1, w, h);
					m_red = ((m01 & 0x00ff0000) >> 16) * k[0][1];
					m_green = ((m01 & 0x0000ff00) >> 8) * k[0][1];
					m_blue = ((m01 & 0x000000ff)) * k[0][1];
					aggRed += m_red;
					aggGreen += m_green;
					aggBlue += m_blue;
				}
				if (k[0][2] != 0) {
					m02 = pixelAt(source, x + 1, y - 1, w, h);
					m_red = ((m02 & 0x00ff0000) >> 16) * k[0][2];
					m_green = ((m02 & 0x0000ff00) >> 8) * k[0][2];
					m_blue = ((m02 & 0x000000ff)) * k[0][2];
					aggRed += m_red;
					aggGreen += m_green;
					aggBlue += m_blue;
				}
				if (k[1][0] != 0) {
					m10 = pixelAt(source, x - 1, y, w, h);
					m_red = ((m10 & 0x00ff0000) >> 16) * k[1][0];
					m_green = ((m10 & 0x0000ff00) >> 8) * k[1][0];
					m_blue = ((m10 & 0x000000ff)) * k[1][0];
					aggRed += m_red;
					aggGreen += m_green;
					aggBlue += m_blue;
				}
				if (k[1][1] != 0) {
					m11 = pixelAt(source, x, y, w, h);
					m_red = ((m11 & 0x00ff0000) >> 16) * k[1][1];
					m_green = ((m11 & 0x0000ff00) >> 8) * k[1][1];
					m_blue = ((m11 & 0x000000ff)) * k[1][1];
					aggRed += m_red;
					aggGreen += m_green;
					aggBlue += m_blue;
				}
				if (k[1][2] != 0) {
					m12 = pixelAt(source, x + 1, y, w, h);
					m_red = ((m12 & 0x00ff0000) >> 16) * k[1][2];
					m_green = ((m12 & 0x0000ff00) >> 8) * k[1][2];
					m_blue = ((m12 & 0x000000ff)) * k[1][2];
					aggRed += m_red;
					aggGreen += m_green;
					aggBlue += m_blue;
				}
				if (k[2][0] != 0) {
					m20 = pixelAt(source, x - 1, y + 1, w, h);
					m_red = ((m20 & 0x00ff0000) >> 16) * k[2][0];
					m_green = ((m20 & 0x0000ff00) >> 8) * k[2][0];
					m_blue = ((m20 & 0x000000ff)) * k[2][0];
					aggRed += m_red;
					aggGreen += m_green;
					aggBlue += m_blue;
				}
				if (k[2][1] != 0) {
					m21 = pixelAt(source, x, y + 1, w, h);
					m_red = ((m21 & 0x00ff0000) >> 16) * k[2][1];
					m_green = ((m21 & 0x0000ff00) >> 8) * k[2][1];
					m_blue = ((m21 & 0x000000ff)) * k[2][1];
					aggRed += m_red;
					aggGreen += m_green;
					aggBlue += m_blue;
				}
				if (k[2][2] != 0) {
					m22 = pixelAt(source, x + 1, y + 1, w, h);
					m_red = ((m22 & 0x00ff0000) >> 16) * k[2][2];
					m_green = ((m22 & 0x0000ff00) >> 8) * k[2][2];
					m_blue = ((m22 & 0x000000ff)) * k[2][2];
					aggRed += m_red;
					aggGreen += m_green;
					aggBlue += m_blue;
				}
				// This is integer division by divisor, so divisor must not be zero. Example:
				// center red 100 and neighbor red 50 under the default kernel give 100 + 20 = 120,
				// then 120 / 1 + 1 = 121.
				int Red = (int) (aggRed / divisor + offset);
				int Green = (int) (aggGreen / divisor + offset);
				int Blue = (int) (aggBlue / divisor + offset);

				if (Red < 0)
					Red = 0;
				if (Red > 255)
					Red = 255;
				if (Green < 0)
					Green = 0;
				if (Green > 255)
					Green = 255;
				if (Blue < 0)
					Blue = 0;
				if (Blue > 255)
					Blue = 255;
				canvas.setArgb(x, y, Red, Green, Blue);
			}
		}
		return canvas;
	}

	/**
	 * Coordinates outside 0..width-1 and 0..height-1 are pulled to the nearest edge, so x -1 reads
	 * column 0; the packed result always has alpha 0xff.
	 */
	public int pixelAt(PixelImage canvas, int x, int y, int width, int height) {
		if (x < 0)
			x = 0;
		else if (x >= width) {
			x = width - 1;
		}
		if (y < 0)
			y = 0;
		else if (y >= height) {
			y = height - 1;
		}
		return 0xff000000 | (canvas.getRed(x, y) << 16)
				| (canvas.getGreen(x, y) << 8) | canvas.getBlue(x, y);
	}
}
