/*
 * Holds a mutable list of ARGB colors: the no-argument constructor seeds two entries, the list
 * constructor keeps the caller's list object itself, and createDefaultPalette builds seven opaque
 * entries whose first and last are equal.
 */
package image.filter;

import java.util.ArrayList;
import java.util.List;

public class ColorPalette {
    public List<Integer> colors;

    // creates a palette with black and white
    public ColorPalette() {
        colors = new ArrayList<>();
        colors.add(0xff000000);
        colors.add(0xffFFFFFF);
    }

    public ColorPalette(List<Integer> colors) {
        this.colors = colors;
    }


    public static ColorPalette createDefaultPalette() {
        List<Integer> colors = new ArrayList<>();
        colors.add(0xffFF0000);
        colors.add(0xffFF00FF);
        colors.add(0xff0000FF);
        colors.add(0xff00FFFF);
        colors.add(0xff00FF00);
        colors.add(0xffFFFF00);
        colors.add(0xffFF0000);
        return new ColorPalette(colors);
    }
}
