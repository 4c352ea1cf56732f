package image.filter;

import android.graphics.Bitmap;

/**
 * Utility class that keeps a bitmap's pixels in an int array for fast
 * per-pixel access; on load red and blue are swapped and alpha is made opaque.
 */
public class PixelImage {

    /**
     * Row-major, indexed by y * width + x. After the constructor's swap, bits 16-23 hold the
     * bitmap's blue and bits 0-7 its red.
     */
    public int[] pixels;
    public int width;
    public int height;
    public Bitmap bitmap;
    public Bitmap resultBitmap;

    public PixelImage(Bitmap b) {
        this.bitmap = b;
        width = b.getWidth();
        height = b.getHeight();
        resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for(int y=0; y<height; y++)
            for(int x=0; x<width; x++) {
                int index = y * width + x;
                int r = pixels[index] >> 16 & 0xff;
                int g = pixels[index] >> 8 & 0xff;
                int b1 = pixels[index] & 0xff;
                // Example: 0x80112233 loads as 0xff332211.
                pixels[index] = 0xff000000 | b1 << 16 | g << 8 | r;
            }
    }

    public int getRed(int x, int y) {
        int col = pixels[y * width + x];
        int red = (col & 0xff0000) >>> 16;

        return red;
    }

    public int getGreen(int x, int y) {
        int col = pixels[y * width + x];
        int green = (col & 0x00ff00) >>> 8;

        return green;
    }

    public int getBlue(int x, int y) {
        int col = pixels[y * width + x];
        int blue = (col & 0x0000ff);

        return blue;
    }

    public int getPixel(int x, int y) {
        return pixels[y * width + x];
    }

    public void setPixel(int x, int y, int color) {
        pixels[y * bitmap.getWidth() + x] = color;
    }

    // stores an opaque pixel from its three channel values
    public void setArgb(int x, int y, int red, int green, int blue) {
        int index = y * bitmap.getWidth() + x;

        // Channels must be 0..255, because they are added rather than masked; a blue of 256 would
        // carry into green.
        pixels[index] = 0xff000000 + (red << 16) + (green << 8) + blue;
    }

    /**
     * Limits a channel value to 0..255, e.g. -12 becomes 0 and 300 becomes 255.
     */
    public static int clamp(int value) {
        if(value < 0)
            return 0;
        if(value > 255)
            return 255;

        return value;
    }

    @Override
    public PixelImage clone() {
        // Copies the pixels as they stand now, so changes made since loading are in the clone.
        PixelImage copy = new PixelImage(bitmap);
        copy.pixels = pixels.clone();
        return copy;
    }
}
