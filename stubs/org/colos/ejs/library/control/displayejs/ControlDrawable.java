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

  /** Gives the new value of the property to every element. */
  @Override
  protected void apply(String property, Object value) {
    for (int i = 0; i < elements.length; i++) {
      InteractiveElement element = elements[i];
      switch (property) {
        case "x":
          element.x = number(value, i, element.x);
          break;
        case "y":
          element.y = number(value, i, element.y);
          break;
        case "sizex":
          element.sizex = number(value, i, element.sizex);
          break;
        case "sizey":
          element.sizey = number(value, i, element.sizey);
          break;
        case "visible":
          element.visible = toBoolean(value);
          break;
        case "enabled":
          element.enabled = toBoolean(value);
          break;
        case "color":
          element.color = toColor(value);
          break;
        case "style":
          element.style = value.toString();
          break;
        default: // kept: no effect in a flat drawing
      }
      element.dragger = hasAction("dragaction") ? this::dragged : null;
    }
  }

  private static double number(Object value, int index, double otherwise) {
    if (value instanceof double[]) {
      double[] values = (double[]) value;
      return index < values.length ? values[index] : otherwise;
    }
    return toDouble(value);
  }

  private void dragged(double x, double y) {
    userChanged("x", x);
    userChanged("y", y);
    fire("dragaction");
  }
}
