/*
 * Part of the stand-in runtime (see README.md): one arrow or segment.
 */
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.InteractiveArrow;
import org.opensourcephysics.displayejs.InteractiveElement;

public class ControlArrow extends ControlDrawable {
  public ControlArrow() {
    elements = new InteractiveElement[] {createElement()};
  }

  @Override
  protected InteractiveElement createElement() {
    return new InteractiveArrow();
  }

  @Override
  public Object getObject() {
    return elements[0];
  }
}
