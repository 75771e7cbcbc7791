/*
 * Part of the stand-in runtime (see README.md): an ellipse of sizex by sizey centred at (x, y),
 * filled with its colour. When enabled and given a dragger, the user can drag it with the mouse.
 */
package org.opensourcephysics.displayejs;

import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class InteractiveParticle extends InteractiveElement {
  private static final int REACH = 3;

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D graphics) {
    double width = panel.getScale() * sizex, height = panel.getScale() * sizey;
    Ellipse2D shape = new Ellipse2D.Double(panel.xToPix(x) - width / 2, panel.yToPix(y) - height / 2, width, height);
    graphics.setColor(color);
    graphics.fill(shape);
  }

  @Override
  public InteractiveElement grab(DrawingPanel2D panel, int pixelX, int pixelY) {
    if (!visible || !enabled || dragger == null) return null;
    double reachX = panel.getScale() * sizex / 2 + REACH, reachY = panel.getScale() * sizey / 2 + REACH;
    boolean hit = Math.abs(pixelX - panel.xToPix(x)) <= reachX && Math.abs(pixelY - panel.yToPix(y)) <= reachY;
    return hit ? this : null;
  }
}
