/*
 * Part of the stand-in runtime (see README.md): a radio button; choosing it runs actionon.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JRadioButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlRadioButton extends ControlElement {
  private final JRadioButton button = new JRadioButton();

  public ControlRadioButton() {
    button.addActionListener(event -> {
      if (button.isSelected()) fire("actionon");
    });
  }

  @Override
  public Object getObject() {
    return button;
  }

  @Override
  protected void apply(String property, Object value) {
    if ("selected".equals(property)) button.setSelected(toBoolean(value));
    else super.apply(property, value);
  }
}
