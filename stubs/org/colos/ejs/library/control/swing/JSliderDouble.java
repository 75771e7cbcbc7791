/*
 * Part of the stand-in runtime (see README.md): a slider over a range of doubles, held as 1000
 * steps of a Swing slider.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JSlider;

public class JSliderDouble extends JSlider {
  private static final int STEPS = 1000;
  private double minimum = 0;
  private double maximum = 1;
  private double value;

  public JSliderDouble() {
    super(0, STEPS, 0);
  }

  public void setRange(double minimum, double maximum) {
    this.minimum = minimum;
    this.maximum = maximum;
    setDoubleValue(value);
  }

  public void setDoubleValue(double value) {
    this.value = value;
    setValue((int) Math.round((value - minimum) / (maximum - minimum) * STEPS));
  }

  public double getDoubleValue() {
    return minimum + getValue() * (maximum - minimum) / STEPS;
  }
}
