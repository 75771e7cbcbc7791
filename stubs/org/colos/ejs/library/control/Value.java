/*
 * Stand-in for the runtime's value holder: what EjsControl.getValue gives for a view variable.
 */
package org.colos.ejs.library.control;

public class Value {
  private final Object object;

  public Value(Object object) {
    this.object = object;
  }

  public Object getObject() {
    return object;
  }
}
