/*
 * Part of the stand-in runtime (see README.md): the look and feel of the program's windows.
 */
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  /** No launcher runs this program. */
  public static boolean isLauncherMode() {
    return false;
  }

  /**
   * Sets the look and feel by its name (e.g. Nimbus) or class name, and whether it draws the
   * window frames. An unknown one is reported and the current look is kept.
   */
  public static void setLookAndFeel(boolean decorateWindows, String lookAndFeel) {
    String className = lookAndFeel;
    for (UIManager.LookAndFeelInfo installed : UIManager.getInstalledLookAndFeels()) {
      if (installed.getName().equalsIgnoreCase(lookAndFeel)) className = installed.getClassName();
    }
    try {
      UIManager.setLookAndFeel(className);
    } catch (Exception exception) {
      System.err.println("Unknown look and feel " + lookAndFeel + ": the current one is kept");
      return;
    }
    JFrame.setDefaultLookAndFeelDecorated(decorateWindows);
    JDialog.setDefaultLookAndFeelDecorated(decorateWindows);
  }
}
