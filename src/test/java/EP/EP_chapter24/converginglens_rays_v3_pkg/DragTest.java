/*
 * Checks that dragging the handles of the drawing moves the object, the focal points and the lens,
 * and that the image, the rays and the model's values follow. Each test starts a fresh program in
 * start and disposes of every window in close, so no drag carries over into the next test. Drags
 * go through LensTesting.drag, which turns world points into rounded pixel positions and sends a
 * press, two drags and a release to the panel. The expected image numbers follow the thin-lens
 * relation 1/do + 1/di = 1/f, with the height scaled by -di/do.
 */
package EP.EP_chapter24.converginglens_rays_v3_pkg;

import static EP.EP_chapter24.converginglens_rays_v3_pkg.LensTesting.drag;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DragTest {
  /** Half a pixel of the drawing, in world units, is how near a drag lands. */
  private static final double PIXEL = 0.06;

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

  @Test
  void draggingTheObjectMovesTheImageAndBothRaysMeetAtItsTip() {
    // Moves the object tip from (-12, 3) to (-9, 2). With f = 6 and do = 9, di = 1/(1/6 - 1/9) =
    // 18, and the height is 2 · (-18/9) = -4, a real image.
    drag(model, -12, 3, -9, 2);
    assertEquals(-9, view.object.x, PIXEL);
    assertEquals(2, view.object.sizey, PIXEL);
    assertEquals(view.object.x, view.objecthandle.x, 1e-9);
    assertEquals(18, view.image.x, 0.5);
    assertEquals(-4, view.image.sizey, 0.2);
    assertFalse(model.virtual);
    double tipX = view.image.x, tipY = view.image.sizey;
    // Follows each outgoing ray segment along its own slope to x = tipX. Both must reach the image
    // tip for the construction to be consistent.
    assertEquals(tipY, view.ray1b2.y + view.ray1b2.sizey * (tipX - view.ray1b2.x) / view.ray1b2.sizex, 1e-9);
    assertEquals(tipY, view.ray2b2.y + view.ray2b2.sizey * (tipX - view.ray2b2.x) / view.ray2b2.sizex, 1e-9);

    // Moves the object to do = 3, inside f = 6. Then di = 1/(1/6 - 1/3) = -6 and the height is 3 ·
    // 2 = 6, so the image is virtual and the black backward extensions appear.
    drag(model, view.objecthandle.x, view.objecthandle.y, -3, 3);
    assertEquals(-6, model.ximage, 0.2);
    assertEquals(6, model.hi, 0.2);
    assertTrue(model.virtual);
    assertEquals(Color.BLACK, view.ray1c.color);
    assertEquals(Color.BLACK, view.ray2c.color);
    assertTrue(view.ray1c.visible && view.ray2c.visible);
  }

  @Test
  void draggingTheLeftFocalPointChangesTheFocalLength() {
    // Moves the left focal point from -6 to -8, so f = 8. With do = 12, di = 1/(1/8 - 1/12) = 24
    // and the height is -3 · 24/12 = -6.
    drag(model, -6, 0, -8, 0);
    assertEquals(8, model.f, PIXEL);
    assertEquals(8, view.focalpointRight.x, PIXEL);
    assertEquals(24, view.image.x, 0.5);
    assertEquals(-6, view.image.sizey, 0.2);
  }

  @Test
  void inActualModeTheRaysAfterAFocalDragBendAtTheDrawnFacesOfTheLens() {
    // In actual mode, ray2b must start at the last of the left arc's points. Every fan point
    // checked must lie at distance R from the centre of its face's circle.
    LensTesting.click(view.actual);
    drag(model, -6, 0, -10, 0);
    assertEquals(view.lensleft.points[49][0], view.ray2b.x, 1e-9);
    double left = model.xlens + model.R - model.lensWidth, right = model.xlens - model.R + model.lensWidth;
    for (int i = 0; i < model.n; i++) {
      assertEquals(model.R, Math.hypot(view.spraytrace2.elements[i].x - left, view.spraytrace2.elements[i].y), 1e-9);
      assertEquals(model.R, Math.hypot(view.spraytrace3.elements[i].x - right, view.spraytrace3.elements[i].y), 1e-9);
    }
  }

  @Test
  void draggingTheRightFocalPointMovesTheLeftOneToo() {
    // Gives f = 10 from the right side. With do = 12, di = 1/(1/10 - 1/12) = 60 and the height is
    // -3 · 60/12 = -15.
    drag(model, 6, 0, 10, 0);
    assertEquals(-10, view.focalpoint.x, PIXEL);
    assertEquals(10, model.f, PIXEL);
    assertEquals(60, model.ximage, 1.5);
    assertEquals(-15, model.hi, 0.5);
  }

  @Test
  void draggingTheLensCentreCarriesTheFocalPointsAndTheArcs() {
    // Only the x of the drag moves the lens; its centre stays on the axis. With the lens at x = 2,
    // do = 14 and di = 1/(1/6 - 1/14) = 10.5, so the image is at 12.5 with height -3 · 10.5/14 =
    // -2.25.
    drag(model, 0, 0, 2, 1.5);
    assertEquals(2, model.xlens, PIXEL);
    assertEquals(0, view.lenscenter.y, 1e-9);
    assertEquals(0, model.zero, 1e-9);
    assertEquals(model.xlens - 6, view.focalpoint.x, 1e-9);
    assertEquals(model.xlens + 6, view.focalpointRight.x, 1e-9);
    assertEquals(0, view.focalpoint.y, 1e-9);
    assertEquals(model.xlens, view.lensleft.points[0][0], 1e-9);
    assertEquals(model.xlens, view.lensright.points[49][0], 1e-9);
    assertEquals(12.5, model.ximage, 0.1);
    assertEquals(-2.25, model.hi, 0.02);
  }

  @Test
  void dragsAreHeldAboveTheMinimumFocalLengthWithinTheLensHeightAndLeftOfTheLens() {
    // Asks for f = 3 but stops at f = 5. Then di = 1/(1/5 - 1/12) = 60/7 ≈ 8.571 and the height is
    // -3 · 8.571/12 ≈ -2.143.
    drag(model, -6, 0, -3, 0);
    assertEquals(-5, view.focalpoint.x, 1e-9);
    assertEquals(5, view.focalpointRight.x, 1e-9);
    assertEquals(8.571, model.ximage, 0.001);
    assertEquals(-2.143, model.hi, 0.001);
    // A drag of the right focal point toward (4, 2) moves neither its x below 5 nor its y off the
    // axis.
    drag(model, 5, 0, 4, 2);
    assertEquals(5, view.focalpointRight.x, 1e-9);
    assertEquals(0, view.focalpointRight.y, 1e-9);

    // The object height is held to the range -3 to 3, the span of the lens arcs.
    drag(model, -12, 3, -12, 3.8);
    assertEquals(3, model.ho, 1e-9);
    drag(model, -12, 3, -12, -3.8);
    assertEquals(-3, model.ho, 1e-9);
    // Dragging the object to x = 4, past the lens, leaves it at -0.2.
    drag(model, -12, -3, 4, 1);
    assertEquals(-0.2, view.object.x, 1e-9);
  }
}
