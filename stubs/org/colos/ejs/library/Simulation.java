/*
 * Stand-in for the runtime's Simulation base class (the runtime is not served by any registry;
 * see README.md). It holds the model and its view, runs the model on a Swing timer and keeps the
 * description pages that the view's right-click menu opens.
 */
package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.Timer;

import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.colos.ejs.library.utils.VideoUtilClass;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class Simulation {
  private static String pathToLibrary;

  protected TranslatorUtilClass translatorUtil;
  protected VideoUtilClass videoUtil;

  private Model model;
  private View view;
  private boolean underEjs;
  private URL codebase;
  private int stepsPerDisplay = 1;
  private boolean delaySet;
  private boolean autoplay;
  private boolean stepping;
  private final Timer timer = new Timer(100, event -> {
    if (!stepping) step(); // a step still waiting, e.g. on an error dialog, is not stacked with another
  });
  private final List<Object[]> descriptionPages = new ArrayList<>();

  public static void setPathToLibrary(String path) {
    pathToLibrary = path;
  }

  public void setModel(Model model) {
    this.model = model;
  }

  public Model getModel() {
    return model;
  }

  public void setView(View view) {
    this.view = view;
  }

  public View getView() {
    return view;
  }

  public void setUnderEjs(boolean underEjs) {
    this.underEjs = underEjs;
  }

  public void setCodebase(URL codebase) {
    this.codebase = codebase;
  }

  /** The start options are read by the model's own initialization; none is left for this level. */
  public void processArguments(String[] arguments) {
  }

  /** No translations ship, so every text is its default. */
  public String translateString(String key, String defaultText) {
    return defaultText;
  }

  /** The runtime's own texts. */
  public String getEjsString(String key) {
    switch (key) {
      case "ODEError.Continue":
        return "The solver of the equations failed. Yes: go on and ignore further errors."
            + " No: go on. Cancel: pause the simulation.";
      case "Error":
        return "Error";
      default:
        return key;
    }
  }

  /** Changes nothing here: no translations ship, so every element keeps its text. */
  protected void setViewLocale() {
  }

  public void addDescriptionPage(String title, String path, int width, int height) {
    descriptionPages.add(new Object[] {title, path, width, height});
  }

  /** Adds one entry per description page to the menu; choosing one shows that page. */
  public void addDescriptionEntries(JPopupMenu menu) {
    for (Object[] page : descriptionPages) {
      JMenuItem item = new JMenuItem((String) page[0]);
      item.addActionListener(event -> showDescriptionPage(page));
      menu.add(item);
    }
  }

  private void showDescriptionPage(Object[] page) {
    URL url = ResourceLoader.getResource((String) page[1]);
    String text;
    if (url == null) text = "<html><body>Page not found: " + page[1] + "</body></html>";
    else {
      try (InputStream in = url.openStream()) {
        text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      } catch (IOException exception) {
        text = "<html><body>" + exception + "</body></html>";
      }
    }
    JEditorPane pane = new JEditorPane("text/html", text);
    pane.setEditable(false);
    pane.setCaretPosition(0);
    JFrame window = new JFrame((String) page[0]);
    window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    window.getContentPane().add(new JScrollPane(pane), BorderLayout.CENTER);
    window.setSize((Integer) page[2], (Integer) page[3]);
    window.setVisible(true);
  }

  // --- The run loop

  public void setFPS(int framesPerSecond) {
    if (!delaySet) setTimerDelay(1000 / framesPerSecond);
  }

  /** From now on the steps are this many milliseconds apart, whatever the frames per second. */
  public void setDelay(int delay) {
    delaySet = true;
    setTimerDelay(delay);
  }

  private void setTimerDelay(int delay) {
    timer.setInitialDelay(delay);
    timer.setDelay(delay);
  }

  public void setStepsPerDisplay(int steps) {
    stepsPerDisplay = steps;
  }

  public void setAutoplay(boolean autoplay) {
    this.autoplay = autoplay;
  }

  public boolean isPlaying() {
    return timer.isRunning();
  }

  public boolean isPaused() {
    return !timer.isRunning();
  }

  public void play() {
    timer.start();
  }

  public void pause() {
    timer.stop();
  }

  public void step() {
    stepping = true;
    try {
      for (int i = 0; i < stepsPerDisplay; i++) model._stepModel();
      model._updateModel();
      view.update();
    } finally {
      stepping = false;
    }
  }

  public void reset() {
    pause();
    model._resetModel();
    view.reset();
    model._initializeModel();
    model._updateModel();
    view.update();
    if (autoplay) play();
  }

  /** Run after every action of an element: the model's constraints, then a new view. */
  public void updateAfterModelAction() {
    model._updateModel();
    view.update();
  }
}
