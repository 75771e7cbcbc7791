/*
 * Checks what the program shows at start: the window's title and size, and a drawing that spans
 * -20 to 20 in x with equal x and y scales. It checks the object, the image, the focal points, the
 * lens arcs, the two construction rays, the fan of dots and the labels of the controls. Further
 * tests cover the look-and-feel start options, the switch between the idealized thin lens and the
 * traced faces, and the checkboxes. The last test has a separate JVM run ExitProbe so that closing
 * the main window can end that process and run onExit.
 */
package EP.EP_chapter24.converginglens_rays_v3_pkg;

import static EP.EP_chapter24.converginglens_rays_v3_pkg.LensTesting.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.displayejs.InteractiveArrow;
import org.opensourcephysics.displayejs.InteractiveElement;
import org.opensourcephysics.displayejs.InteractivePoligon;

class StartTest {
  private converginglens_rays_v3 model;

  @AfterEach
  void close() {
    LensTesting.closeAll(model);
  }

  @Test
  void startShowsTheLensDiagramAndTheControls() {
    model = LensTesting.start();
    converginglens_rays_v3View view = model._view;
    // Cast to Frame to read the title.
    Frame window = (Frame) view.MainWindow;
    assertTrue(window.isShowing());
    assertEquals("Convex Lens", window.getTitle());
    assertEquals(876, window.getWidth());
    assertEquals(268, window.getHeight());
    assertEquals(-20, view.DrawingPanel.pixToX(0), 0.1);
    assertEquals(20, view.DrawingPanel.pixToX(view.DrawingPanel.getWidth()), 0.1);
    // One world unit spans the same number of pixels on both axes; pixel y grows downward, so the
    // y difference is taken the other way round.
    assertEquals(view.DrawingPanel.xToPix(1) - view.DrawingPanel.xToPix(0),
        view.DrawingPanel.yToPix(0) - view.DrawingPanel.yToPix(1), 1e-9);

    assertArrow(view.principalaxis, -20, 0, 40, 0, Color.BLACK);
    // The object at do = 12 with f = 6 gives di = 12 and magnification -1, hence the image at 12
    // with height -3.
    assertArrow(view.object, -12, 0, 0, 3, Color.BLUE);
    assertArrow(view.image, 12, 0, 0, -3, Color.CYAN);
    assertEquals("ARROW", view.image.style);
    assertPoint(view.focalpoint, -6, 0, Color.RED);
    assertPoint(view.focalpointRight, 6, 0, Color.RED);
    assertLensArc(view.lensleft, -1);
    assertLensArc(view.lensright, 1);
    // Central ray: tip to the lens centre, then on through the image tip.
    assertArrow(view.ray1a, -12, 3, 12, -3, Color.BLUE);
    assertEquals(-3, view.ray1b2.y + view.ray1b2.sizey * 12 / view.ray1b2.sizex, 1e-9);
    // Parallel ray: along y = 3 to the lens, then down through (6, 0) and the image tip.
    assertArrow(view.ray2a, -12, 3, 12, 0, Color.RED);
    // The run of 20 and fall of 10 give a slope of -0.5, which passes (6, 0) and reaches -3 at x =
    // 12.
    assertArrow(view.ray2b2, 0, 3, 20, -10, Color.RED);
    // The fan has 11 dots, all at the object tip when the program starts.
    assertEquals(11, view.spray.elements.length);
    for (InteractiveElement dot : view.spray.elements) assertPoint(dot, -12, 3, Color.BLACK);

    assertTrue(view.ideal.isSelected());
    assertEquals("idealized", view.ideal.getText());
    assertFalse(view.actual.isSelected());
    assertEquals("actual", view.actual.getText());
    assertTrue(view.showimage.isSelected() && view.ray1.isSelected() && view.ray2.isSelected());
    assertEquals("show image", view.showimage.getText());
    assertEquals("central ray", view.ray1.getText());
    assertEquals("parallel ray", view.ray2.getText());
    assertFalse(view.multiplerays.isSelected());
    assertEquals("multiple rays", view.multiplerays.getText());
    for (JButton button : new JButton[] {view.PlayPause, view.StepForward, view.StepBackward, view.Reverse, view.Reset}) {
      assertTrue(button.isShowing());
    }
    // Joins the five labels with spaces so they are checked in one comparison.
    assertEquals("Play Step Forward Step Back Reverse Reset", view.PlayPause.getText() + " "
        + view.StepForward.getText() + " " + view.StepBackward.getText() + " " + view.Reverse.getText() + " " + view.Reset.getText());
    assertEquals("Simulation speed =", ((TitledBorder) view.Speed.getBorder()).getTitle());
  }

  /**
   * Also requires the arrow to be visible.
   */
  private static void assertArrow(InteractiveArrow arrow, double x, double y, double sizex, double sizey, Color color) {
    assertTrue(arrow.visible);
    assertEquals(x, arrow.x, 1e-9);
    assertEquals(y, arrow.y, 1e-9);
    assertEquals(sizex, arrow.sizex, 1e-9);
    assertEquals(sizey, arrow.sizey, 1e-9);
    assertEquals(color, arrow.color);
  }

  /**
   * Checks no visibility, so hidden dots pass too.
   */
  private static void assertPoint(InteractiveElement point, double x, double y, Color color) {
    assertEquals(x, point.x, 1e-9);
    assertEquals(y, point.y, 1e-9);
    assertEquals(color, point.color);
  }

  /** An arc from (0, -3) to (0, 3) that bulges to the side by the lens width R - sqrt(R^2 - 9). */
  private static void assertLensArc(InteractivePoligon arc, int side) {
    // middle is index 25 of 50, close to but not at y = 0, hence the 0.01 tolerance below.
    double[] first = arc.points[0], middle = arc.points[arc.points.length / 2], last = arc.points[arc.points.length - 1];
    assertEquals(50, arc.points.length);
    assertEquals(Color.BLACK, arc.color);
    assertEquals(-3, first[1], 1e-9);
    assertEquals(3, last[1], 1e-9);
    assertEquals(0, first[0], 1e-9);
    assertEquals(0, last[0], 1e-9);
    // With R = 7.2 the bulge is 7.2 - √42.84 ≈ 0.655. side gives its sign: -1 for the left arc, 1
    // for the right.
    assertEquals(side * (7.2 - Math.sqrt(7.2 * 7.2 - 9)), middle[0], 0.01);
  }

  @Test
  void startOptionsChooseTheLookAndFeel() throws Exception {
    // The look and feel and the window-decoration default are static, so they are restored in
    // finally to keep them from leaking into later tests.
    String metal = UIManager.getLookAndFeel().getClass().getName();
    try {
      model = LensTesting.start("-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows");
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      // Nimbus builds its component UIs on Synth.
      assertTrue(model._view.PlayPause.getUI().getClass().getName().contains("Synth"));
      assertFalse(JFrame.isDefaultLookAndFeelDecorated());
      // The first program is closed before the next one starts.
      LensTesting.closeAll(model);

      model = LensTesting.start("-_lookAndFeel", "Metal", "-_decorateWindows");
      assertTrue(JFrame.isDefaultLookAndFeelDecorated());
      LensTesting.closeAll(model);

      PrintStream err = System.err;
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      // The unknown look must be reported on the error stream, and the look in use stays Metal.
      System.setErr(new PrintStream(printed, true, StandardCharsets.UTF_8));
      try {
        model = LensTesting.start("-_lookAndFeel", "NoSuchLook");
      } finally {
        System.setErr(err);
      }
      assertTrue(printed.toString(StandardCharsets.UTF_8).contains("NoSuchLook"));
      assertEquals("Metal", UIManager.getLookAndFeel().getName());
    } finally {
      UIManager.setLookAndFeel(metal);
      JFrame.setDefaultLookAndFeelDecorated(false);
    }
  }

  @Test
  void actualTracesTheRaysThroughBothFacesAndIdealizedBringsTheThinLensBack() {
    model = LensTesting.start();
    converginglens_rays_v3View view = model._view;
    // Tracing through both faces bends the parallel ray more steeply, to -0.819. The model's slope
    // and the drawn arrow must agree.
    click(view.actual);
    assertFalse(model.idealFlag);
    assertEquals(-0.819, model.ray2slope2, 0.001);
    assertEquals(-0.819, view.ray2b2.sizey / view.ray2b2.sizex, 0.001);
    assertTrue(view.actual.isSelected() && !view.ideal.isSelected());
    click(view.ideal);
    assertTrue(model.idealFlag);
    // Back in idealized mode the slope is exactly the thin-lens -3/6.
    assertEquals(-0.5, view.ray2b2.sizey / view.ray2b2.sizex, 1e-9);
    assertTrue(view.ideal.isSelected() && !view.actual.isSelected());
  }

  @Test
  void showImageHidesAndShowsTheImageArrow() {
    model = LensTesting.start();
    click(model._view.showimage);
    assertFalse(model._view.image.visible);
    click(model._view.showimage);
    assertTrue(model._view.image.visible);
  }

  @Test
  void rayCheckBoxesHideAndShowEveryPieceOfTheirRay() {
    model = LensTesting.start();
    converginglens_rays_v3View view = model._view;
    InteractiveArrow[] central = {view.ray1a, view.ray1b, view.ray1b2};
    InteractiveArrow[] parallel = {view.ray2a, view.ray2b, view.ray2b2};
    // Unchecking one ray hides its three pieces only; the other ray's pieces stay visible.
    click(view.ray1);
    for (InteractiveArrow piece : central) assertFalse(piece.visible);
    for (InteractiveArrow piece : parallel) assertTrue(piece.visible);
    click(view.ray2);
    for (InteractiveArrow piece : parallel) assertFalse(piece.visible);
    click(view.ray1);
    click(view.ray2);
    for (InteractiveArrow piece : central) assertTrue(piece.visible);
    for (InteractiveArrow piece : parallel) assertTrue(piece.visible);
  }

  @Test
  void multipleRaysShowTheFanAndItsBackwardPartsOnlyInsideTheFocalLength() {
    model = LensTesting.start();
    converginglens_rays_v3View view = model._view;
    // Each of the three forward trace sets holds one segment for each of the 11 dots. The backward
    // parts stay hidden while the object is outside the focal length.
    click(view.multiplerays);
    for (ElementSet trace : new ElementSet[] {view.spraytrace1, view.spraytrace2, view.spraytrace3}) {
      assertEquals(11, trace.elements.length);
      for (InteractiveElement ray : trace.elements) assertTrue(ray.visible);
    }
    assertFalse(view.spraytrace4.elements[0].visible || view.ray1c.visible || view.ray2c.visible);
    // The fan leaves the object tip and its upper ray meets the lens at R sin(thetamax).
    assertEquals(-12, view.spraytrace1.elements[5].x, 1e-9);
    assertEquals(7.2 * Math.sin(model.thetamax), 3 + view.spraytrace1.elements[5].sizey, 1e-9);

    // Moves the object to do = 3, inside f = 6, which brings the backward traces and ray
    // extensions into view.
    LensTesting.drag(model, -12, 3, -3, 3);
    assertTrue(view.spraytrace4.elements[0].visible && view.ray1c.visible && view.ray2c.visible);
    click(view.multiplerays);
    // Unchecking the box hides the fan and its backward parts alike.
    assertFalse(view.spraytrace1.elements[0].visible || view.spraytrace4.elements[0].visible);
  }

  @Test
  void closingTheWindowRunsOnExitAndEndsTheProgram() throws Exception {
    // Runs ExitProbe in a new JVM on the same classpath, because ending the program there must not
    // end the test JVM.
    String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
    Process probe = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), ExitProbe.class.getName())
        .redirectErrorStream(true).start();
    // Exit code 0 shows that the window close ended the program; the probe itself would exit with
    // 3. The output must show that onExit ran.
    assertTrue(probe.waitFor(60, TimeUnit.SECONDS));
    String output = new String(probe.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertEquals(0, probe.exitValue(), output);
    assertTrue(output.contains("onExit ran: true"), output);
  }

  /** Starts the program, closes its window as a user would, and reports whether onExit ran. */
  static final class ExitProbe {
    public static void main(String[] arguments) throws Exception {
      converginglens_rays_v3 model = LensTesting.start();
      // The hook takes a null model.x as the sign that onExit freed the model's arrays.
      Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("onExit ran: " + (model.x == null))));
      SwingUtilities.invokeLater(() -> {
        Window window = (Window) model._view.MainWindow;
        // Sends the close request on the event thread, as the window manager would when the user
        // closes the window.
        window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
      });
      // If the close has not ended the program after 20 s, exit with 3 so the test fails on the
      // exit code.
      Thread.sleep(20000);
      System.exit(3);
    }
  }
}
