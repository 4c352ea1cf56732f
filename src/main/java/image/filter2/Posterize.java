/*
 * Reduces each color channel in place to a few levels. Each channel is scaled to 0..1, floored to
 * a multiple of 0.2, and scaled back to 0..255.
 */
package image.filter2;

import image.filter.ImageFilter;
import image.filter.PixelImage;

public class Posterize implements ImageFilter {

	@Override
	public PixelImage apply(PixelImage canvas) {
		final float PosterizeProjectionFactor = 1 / 255f;

		for (int x = 0; x < canvas.width; x++) {
			for (int y = 0; y < canvas.height; y++) {
				int red = canvas.getRed(x, y);
				int green = canvas.getGreen(x, y);
				int blue = canvas.getBlue(x, y);

				float aggAvg = red * PosterizeProjectionFactor;
				// Example: red 180 gives 3.53 after multiplying by 5, which floors to 3, so 0.6
				// and then 153.
				aggAvg = (int) (aggAvg * 5) / 5F;
				red = (int) (aggAvg * 255);
				if (red > 255)
					red = 255;
				else if (red < 0)
					red = 0;

				aggAvg = green * PosterizeProjectionFactor;
				aggAvg = (int) (aggAvg * 5) / 5F;
				green = (int) (aggAvg * 255);
				if (green > 255)
					green = 255;
				else if (green < 0)
					green = 0;

				aggAvg = blue * PosterizeProjectionFactor;
				aggAvg = (int) (aggAvg * 5) / 5F;
				blue = (int) (aggAvg * 255);
				if (blue > 255)
					blue = 255;
				else if (blue < 0)
					blue = 0;
				canvas.setArgb(x, y, red, green, blue);
			}
		}
		return canvas;
	}

}
