/*
 * Checks the drawing's right-click menu, which opens the two description pages, and getModelPane,
 * which hands the whole simulation to a window the caller owns. The first test opens each page in
 * turn through the popup and checks the page window's title, size and text. The second puts the
 * returned pane in its own frame and checks that no other frame shows and that playing changes the
 * painted drawing.
 */
package EP.EP_chapter24.converginglens_rays_v3_pkg;

import static EP.EP_chapter24.converginglens_rays_v3_pkg.LensTesting.click;
import static EP.EP_chapter24.converginglens_rays_v3_pkg.LensTesting.find;
import static EP.EP_chapter24.converginglens_rays_v3_pkg.LensTesting.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.BadLocationException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

class PagesTest {
  /**
   * Assigned inside the first test only. In the second it stays null, so closeAll just disposes
   * the windows.
   */
  private converginglens_rays_v3 model;

  @AfterEach
  void close() {
    LensTesting.closeAll(model);
  }

  @Test
  void theRightClickMenuOpensBothDescriptionPages() throws Exception {
    model = LensTesting.start();
    DrawingPanel2D panel = model._view.DrawingPanel;
    String[][] pages = {{"Introduction", "1/do + 1/di = 1/f"}, {"Activities", "Things to try"}};
    for (String[] page : pages) {
      // A button-3 press with the popup flag set at pixel (200, 100) of the drawing.
      onEdt(() -> LensTesting.mouse(panel, MouseEvent.MOUSE_PRESSED, 200, 100, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.BUTTON3, true));
      List<JPopupMenu> menus = find(JPopupMenu.class, menu -> true);
      // Exactly one popup may be showing, so the menu opened on the previous pass must have closed
      // when its item was clicked.
      assertEquals(1, menus.size());
      List<String> entries = new ArrayList<>();
      for (JMenuItem item : find(JMenuItem.class, item -> true)) entries.add(item.getText());
      assertEquals(List.of("Introduction", "Activities"), entries);
      // Picks the entry by its label. get(0) throws if no item has that text.
      click(find(JMenuItem.class, item -> item.getText().equals(page[0])).get(0));

      List<Frame> windows = new ArrayList<>();
      // The page window is found by its title among the showing frames; each pass opens a page
      // with a different title.
      for (Frame frame : Frame.getFrames()) if (frame.isShowing() && page[0].equals(frame.getTitle())) windows.add(frame);
      assertEquals(1, windows.size());
      assertEquals(540, windows.get(0).getWidth());
      assertEquals(337, windows.get(0).getHeight());
      JEditorPane text = find(JEditorPane.class, pane -> pane.getTopLevelAncestor() == windows.get(0)).get(0);
      // page[1] is a phrase that must appear in the page's plain text, read on the event thread.
      assertTrue(LensTesting.get(() -> plainText(text)).contains(page[1]));
    }
  }

  private static String plainText(JEditorPane pane) throws BadLocationException {
    // Reads the document model rather than getText, so the result carries no markup.
    return pane.getDocument().getText(0, pane.getDocument().getLength());
  }

  @Test
  void getModelPaneGivesTheWholeSimulationToTheCallersWindow() throws Exception {
    // The caller's frame is made on the event thread, like every other Swing call here.
    JFrame frame = LensTesting.get(() -> new JFrame("Caller"));
    JComponent pane = converginglens_rays_v3.getModelPane(new String[0], frame);
    onEdt(() -> {
      frame.add(pane);
      frame.pack();
      frame.setVisible(true);
    });
    // Only the caller's frame may be showing; the model must not open its own main window.
    for (Frame other : Frame.getFrames()) assertFalse(other != frame && other.isShowing(), other.getTitle());
    DrawingPanel2D drawing = find(DrawingPanel2D.class, panel -> true).get(0);
    // At least five buttons must show, the run controls among them.
    assertTrue(find(JButton.class, button -> true).size() >= 5);

    BufferedImage before = LensTesting.get(() -> picture(drawing));
    click(find(JButton.class, button -> "Play".equals(button.getText())).get(0));
    assertEquals(1, find(JButton.class, button -> "Pause".equals(button.getText())).size());
    // Gives the running simulation time to step and repaint before the second picture.
    Thread.sleep(600);
    BufferedImage after = LensTesting.get(() -> picture(drawing));
    // Counts the pixels that differ between the two pictures. Any change means the dots moved.
    int changed = 0;
    for (int x = 0; x < before.getWidth(); x++) {
      for (int y = 0; y < before.getHeight(); y++) if (before.getRGB(x, y) != after.getRGB(x, y)) changed++;
    }
    assertTrue(changed > 0, "the dots did not move in the caller's window");
    // Pausing before close stops the run.
    click(find(JButton.class, button -> "Pause".equals(button.getText())).get(0));
  }

  private static BufferedImage picture(JComponent component) {
    // Paints the component into an off-screen RGB image. The component needs a nonzero size for
    // BufferedImage to accept it.
    BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
    component.paint(image.getGraphics());
    return image;
  }
}
