// Stand-in for the bundled runtime's int range start..endInclusive (a progression of step 1).
package g.o;

public class c_2 extends a {
    public c_2(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }
}
