/*
 * Part of the stand-in runtime (see README.md): a line through a list of world points.
 */
package org.opensourcephysics.displayejs;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class InteractivePoligon extends InteractiveElement {
  public double[][] points = new double[0][];
  public float stroke = 1;

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D graphics) {
    Path2D.Double path = new Path2D.Double();
    boolean started = false;
    for (double[] point : points) {
      double px = panel.xToPix(point[0]), py = panel.yToPix(point[1]);
      if (!Double.isFinite(px + py)) continue;
      if (started) path.lineTo(px, py);
      else path.moveTo(px, py);
      started = true;
    }
    graphics.setColor(color);
    graphics.setStroke(new BasicStroke(stroke));
    graphics.draw(path);
  }
}
