// Stand-in for io.flutter.embedding.engine.renderer.l_2: no served package has this class in the form the library calls.
package io.flutter.embedding.engine.renderer;

/** A renderer that can be attached to a render host. */
public class l_2 {
}
