/*
 * Part of the stand-in runtime (see README.md): a panel that holds other elements.
 */
package org.colos.ejs.library.control.swing;

import java.awt.Container;

import javax.swing.JPanel;

public class ControlPanel extends ControlContainer {
  private final JPanel panel = new JPanel();

  @Override
  public Object getObject() {
    return panel;
  }

  @Override
  protected Container getContainer() {
    return panel;
  }
}
