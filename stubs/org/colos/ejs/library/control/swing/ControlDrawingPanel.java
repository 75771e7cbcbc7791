/*
 * Part of the stand-in runtime (see README.md): a 2-D drawing of world minimumX..maximumX by
 * minimumY..maximumY that holds the drawable elements whose parent it is.
 */
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlDrawingPanel extends ControlElement {
  private final DrawingPanel2D panel = new DrawingPanel2D();

  @Override
  public Object getObject() {
    return panel;
  }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "minimumX":
      case "maximumX":
      case "minimumY":
      case "maximumY":
        panel.setWorld(bound("minimumX", -1), bound("maximumX", 1), bound("minimumY", -1), bound("maximumY", 1));
        break;
      case "square":
        panel.setSquare(toBoolean(value));
        break;
      default:
        super.apply(property, value);
    }
  }

  private double bound(String property, double otherwise) {
    return getProperty(property) == null ? otherwise : toDouble(getProperty(property));
  }

  @Override
  protected void addChild(ControlElement child) {
    panel.addDrawable((InteractiveElement) child.getObject());
  }

  @Override
  protected void refreshed() {
    panel.repaint();
  }
}
