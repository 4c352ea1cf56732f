/*
 * Bulges the image by inverse mapping: for a target pixel, inverseMap returns the source
 * coordinate to sample. Points inside a circle are pulled toward its center, so the middle appears
 * enlarged, while points outside keep their own coordinates.
 */
package image.filter2;

import util.MathUtil;

public class BulgeWarp extends WarpFilter {

    public double strength, centerX, centerY;

    public BulgeWarp(int amount) {
        strength = amount / 100.0;
        centerX = MathUtil.clamp(0.0, -1.0, 1.0);
        centerY = MathUtil.clamp(0.0, -1.0, 1.0);
    }

    @Override
    public double[] inverseMap(int targetx, int targety, double width, double height) {
        double maxRadius, map_x = targetx, map_y = targety;
        double Xc = original.width / 2.0, Yc = original.height / 2.0;

        maxRadius = (Xc < Yc) ? Xc : Yc;
        // A center value of -1, 0 or 1 puts the center at the left edge, the middle or the right
        // edge.
        Xc = Xc * centerX + Xc;
        Yc = Yc * centerY + Yc;

        double distance = Math.sqrt((map_x - Xc) * (map_x - Xc) + (map_y - Yc) * (map_y - Yc));
        double normalizedDistance = 1.0 - distance / maxRadius;
        if (normalizedDistance > 0) {
            // Example on a 200x100 image with strength 0.5: maxRadius is 50, target (100,70) lies
            // 20 away, weight 0.6, factor 0.82, so it samples y 66.4.
            double pinchFactor = 1.0 - strength * normalizedDistance * normalizedDistance;
            map_x = (map_x - Xc) * pinchFactor + Xc;
            map_x = MathUtil.clamp(map_x, 0.0, original.width - 1.0);
            map_y = (map_y - Yc) * pinchFactor + Yc;
            map_y = MathUtil.clamp(map_y, 0.0, original.height - 1.0);
        }
        return new double[]{map_x, map_y};
    }
}
