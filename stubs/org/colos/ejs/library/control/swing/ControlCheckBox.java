/*
 * Part of the stand-in runtime (see README.md): a check box that shows and writes a boolean view
 * variable; setting "selected" writes that variable too.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

public class ControlCheckBox extends ControlElement {
  private final JCheckBox box = new JCheckBox();

  public ControlCheckBox() {
    box.addActionListener(event -> {
      userChanged("variable", box.isSelected());
      fire("action");
    });
  }

  @Override
  public Object getObject() {
    return box;
  }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "variable":
        box.setSelected(toBoolean(value));
        break;
      case "selected":
        box.setSelected(toBoolean(value));
        if (boundVariable("variable") != null) control.setValue(boundVariable("variable"), box.isSelected());
        break;
      default:
        super.apply(property, value);
    }
  }
}
