/*
 * Part of the stand-in runtime (see README.md): a separator line between controls.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JSeparator;

import org.colos.ejs.library.control.ControlElement;

public class ControlSeparator extends ControlElement {
  private final JSeparator separator = new JSeparator();

  @Override
  public Object getObject() {
    return separator;
  }
}
