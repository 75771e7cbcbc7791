/*
 * Part of the stand-in runtime (see README.md): a set of elements drawn together.
 */
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ElementSet extends InteractiveElement {
  public InteractiveElement[] elements = new InteractiveElement[0];

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D graphics) {
    for (InteractiveElement element : elements) {
      if (element.visible) element.draw(panel, graphics);
    }
  }
}
