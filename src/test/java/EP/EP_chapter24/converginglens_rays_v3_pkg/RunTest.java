/*
 * Checks the run controls: play and pause, single steps forward and back, reverse, reset and the
 * speed slider. It also covers the error dialog after a failed step and the calls that switch
 * evolution pages and ODE solvers. Each test starts a fresh model and closes every window
 * afterwards, and steps runs a batch of model steps in one event-thread task. The expected values
 * rest on a step of 0.02 and on the n dots leaving the object tip at (-12, 3), each at distance t
 * from it at time t until it reaches the lens.
 */
package EP.EP_chapter24.converginglens_rays_v3_pkg;

import static EP.EP_chapter24.converginglens_rays_v3_pkg.LensTesting.click;
import static EP.EP_chapter24.converginglens_rays_v3_pkg.LensTesting.get;
import static EP.EP_chapter24.converginglens_rays_v3_pkg.LensTesting.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.rk.EulerRichardson;

class RunTest {
  private converginglens_rays_v3 model;
  private converginglens_rays_v3View view;

  @BeforeEach
  void start() {
    model = LensTesting.start();
    view = model._view;
  }

  @AfterEach
  void close() {
    LensTesting.closeAll(model);
  }

  /**
   * All steps run in one event-thread task, so no repaint or control event comes between them.
   */
  private void steps(int count) {
    onEdt(() -> {
      for (int i = 0; i < count; i++) model._step();
    });
  }

  @Test
  void playRunsTheDotsAlongTheFanUntilPause() throws Exception {
    click(view.PlayPause);
    assertEquals("Pause", view.PlayPause.getText());
    // Waits for at least ten steps of 0.02.
    LensTesting.waitFor(() -> model.t >= 0.2, 10000);
    onEdt(() -> {
      // t must be a whole number of steps.
      assertEquals(0, Math.abs(model.t / 0.02 - Math.round(model.t / 0.02)), 1e-6);
      for (int i = 0; i < model.n; i++) {
        // Before the lens, each dot is t from the tip, and the drawn dot sits where the model puts
        // it.
        assertEquals(model.t, Math.hypot(model.x[i] + 12, model.y[i] - 3), 1e-9);
        assertEquals(model.x[i], view.spray.elements[i].x, 1e-9);
      }
    });
    click(view.PlayPause);
    assertEquals("Play", view.PlayPause.getText());
    double paused = get(() -> model.t);
    Thread.sleep(300);
    assertEquals(paused, get(() -> model.t), 0);
  }

  @Test
  void stepsTurnEveryDotAtTheLensTowardTheImageTip() {
    // 900 steps bring t to 18, well past the lens.
    steps(900);
    for (int i = 0; i < model.n; i++) {
      double towardX = 12 - model.frontLensX[i], towardY = -3 - model.frontLensY[i];
      double fromX = model.x[i] - model.frontLensX[i], fromY = model.y[i] - model.frontLensY[i];
      // Proves the dot has passed the lens before its direction is checked.
      assertTrue(model.x[i] > 0.5);
      // The cross product divided by the length of the toward vector is the dot's distance from
      // the line through its lens point and the image tip (12, -3). It must be near zero.
      assertEquals(0, (towardX * fromY - towardY * fromX) / Math.hypot(towardX, towardY), 0.05);
    }
  }

  @Test
  void aFailedStepShowsTheErrorDialogAndCancelPauses() throws Exception {
    onEdt(() -> {
      model._play();
      // A NaN velocity makes the next step fail while playing.
      model.vx[0] = Double.NaN;
    });
    LensTesting.waitFor(() -> !LensTesting.find(JDialog.class, dialog -> true).isEmpty(), 10000);
    List<JOptionPane> panes = LensTesting.find(JOptionPane.class, pane -> true);
    assertEquals(1, panes.size());
    // The dialog's message must offer Cancel as the way to pause.
    assertTrue(panes.get(0).getMessage().toString().contains("Cancel: pause"));
    click(LensTesting.find(JButton.class, button -> "Cancel".equals(button.getText())).get(0));
    LensTesting.waitFor(() -> LensTesting.find(JDialog.class, dialog -> true).isEmpty(), 10000);
    // After Cancel, the bad value stays in x[0] and the simulation is paused.
    assertTrue(get(() -> Double.isNaN(model.x[0]) && model._simulation.isPaused()));
  }

  @Test
  void stepForwardPausesThenTakesOneStep() {
    onEdt(model::_play);
    // StepForward while playing pauses first, then takes exactly one step. Dot 0 moves by (0.0194,
    // -0.0049), about 0.02 in length.
    click(view.StepForward);
    assertFalse(model._simulation.isPlaying());
    assertEquals(0.02, model.t, 1e-12);
    assertEquals(-11.9806, model.x[0], 1e-4);
    assertEquals(2.9951, model.y[0], 1e-4);
  }

  @Test
  void stepBackTakesOneStepBackInTime() {
    click(view.StepForward);
    // StepBackward undoes the step exactly. dt stays at +0.02 afterwards, so stepping back leaves
    // the step sign as it found it.
    click(view.StepBackward);
    assertEquals(0, model.t, 1e-12);
    for (int i = 0; i < model.n; i++) {
      assertEquals(-12, model.x[i], 1e-12);
      assertEquals(3, model.y[i], 1e-12);
    }
    assertEquals(0.02, model.dt, 0);
  }

  @Test
  void reverseRunsStepsAndPlayBackwardUntilPressedAgain() throws Exception {
    // With Reverse on, a forward step goes to t = -0.02 and dot 0 to -12.0194, the mirror of the
    // forward step. Pressing Reverse again restores forward steps of +0.02.
    click(view.Reverse);
    click(view.StepForward);
    assertEquals(-0.02, model.t, 1e-12);
    assertEquals(-12.0194, model.x[0], 1e-4);
    click(view.PlayPause);
    LensTesting.waitFor(() -> model.t <= -0.1, 10000);
    click(view.PlayPause);
    assertTrue(model.t <= -0.1);
    click(view.Reverse);
    double before = model.t;
    click(view.StepForward);
    assertEquals(before + 0.02, model.t, 1e-12);
  }

  @Test
  void resetBringsBackTheStart() throws Exception {
    // Changes the object, the focal point, the lens and four controls, then plays, so that reset
    // has something to restore in each.
    LensTesting.drag(model, -12, 3, -8, 1);
    LensTesting.drag(model, -6, 0, -7, 0);
    LensTesting.drag(model, 0, 0, 1, 0);
    click(view.showimage);
    click(view.ray1);
    click(view.multiplerays);
    click(view.actual);
    click(view.PlayPause);
    LensTesting.waitFor(() -> model.t > 0.1, 10000);
    click(view.Reset);

    assertTrue(model._simulation.isPaused());
    assertEquals("Play", view.PlayPause.getText());
    // A tolerance of 0 means reset writes the start values exactly.
    assertEquals(0, model.t, 0);
    assertEquals(-12, view.object.x, 0);
    assertEquals(3, view.object.sizey, 0);
    assertEquals(-6, view.focalpoint.x, 0);
    assertEquals(6, view.focalpointRight.x, 0);
    assertEquals(0, view.lenscenter.x, 0);
    assertTrue(view.ideal.isSelected() && !view.actual.isSelected() && model.idealFlag);
    assertTrue(view.showimage.isSelected() && view.ray1.isSelected() && view.ray2.isSelected());
    assertFalse(view.multiplerays.isSelected() || view.spraytrace1.elements[0].visible);
    assertTrue(view.image.visible && view.ray1a.visible);
    // The image position is derived, not stored, so it is compared with a small tolerance.
    assertEquals(12, view.image.x, 1e-9);
    for (int i = 0; i < model.n; i++) {
      assertEquals(-12, view.spray.elements[i].x, 0);
      assertEquals(3, view.spray.elements[i].y, 0);
    }
  }

  @Test
  void theSpeedSliderSetsTheDelayBetweenFrames() throws Exception {
    // A slider value of 500 gives inversedelayTime 50, a delay of 500 ms. In 1.3 s that allows
    // only 1 to 3 steps.
    onEdt(() -> view.Speed.setValue(500));
    assertEquals(50, model.inversedelayTime);
    click(view.PlayPause);
    Thread.sleep(1300);
    click(view.PlayPause);
    long slowSteps = Math.round(model.t / 0.02);
    assertTrue(slowSteps >= 1 && slowSteps <= 3, "steps in 1.3 s at 500 ms: " + slowSteps);

    // At the slider's value of 1000, the test expects the run to go without waiting between
    // frames, at least 20 steps in 0.5 s.
    onEdt(() -> view.Speed.setValue(1000));
    assertEquals(100, model.inversedelayTime);
    double before = model.t;
    click(view.PlayPause);
    Thread.sleep(500);
    click(view.PlayPause);
    assertTrue(Math.round((model.t - before) / 0.02) >= 20, "steps in 0.5 s with no delay: " + (model.t - before) / 0.02);
  }

  @Test
  void callersCanSwitchPagesAndSolvers() {
    // With "Evol Page" disabled, steps leave t and the dots untouched. Enabling it again brings
    // the evolution back.
    model._setPageEnabled("Evol Page", false);
    steps(5);
    assertEquals(0, model.t, 0);
    assertEquals(-12, model.x[0], 0);
    model._setPageEnabled("Evol Page", true);
    steps(1);
    assertEquals(0.02, model.t, 1e-12);

    // Without the constraints an upper ray of the fan runs straight on past the lens.
    double slope = (model.frontLensY[3] - 3) / (model.frontLensX[3] + 12);
    model._setPageEnabled("Spray_cons", false);
    steps(900);
    assertTrue(model.x[3] > 1);
    // Dot 3 stays on its starting line past the lens: y = 3 + slope · (x + 12).
    assertEquals(3 + slope * (model.x[3] + 12), model.y[3], 1e-9);
    model._setPageEnabled("Spray_cons", true);

    // The solver is looked up by page name; an unknown page gives null. Setting a solver class
    // must replace the solver object, and steps keep their size of 0.02.
    ODEInterpolatorEventSolver solver = model._getEventSolver("Evol Page");
    assertNotNull(solver);
    assertNull(model._getEventSolver("No Page"));
    model._setSolverClass("Evol Page", EulerRichardson.class);
    assertNotSame(solver, model._getEventSolver("Evol Page"));
    double before = model.t;
    steps(1);
    assertEquals(before + 0.02, model.t, 1e-9);

    // Unknown page names throw nothing; both calls print a warning instead.
    String printed = printedBy(() -> {
      model._setPageEnabled("No Page", true);
      model._setSolverClass("No Page", EulerRichardson.class);
    });
    assertTrue(printed.contains("_setPageEnabled() warning. Page not found: No Page"), printed);
    assertTrue(printed.contains("There is no ODE with this name No Page"), printed);
  }

  private static String printedBy(Runnable action) {
    // Sends both standard streams to one auto-flushing capture. They are restored in finally even
    // if the action throws.
    PrintStream out = System.out, err = System.err;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    PrintStream capture = new PrintStream(printed, true, StandardCharsets.UTF_8);
    System.setOut(capture);
    System.setErr(capture);
    try {
      action.run();
    } finally {
      System.setOut(out);
      System.setErr(err);
    }
    return printed.toString(StandardCharsets.UTF_8);
  }
}
