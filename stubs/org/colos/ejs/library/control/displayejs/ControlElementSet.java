/*
 * Part of the stand-in runtime (see README.md): the base of the sets, whose elementnumber says
 * how many elements they hold. New elements take every property given so far.
 */
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.displayejs.InteractiveElement;

public abstract class ControlElementSet extends ControlDrawable {
  private final ElementSet set = new ElementSet();

  protected abstract InteractiveElement createElement();

  @Override
  public Object getObject() {
    return set;
  }

  @Override
  protected void apply(String property, Object value) {
    if ("elementnumber".equals(property) && toDouble(value) != elements.length) {
      elements = new InteractiveElement[(int) toDouble(value)];
      for (int i = 0; i < elements.length; i++) elements[i] = createElement();
      set.elements = elements;
      for (String given : new String[] {"x", "y", "sizex", "sizey", "visible", "enabled", "color", "style"}) {
        if (getProperty(given) != null) super.apply(given, getProperty(given));
      }
    }
    super.apply(property, value);
  }
}
