/*
 * Part of the stand-in runtime (see README.md): the base of the arrows and particles, one or a
 * set. In a set, x, y, sizex and sizey are each a number for all elements or an array, one value
 * per element. Dragging a particle that has a dragaction writes its x and y variables, then runs
 * the dragaction.
 */
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveElement;

public abstract class ControlDrawable extends ControlElement {
  protected InteractiveElement[] elements;

  protected ControlDrawable(InteractiveElement... elements) {
    this.elements = elements;
  }

  @Override
  public Object getObject() {
    return elements[0];
  }

  @Override
  protected void apply(String property, Object value) {
    for (int i = 0; i < elements.length; i++) {
      InteractiveElement element = elements[i];
      element.x = number("x", i, element.x);
      element.y = number("y", i, element.y);
      element.sizex = number("sizex", i, element.sizex);
      element.sizey = number("sizey", i, element.sizey);
      if (getProperty("visible") != null) element.visible = toBoolean(getProperty("visible"));
      if (getProperty("enabled") != null) element.enabled = toBoolean(getProperty("enabled"));
      if (getProperty("color") != null) element.color = toColor(getProperty("color"));
      if (getProperty("style") != null) element.style = getProperty("style").toString();
      element.dragger = hasAction("dragaction") ? this::dragged : null;
    }
  }

  private double number(String property, int index, double otherwise) {
    Object value = getProperty(property);
    if (value instanceof double[]) {
      double[] values = (double[]) value;
      return index < values.length ? values[index] : otherwise;
    }
    return value == null ? otherwise : toDouble(value);
  }

  private void dragged(double x, double y) {
    userChanged("x", x);
    userChanged("y", y);
    fire("dragaction");
  }
}
