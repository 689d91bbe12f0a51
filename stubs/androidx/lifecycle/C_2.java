// Stand-in for androidx.lifecycle's mediator source wrapper in the obfuscated form the library calls: no served package has this class.
package androidx.lifecycle;

/** Watches source a and forwards each new value once to observer b. */
public class C_2 implements E_2 {
    public final B_2 a;
    public final E_2 b;
    /** Version of a last forwarded. */
    public int c = B_2.START_VERSION;

    public C_2(B_2 source, E_2 observer) {
        this.a = source;
        this.b = observer;
    }

    public void plug() {
        a.f(this);
    }

    public void unplug() {
        a.j(this);
    }

    @Override
    public void onChanged(Object value) {
        if (c != a.version) {
            c = a.version;
            b.onChanged(value);
        }
    }
}
