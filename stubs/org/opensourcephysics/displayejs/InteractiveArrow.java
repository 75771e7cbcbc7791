/*
 * Part of the stand-in runtime (see README.md): a line from (x, y) to (x + sizex, y + sizey),
 * style SEGMENT, or with a head at its end, style ARROW.
 */
package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class InteractiveArrow extends InteractiveElement {
  private static final double HEAD = 8;

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D graphics) {
    double x0 = panel.xToPix(x), y0 = panel.yToPix(y);
    double x1 = panel.xToPix(x + sizex), y1 = panel.yToPix(y + sizey);
    if (!Double.isFinite(x0 + y0 + x1 + y1)) return;
    graphics.setColor(color);
    graphics.setStroke(new BasicStroke(1.5f));
    graphics.draw(new Line2D.Double(x0, y0, x1, y1));
    double length = Math.hypot(x1 - x0, y1 - y0);
    if (!"ARROW".equals(style) || length == 0) return;
    double ux = (x1 - x0) / length, uy = (y1 - y0) / length;
    graphics.draw(new Line2D.Double(x1, y1, x1 - HEAD * (ux + uy / 2), y1 - HEAD * (uy - ux / 2)));
    graphics.draw(new Line2D.Double(x1, y1, x1 - HEAD * (ux - uy / 2), y1 - HEAD * (uy + ux / 2)));
  }
}
