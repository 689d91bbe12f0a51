// Stand-in for androidx.lifecycle.MutableLiveData in the obfuscated form the library calls: no served package has this class.
package androidx.lifecycle;

/** A B_2 anyone may set. */
public class D_2 extends B_2 {
    @Override
    public void setValue(Object value) {
        super.setValue(value);
    }
}
