/*
 * Part of the stand-in runtime (see README.md): the base of what a DrawingPanel2D draws, placed
 * at (x, y) with a size (sizex, sizey) in world units.
 */
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.function.BiConsumer;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public abstract class InteractiveElement {
  public double x;
  public double y;
  public double sizex;
  public double sizey;
  public boolean visible = true;
  public boolean enabled = true;
  public Color color = Color.BLACK;
  public String style = "";
  /** Takes the world point the user drags this element to; null when it can't be dragged. */
  public BiConsumer<Double, Double> dragger;

  public abstract void draw(DrawingPanel2D panel, Graphics2D graphics);

  /** The element that a mouse press at this pixel takes hold of, or null. */
  public InteractiveElement grab(DrawingPanel2D panel, int pixelX, int pixelY) {
    return null;
  }
}
