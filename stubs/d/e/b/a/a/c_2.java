// Stand-in for the ads SDK's ad listener (under a short name).
package d.e.b.a.a;

public abstract class c_2 {
    /** The ad has loaded. */
    public void a() {
    }

    /** The ad was closed. */
    public void c() {
    }
}
