/*
 * Sets up an EJS simulation driver for the converging-lens model. The constructor creates
 * translation and video helpers, links the model, this simulation and a newly built view to one
 * another, sets the frame rate and steps per display, resets, and registers two HTML description
 * pages. Both window queries name a single window, "MainWindow". setViewLocale pushes translated
 * text and size strings onto named view elements, using the given defaults, then hands over to the
 * superclass.
 */
package EP.EP_chapter24.converginglens_rays_v3_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.colos.ejs.library.utils.VideoUtilClass;

class converginglens_rays_v3Simulation extends Simulation { 

  public converginglens_rays_v3Simulation(converginglens_rays_v3 _model, 
                                         String _view, 
                                         Frame _frame, 
                                         URL _codeBase,
                                         boolean _haltOnInvisible) {
    // -- Translation utilities
    translatorUtil = new TranslatorUtilClass(this);
    // -- Video utilities
    videoUtil = new VideoUtilClass();
    // -- Model and view specification
    try {
      // The EJS flag is true only when the osp_ejs system property is exactly "true"; any
      // exception while reading it, such as a SecurityException in a restricted context, falls
      // back to false.
      setUnderEjs("true".equals(System.getProperty("osp_ejs")));
    } catch(Exception exc) {setUnderEjs(false);}
    setCodebase(_codeBase);
    setModel(_model);
    // The model keeps a back reference to this simulation and, on the next line, to the new view,
    // so both links exist before reset runs.
    _model._simulation = this;
    setView(_model._view = new converginglens_rays_v3View(this,_view,_frame));
    // -- Capture window
    if(_model._isApplet()) _model._getApplet().captureWindow(_model,"MainWindow");
    // -- Driver configuration
    setFPS(25);
    // The model supplies the steps per display; at 25 frames per second, a preference of 2 would
    // mean about 50 model steps per second while playing.
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    // Both branches disable autoplay and reset, and differ only in order: the halting case turns
    // autoplay off before reset, the normal case after it.
    if(_haltOnInvisible){ // Halt on invisible window
      setAutoplay(false);
      reset();
    }
    else{ // Normal
    reset();
      setAutoplay(false);
    }
    // The pages are registered in order, Introduction then Activities, with the same size
    // arguments; the file names contain a space.
    addDescriptionPage("Introduction","./converginglens_rays_v3_Intro 1.html",540,337);
    addDescriptionPage("Activities","./converginglens_rays_v3_Intro 2.html",540,337);
  }

  /**
   * A new list is built on each call, so a caller can modify it without affecting later calls.
   */
  public List<String> getWindowsList() {
    List<String> windowsList = new ArrayList<String>();
    windowsList.add("MainWindow");
    return windowsList;
  }

  public String getMainWindow() {
    return "MainWindow";
  }
  /**
   * Each translation key has the form View.<element>.<property>, and the second argument is the
   * default text.
   */
  protected void setViewLocale() {
    getView().getElement("MainWindow")
      .setProperty("title", translateString("View.MainWindow.title","\"Convex Lens\""))
      .setProperty("size", translateString("View.MainWindow.size","\"876,268\""));
    // Lines that only fetch an element set no property here.
    getView().getElement("RightPanel");
    getView().getElement("ButtonsPanel");
    getView().getElement("ideal")
      .setProperty("text", translateString("View.ideal.text","\"idealized\""));
    getView().getElement("actual")
      .setProperty("text", translateString("View.actual.text","actual"));
    getView().getElement("separator");
    getView().getElement("showimage")
      .setProperty("text", translateString("View.showimage.text","\"show image\""));
    getView().getElement("ray1")
      .setProperty("text", translateString("View.ray1.text","central ray"));
    getView().getElement("ray2")
      .setProperty("text", translateString("View.ray2.text","parallel ray"));
    getView().getElement("multiplerays")
      .setProperty("text", translateString("View.multiplerays.text","multiple rays"));
    getView().getElement("DrawingPanel");
    getView().getElement("principalaxis");
    getView().getElement("spraytrace1");
    getView().getElement("spraytrace2");
    getView().getElement("spraytrace3");
    getView().getElement("spraytrace4");
    getView().getElement("object");
    getView().getElement("objecthandle");
    getView().getElement("image");
    getView().getElement("focalpoint");
    getView().getElement("focalpointRight");
    getView().getElement("lensright");
    getView().getElement("lensleft");
    getView().getElement("ray1a");
    getView().getElement("ray1b");
    getView().getElement("ray1b2");
    getView().getElement("ray1c");
    getView().getElement("ray2a");
    getView().getElement("ray2b");
    getView().getElement("ray2b2");
    getView().getElement("ray2c");
    getView().getElement("spray");
    getView().getElement("lenscenter");
    // Size values are comma-separated pairs such as "0,30".
    getView().getElement("LowerPanel")
      .setProperty("size", translateString("View.LowerPanel.size","0,30"));
    getView().getElement("PlayPause")
      .setProperty("textOn", translateString("View.PlayPause.textOn","Play"))
      .setProperty("textOff", translateString("View.PlayPause.textOff","Pause"));
    getView().getElement("StepForward")
      .setProperty("text", translateString("View.StepForward.text","Step Forward"));
    getView().getElement("StepBackward")
      .setProperty("text", translateString("View.StepBackward.text","Step Back"));
    getView().getElement("Reverse")
      .setProperty("text", translateString("View.Reverse.text","Reverse"));
    getView().getElement("Reset")
      .setProperty("text", translateString("View.Reset.text","Reset"));
    getView().getElement("Speed")
      .setProperty("format", translateString("View.Speed.format","Simulation speed ="))
      .setProperty("size", translateString("View.Speed.size","150,50"));
    // The superclass step runs last, after every element property above has been set.
    super.setViewLocale();
  }
}
