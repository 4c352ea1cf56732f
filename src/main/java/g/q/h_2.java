package g.q;

public final class h_2 extends g.n.b.e_2 implements g.n.a.b<g.o.c_2, String> {
   public final CharSequence b;

   public h_2(CharSequence text) {
      super(1);
      this.b = text;
   }

   /**
    * A null range never returns normally; otherwise e_2.w gets the held text.
    */
   @Override
   public String c(Object rangeArg) {
      g.o.c_2 range = (g.o.c_2) rangeArg;
      if (range != null) {
         return e_2.w(this.b, range);
      } else {
         g.n.b.d_2.e("it");
         throw null;
      }
   }
}
