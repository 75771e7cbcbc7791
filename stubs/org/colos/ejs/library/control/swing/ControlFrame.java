/*
 * Part of the stand-in runtime (see README.md): a window. With waitForReset it shows only once the
 * view's first reset is complete. Closing it runs onExit, then ends the program when exit is true.
 * When the view was built for a caller's frame under this window's name, it opens no window: its
 * content panel is what getComponent gives, for the caller to add to its own window.
 */
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.colos.ejs.library.control.EjsControl;

public class ControlFrame extends ControlContainer {
  private final JPanel content = new JPanel(new BorderLayout());
  private JFrame frame;
  private boolean exit;
  private boolean waitForReset;
  private boolean resetDone;
  private boolean visible;

  @Override
  protected void added() {
    if (control.isCaptured(name)) return;
    frame = new JFrame();
    frame.setContentPane(content);
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        runAction("onExit");
        if (exit) System.exit(0);
        frame.setVisible(false);
      }
    });
  }

  @Override
  public Object getObject() {
    return frame != null ? frame : content;
  }

  @Override
  protected Container getContainer() {
    return content;
  }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "title":
        if (frame != null) frame.setTitle(value.toString());
        break;
      case "size":
        if (frame != null) frame.setSize(toDimension(value));
        else content.setPreferredSize(toDimension(value));
        break;
      case "location":
        int[] location = toInts(value);
        Rectangle screen = EjsControl.getDefaultScreenBounds();
        if (frame != null) frame.setLocation(screen.x + location[0], screen.y + location[1]);
        break;
      case "background":
        content.setBackground(toColor(value));
        break;
      case "exit":
        exit = toBoolean(value);
        break;
      case "waitForReset":
        waitForReset = toBoolean(value);
        break;
      case "visible":
        visible = toBoolean(value);
        show();
        break;
      default:
        super.apply(property, value);
    }
  }

  @Override
  protected void afterReset() {
    resetDone = true;
    show();
  }

  private void show() {
    if (frame != null && (resetDone || !waitForReset)) frame.setVisible(visible);
  }
}
