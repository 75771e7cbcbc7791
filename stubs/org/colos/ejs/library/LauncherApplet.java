/*
 * Stand-in for the runtime's applet launcher: no applet host runs here, so no instance is ever
 * made by this program. It keeps the one member the simulation calls when an applet is given.
 */
package org.colos.ejs.library;

public class LauncherApplet {
  /** An applet would take the named window of the model into its own page; there is none here. */
  public void captureWindow(Model model, String windowName) {
  }
}
