/*
 * Part of the stand-in runtime (see README.md): the base of the elements that hold other Swing
 * elements, a window or a panel. Layout "border" or "grid:rows,cols,hgap,vgap"; a child takes its
 * "position" (north, south, east, west, center) in a border layout. Radio buttons of one container
 * exclude each other.
 */
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import org.colos.ejs.library.control.ControlElement;

public abstract class ControlContainer extends ControlElement {
  private final ButtonGroup radioButtons = new ButtonGroup();

  protected abstract Container getContainer();

  @Override
  protected void apply(String property, Object value) {
    if (!"layout".equals(property)) super.apply(property, value);
    else if (value.toString().startsWith("grid:")) {
      int[] grid = toInts(value.toString().substring("grid:".length()));
      getContainer().setLayout(new GridLayout(grid[0], grid[1], grid[2], grid[3]));
    } else getContainer().setLayout(new BorderLayout());
  }

  @Override
  protected void addChild(ControlElement child) {
    Component component = child.getComponent();
    Object position = child.getProperty("position");
    if (getContainer().getLayout() instanceof BorderLayout) {
      String where = position == null ? "center" : position.toString();
      getContainer().add(component, Character.toUpperCase(where.charAt(0)) + where.substring(1));
    } else getContainer().add(component);
    if (component instanceof JRadioButton) radioButtons.add((JRadioButton) component);
    getContainer().revalidate();
  }
}
