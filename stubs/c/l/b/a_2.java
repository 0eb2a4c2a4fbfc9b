// Stand-in for the support library's back-stack record (an outside library under a short name).
package c.l.b;

public class a_2 extends b0 {
    public a_2(r manager) {
        super(manager);
    }
}
