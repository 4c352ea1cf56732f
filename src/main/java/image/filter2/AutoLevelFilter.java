package image.filter2;

import image.filter.ImageFilter;
import image.filter.PixelImage;

/**
 * Looks for the 0.5 and 99.5 percentile levels of all the pixels across
 * all the 3 channels, stretches each channel between them with a gamma
 * taken from the channel's mean, and maps the levels to
 * levels*Amount + original*(1-Amount).
 */
public class AutoLevelFilter implements ImageFilter {
    public float strength;

    public AutoLevelFilter() {
        strength = 1f;
    }


    @Override
    public PixelImage apply(PixelImage image) {
        // each channel consists of 256 possible values hence 256 bins each for a channel
        int[][] bins = new int[3][256];
        int[] lows = new int[3];
        int[] highs = {255, 255, 255};
        int[] blues = new int[256];
        int[] greens = new int[256];
        int[] reds = new int[256];
        PixelImage copy;
        int strengthInt, strengthInv;

        // Strength becomes an 8-bit weight pair: 0.5 gives 127 and 128, and 1.0 gives 255 and 0.
        strengthInt = (int) (strength*255);
        strengthInv = 255 - strengthInt;
        float lowPercentile = 0.005f;
        float highPercentile = 0.995f;

        // populate the histograms
        for(int x=0; x< image.width; x++) {
            for(int y=0; y<image.height; y++) {
                int red = image.getRed(x, y);
                int green = image.getGreen(x, y);
                int blue = image.getBlue(x, y);

                ++bins[0][red];
                ++bins[1][green];
                ++bins[2][blue];
            }
        }

        // With 10000 counted pixels, the low level is the first bin whose running total passes 50.
        int []lowLevels = findPercentileLevels(bins, lowPercentile);

        int []midLevels = new int[3];
        float[] midLevelsFloat = new float[3];

        // mid-level
        for(int i=0; i<3; i++) {
            long tempTotal = 0;
            long total1 = 0;
            for(int j=0; j<256; j++) {
                tempTotal += j * bins[i][j];
                total1 += bins[i][j];

            }

            // Mean value of the channel, or 0 when no pixels were counted.
            midLevelsFloat[i] = total1 != 0 ? (float) tempTotal / total1 : 0;

        }

        for (int t=0; t<3; t++) {
            midLevels[t] = ((int)   (midLevelsFloat[t] + 0.5f)) & 255;
        }

        int []highLevels = findPercentileLevels(bins, highPercentile);

        float[] gammas = new float[3];
        for(int t=0; t<3; t++) {
            float low = lowLevels[t];
            float mid = midLevels[t];
            float high = highLevels[t];

            if(low < mid && mid < high) {
                float midDist = mid - low;
                float maxDist = high - low;
                double temp1 = midDist / maxDist;
                // The ratio lies strictly between 0 and 1, so log1p gives 0 to about 0.69, which
                // is then held at no less than 0.1. Example: low 10, mean 60 and high 210 give
                // 0.25 and a gamma of about 0.22.
                double temp2 = Math.log1p(temp1);

                if(temp2 > 10)
                    gammas[t] = 10;

                else if (temp2 < 0.1)
                    gammas[t] = (float) 0.1;

                else
                    gammas[t] = (float) temp2;

            } else
                gammas[t] = 1;
        }

        // build the lookup table of each channel
        for(int i=0; i<3; i++)
            for(int index=0; index<256; index++) {
                int[] mapped = new int[3];
                for(int t=0; t<3; t++) {
                    float dist = index - lowLevels[t];
                    if(dist < 0)
                        mapped[t] = lows[t];
                    else if(lowLevels[t] + dist >= highLevels[t])
                        mapped[t] = highs[t];
                    else {
                        // Example with low 10, high 210 and gamma 0.22: index 110 maps to
                        // (100/200)^0.22 * 255 ≈ 218, lifting midtones.
                        double value = Math.pow(dist / (highLevels[t] - lowLevels[t]), gammas[t]) * (highs[t] - lows[t]) + lows[t];
                        mapped[t] = value > 255 ? 255 : value < 0 ? 0 : (int) value;
                    }
                }
                reds[index] = mapped[0];
                greens[index] = mapped[1];
                blues[index] = mapped[2];
            }

        // The clone holds the pixels as they stand now, earlier filters' edits included.
        copy = image.clone();
        for(int x=0; x<image.width; x++) {
            for(int y=0; y<image.height; y++) {
                int red = copy.getRed(x, y);
                int green = copy.getGreen(x, y);
                int blue = copy.getBlue(x, y);

                // The shift binds looser than +, so the whole weighted sum is divided by 256.
                // Mapped 200 and original 100 at strength 0.5 give (25400 + 12800) >> 8 = 149.
                image.setArgb(x, y, reds[red] * strengthInt + red * strengthInv >> 8,
                        greens[green] * strengthInt + green * strengthInv >> 8,
                        blues[blue] * strengthInt + blue * strengthInv >> 8);
            }
        }

        return image;
    }

    // implementation using linear search to find percentiles in the histogram
    public int[] findPercentileLevels(int[][] bins, float percentile) {
        int[] result = new int[3];
        long tempTotal;

        for(int i=0; i<3; i++) {
            // find the no. of pixels having a color falling in this bin
            tempTotal = 0;
            for(int j=0; j<256; j++) {
                tempTotal += bins[i][j];
            }

            // find the first level at which the running count exceeds the given fraction
            long total2 = 0;
            for(int j=0; j<256; j++) {
                total2 += bins[i][j];
                // An empty channel never passes this test and leaves the result at 0.
                if(total2 > tempTotal * percentile) {
                    result[i] = j;
                    break;
                }
            }
        }

        return result;
    }
}
