// Stand-in for the androidx.lifecycle Observer in the obfuscated form the library calls: no served package has this class.
package androidx.lifecycle;

/** Receives each value a B_2 holder is set to. */
public interface E_2 {
    void onChanged(Object value);
}
