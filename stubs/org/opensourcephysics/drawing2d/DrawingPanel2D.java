/*
 * Part of the stand-in runtime (see README.md): a panel that draws its elements in world
 * coordinates. With square on, one unit is equally long on both axes and the world range is
 * centred. A mouse press takes hold of the topmost element that can be dragged there; dragging
 * hands it the mouse's world position.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.opensourcephysics.displayejs.InteractiveElement;

public class DrawingPanel2D extends JPanel {
  private double minimumX = -1, maximumX = 1, minimumY = -1, maximumY = 1;
  private boolean square;
  private final List<InteractiveElement> drawables = new ArrayList<>();
  private InteractiveElement grabbed;

  public DrawingPanel2D() {
    setBackground(Color.WHITE);
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent event) {
        grabbed = null;
        if (!SwingUtilities.isLeftMouseButton(event)) return;
        for (int i = drawables.size() - 1; i >= 0 && grabbed == null; i--) {
          if (drawables.get(i).visible) grabbed = drawables.get(i).grab(DrawingPanel2D.this, event.getX(), event.getY());
        }
      }

      @Override
      public void mouseDragged(MouseEvent event) {
        if (grabbed != null) grabbed.dragger.accept(pixToX(event.getX()), pixToY(event.getY()));
        repaint();
      }

      @Override
      public void mouseReleased(MouseEvent event) {
        grabbed = null;
      }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  public void setWorld(double minimumX, double maximumX, double minimumY, double maximumY) {
    this.minimumX = minimumX;
    this.maximumX = maximumX;
    this.minimumY = minimumY;
    this.maximumY = maximumY;
    repaint();
  }

  public void setSquare(boolean square) {
    this.square = square;
    repaint();
  }

  public void addDrawable(InteractiveElement drawable) {
    drawables.add(drawable);
    repaint();
  }

  private double scaleX() {
    double scale = getWidth() / (maximumX - minimumX);
    return square ? Math.min(scale, getHeight() / (maximumY - minimumY)) : scale;
  }

  private double scaleY() {
    double scale = getHeight() / (maximumY - minimumY);
    return square ? Math.min(scale, getWidth() / (maximumX - minimumX)) : scale;
  }

  /** Pixels per world unit along x (along both axes when square). */
  public double getScale() {
    return scaleX();
  }

  public double xToPix(double x) {
    return getWidth() / 2.0 + (x - (minimumX + maximumX) / 2) * scaleX();
  }

  public double yToPix(double y) {
    return getHeight() / 2.0 - (y - (minimumY + maximumY) / 2) * scaleY();
  }

  public double pixToX(int pixel) {
    return (minimumX + maximumX) / 2 + (pixel - getWidth() / 2.0) / scaleX();
  }

  public double pixToY(int pixel) {
    return (minimumY + maximumY) / 2 - (pixel - getHeight() / 2.0) / scaleY();
  }

  @Override
  protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    Graphics2D g2 = (Graphics2D) graphics.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (InteractiveElement drawable : drawables) {
      if (drawable.visible) drawable.draw(this, g2);
    }
    g2.dispose();
  }
}
