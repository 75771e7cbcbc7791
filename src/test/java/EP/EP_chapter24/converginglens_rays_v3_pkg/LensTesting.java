/*
 * Starts the program in the same order as main and runs the tests' actions on the Swing event
 * thread, waiting for them to finish. It also sends mouse presses and drags to the drawing panel
 * in world coordinates and searches showing windows for components. Every helper that touches
 * Swing goes through get, so callers on the test thread and callers already on the event thread
 * both work. closeAll pauses the run and disposes every window so the next test starts from
 * nothing.
 */
package EP.EP_chapter24.converginglens_rays_v3_pkg;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

/** Starts the program as main does and works its controls on the Swing event thread. */
final class LensTesting {
  private LensTesting() {
  }

  /**
   * The shared static setup takes the arguments before the model is constructed.
   */
  static converginglens_rays_v3 start(String... arguments) {
    converginglens_rays_v3._common_initialization(arguments);
    return new converginglens_rays_v3(arguments);
  }

  static void closeAll(converginglens_rays_v3 model) {
    onEdt(() -> {
      // model may be null when a test never assigned it. Pausing first keeps the run from drawing
      // into windows that are being disposed.
      if (model != null) model._pause();
      for (Window window : Window.getWindows()) window.dispose();
    });
  }

  static void onEdt(Runnable action) {
    get(() -> {
      action.run();
      return null;
    });
  }

  /**
   * On the event thread the action is called directly. From any other thread it goes through
   * invokeAndWait, and the result or exception is carried back in atomic references. Any failure
   * comes back as an IllegalStateException on the caller's thread, so JUnit reports it as a failed
   * test.
   */
  static <T> T get(Callable<T> action) {
    if (SwingUtilities.isEventDispatchThread()) {
      try {
        return action.call();
      } catch (Exception exception) {
        throw new IllegalStateException(exception);
      }
    }
    AtomicReference<T> result = new AtomicReference<>();
    AtomicReference<Exception> failure = new AtomicReference<>();
    try {
      SwingUtilities.invokeAndWait(() -> {
        try {
          result.set(action.call());
        } catch (Exception exception) {
          failure.set(exception);
        }
      });
    } catch (Exception exception) {
      // invokeAndWait's own failures, an interrupt or an error thrown inside the runnable, end up
      // here.
      throw new IllegalStateException(exception);
    }
    if (failure.get() != null) throw new IllegalStateException(failure.get());
    return result.get();
  }

  static void click(AbstractButton button) {
    onEdt(button::doClick);
  }

  /** Presses the mouse on the world point (fromX, fromY) of the drawing and drags it to (toX, toY). */
  static void drag(converginglens_rays_v3 model, double fromX, double fromY, double toX, double toY) {
    DrawingPanel2D panel = model._view.DrawingPanel;
    onEdt(() -> {
      // Pixel positions are rounded to the nearest pixel, which is why a drag lands within half a
      // pixel of the world point. They are computed on the event thread, where the panel's scale
      // is read.
      int x0 = (int) Math.round(panel.xToPix(fromX)), y0 = (int) Math.round(panel.yToPix(fromY));
      int x1 = (int) Math.round(panel.xToPix(toX)), y1 = (int) Math.round(panel.yToPix(toY));
      // The midway drag gives the listeners a motion before the final position. The button mask
      // stays set while dragging and is cleared on the release.
      mouse(panel, MouseEvent.MOUSE_PRESSED, x0, y0, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1, false);
      mouse(panel, MouseEvent.MOUSE_DRAGGED, (x0 + x1) / 2, (y0 + y1) / 2, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.NOBUTTON, false);
      mouse(panel, MouseEvent.MOUSE_DRAGGED, x1, y1, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.NOBUTTON, false);
      mouse(panel, MouseEvent.MOUSE_RELEASED, x1, y1, 0, MouseEvent.BUTTON1, false);
    });
  }

  static void mouse(Component target, int id, int x, int y, int modifiers, int button, boolean popup) {
    // dispatchEvent delivers the event synchronously, so the panel's listeners have run by the
    // time this returns.
    target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(), modifiers, x, y, 1, popup, button));
  }

  /** The showing components of that type, in every window, that the test accepts. */
  static <T> List<T> find(Class<T> type, Predicate<T> test) {
    // Walks every window on the event thread and returns the matches in tree order.
    return get(() -> {
      List<T> found = new ArrayList<>();
      for (Window window : Window.getWindows()) collect(window, type, test, found);
      return found;
    });
  }

  static <T> void collect(Component component, Class<T> type, Predicate<T> test, List<T> found) {
    // Components that are not showing, with their children, are skipped. Disposed windows and
    // closed popups therefore never match.
    if (!component.isShowing()) return;
    if (type.isInstance(component) && test.test(type.cast(component))) found.add(type.cast(component));
    if (component instanceof Container) {
      for (Component child : ((Container) component).getComponents()) collect(child, type, test, found);
    }
  }

  static void waitFor(Callable<Boolean> condition, long milliseconds) throws Exception {
    // Polls the condition on the event thread every 20 ms. It returns without error when time runs
    // out, so the caller must assert the condition itself afterwards.
    long end = System.currentTimeMillis() + milliseconds;
    while (!get(condition) && System.currentTimeMillis() < end) Thread.sleep(20);
  }
}
