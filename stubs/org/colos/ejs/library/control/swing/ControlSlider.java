/*
 * Part of the stand-in runtime (see README.md): a slider bound to a number variable; moving it
 * writes the variable and runs its action. The format text is shown as its label.
 */
package org.colos.ejs.library.control.swing;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import org.colos.ejs.library.control.ControlElement;

public class ControlSlider extends ControlElement {
  private final JSliderDouble slider = new JSliderDouble();
  private boolean showing;

  public ControlSlider() {
    slider.addChangeListener(event -> {
      if (showing) return;
      userChanged("variable", slider.getDoubleValue());
      fire("action");
    });
  }

  @Override
  public Object getObject() {
    return slider;
  }

  @Override
  protected void apply(String property, Object value) {
    showing = true;
    switch (property) {
      case "variable":
        slider.setDoubleValue(toDouble(value));
        break;
      case "minimum":
      case "maximum":
        Object minimum = getProperty("minimum");
        Object maximum = getProperty("maximum");
        slider.setRange(minimum == null ? 0 : toDouble(minimum), maximum == null ? 1 : toDouble(maximum));
        break;
      case "format":
        TitledBorder label = BorderFactory.createTitledBorder(value.toString());
        label.setTitleFont(slider.getFont().deriveFont(Font.PLAIN, 11f));
        slider.setBorder(label);
        break;
      default:
        super.apply(property, value);
    }
    showing = false;
  }
}
