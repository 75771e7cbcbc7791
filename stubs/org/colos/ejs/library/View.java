/*
 * Stand-in for the runtime's View interface (the runtime is not served by any registry; see
 * README.md). It holds only what the simulation and the model call through this type.
 */
package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  /** Puts the elements' fixed properties back as they were built. */
  void reset();

  /** Sends the model's values to the elements and redraws. */
  void update();

  ControlElement getElement(String name);

  Component getComponent(String name);
}
