/*
 * Adjusts each pixel in place and returns the same canvas. A brightness offset is added to red,
 * green and blue first. Contrast then scales each channel's distance from 128 in 15-bit fixed
 * point. Each stage clamps to 0..255.
 */
package image.filter2;

import image.filter.ImageFilter;
import image.filter.PixelImage;

public class BrightnessContrast implements ImageFilter {

	public float brightness = 0.15f;
	public float contrast = 0.0f;

	@Override
	public PixelImage apply(PixelImage canvas) {
		int bright = (int) (255 * brightness);
		float c = (contrast + 1.0f) * (contrast + 1.0f);
		// 32768 is 1.0 with 15 fraction bits, so contrast 0 gives 32769, the value that skips the
		// contrast stage; contrast 0.5 gives c 2.25 and cont 73729.
		int cont = (int) (32768.0f * c) + 1;

		for (int x = 0; x < canvas.width; x++)
			for (int y = 0; y < canvas.height; y++) {
				int red = canvas.getRed(x, y);
				int green = canvas.getGreen(x, y);
				int blue = canvas.getBlue(x, y);

				if (bright != 0) { // brightness filter
					red += bright;
					green += bright;
					blue += bright;
					if (red > 255)
						red = 255;
					else if (red < 0)
						red = 0;
					if (green > 255)
						green = 255;
					else if (green < 0)
						green = 0;
					if (blue > 255)
						blue = 255;
					else if (blue < 0)
						blue = 0;
				}

				if (cont != 32769) { // contrast filter

					red -= 128;
					green -= 128;
					blue -= 128;

					// Example with cont 73729: red 200 becomes 72, (72*73729)>>15 is 162, and
					// adding 128 gives 290, which the check below clamps to 255.
					red = ((red * cont) >> 15) + 128;
					green = ((green * cont) >> 15) + 128;
					blue = ((blue * cont) >> 15) + 128;

					if (red > 255)
						red = 255;
					else if (red < 0)
						red = 0;
					if (green > 255)
						green = 255;
					else if (green < 0)
						green = 0;
					if (blue > 255)
						blue = 255;
					else if (blue < 0)
						blue = 0;
				}

				canvas.setArgb(x, y, red, green, blue);
			}
		return canvas;
	}

	public BrightnessContrast(float brightness, float contrast) {
		this.brightness = brightness;
		this.contrast = contrast;
	}

}
