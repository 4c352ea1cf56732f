// Stand-in for the bundled runtime's int progression: first b, last c (a value the steps reach),
// step d.
package g.o;

public class a {
    public final int b;
    public final int c;
    public final int d;

    public a(int first, int endInclusive, int step) {
        this.b = first;
        // The last element is the bound pulled back onto the step grid from first.
        if (step > 0 && first < endInclusive) {
            this.c = endInclusive - Math.floorMod(endInclusive - first, step);
        } else if (step < 0 && first > endInclusive) {
            this.c = endInclusive + Math.floorMod(first - endInclusive, -step);
        } else {
            this.c = endInclusive;
        }
        this.d = step;
    }
}
