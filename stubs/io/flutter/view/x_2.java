// Stand-in for io.flutter.view.x_2: no served package has this class in the form the library calls.
package io.flutter.view;

import io.flutter.embedding.engine.renderer.l_2;

/** Attaches (t) and detaches (z) a renderer. */
public interface x_2 {
    void t(l_2 b);

    void z();
}
