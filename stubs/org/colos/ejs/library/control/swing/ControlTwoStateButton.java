/*
 * Part of the stand-in runtime (see README.md): a button with two states, bound to a boolean view
 * variable. While it is true the button shows textOn and its colours, and a click runs actionOn;
 * while false, textOff, foregroundOff and backgroundOff, and a click runs actionOff. A click also
 * flips the variable.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlTwoStateButton extends ControlElement {
  private final JButton button = new JButton();
  private boolean on = true;

  public ControlTwoStateButton() {
    button.addActionListener(event -> {
      boolean wasOn = on;
      userChanged("variable", !wasOn);
      fire(wasOn ? "actionOn" : "actionOff");
    });
  }

  @Override
  public Object getObject() {
    return button;
  }

  @Override
  protected void apply(String property, Object value) {
    if ("font".equals(property)) super.apply(property, value);
    if ("variable".equals(property)) on = toBoolean(value);
    String suffix = on ? "" : "Off";
    Object text = getProperty(on ? "textOn" : "textOff");
    Object foreground = getProperty("foreground" + suffix);
    Object background = getProperty("background" + suffix);
    if (text != null) button.setText(text.toString());
    if (foreground != null) button.setForeground(toColor(foreground));
    if (background != null) button.setBackground(toColor(background));
  }
}
