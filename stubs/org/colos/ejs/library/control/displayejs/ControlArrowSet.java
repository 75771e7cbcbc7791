/*
 * Part of the stand-in runtime (see README.md): a set of arrows or segments.
 */
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.InteractiveArrow;
import org.opensourcephysics.displayejs.InteractiveElement;

public class ControlArrowSet extends ControlElementSet {
  @Override
  protected InteractiveElement createElement() {
    return new InteractiveArrow();
  }
}
