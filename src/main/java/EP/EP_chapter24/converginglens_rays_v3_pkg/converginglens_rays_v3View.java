/*
 * Builds the Swing window of a converging-lens ray-tracing simulation and moves values both ways
 * between its widgets and the public fields of the converginglens_rays_v3 model. The constructor
 * resets the model and creates every widget and drawing element through createControl on the Swing
 * event thread. It then registers a listener for each shared variable name. When the view reports
 * a change, read(String) copies that named value into the same-named _model field and marks the
 * name as changeable again. propagateValues pushes model fields back to the view and skips any
 * name that blockVariable has switched off, and reset restores the fixed widget properties,
 * re-enables every name and then calls the base reset.
 */
package EP.EP_chapter24.converginglens_rays_v3_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlAnalyticCurve;
import org.colos.ejs.library.control.displayejs.ControlArrow;
import org.colos.ejs.library.control.displayejs.ControlArrowSet;
import org.colos.ejs.library.control.displayejs.ControlParticle;
import org.colos.ejs.library.control.displayejs.ControlParticleSet;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlRadioButton;
import org.colos.ejs.library.control.swing.ControlSeparator;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.displayejs.InteractiveArrow;
import org.opensourcephysics.displayejs.InteractiveParticle;
import org.opensourcephysics.displayejs.InteractivePoligon;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * Widgets are reached in three ways, and the names have to line up across them: by the element
 * name given to addElement, by the public fields below, and by the variable names written inside
 * property values. Those variable names are the same strings that read(String) and propagateValues
 * use to find _model fields, so renaming a model field means changing the quoted names here too.
 */
class converginglens_rays_v3View extends EjsControl implements View {
  
  /**
   * Simulation that owns this view; propagateValues uses it to read the play and pause state, and
   * createControl and reset use it to translate widget texts.
   */
  private converginglens_rays_v3Simulation _simulation = null;
  /**
   * Model taken from the simulation in the constructor. read(String) writes into its public
   * fields, propagateValues reads them, and widget actions call its _method_for_ methods by name.
   * The constructor also stores this view in _model._view, so the model and the view refer to each
   * other.
   */
  private converginglens_rays_v3 _model= null;
  
  /**
   * Widget handles filled in by createControl from the object each addElement call returns; the
   * trailing comment names the control class that wraps the widget. They stay null until
   * createControl has run, and the constructor runs it before returning unless the invokeAndWait
   * call fails.
   */
  public Component MainWindow; /* ControlFrame */
  public JPanel RightPanel; /* ControlPanel */
  public JPanel ButtonsPanel; /* ControlPanel */
  /**
   * ideal and actual carry no variable binding, so selecting either of them only runs its own
   * _model action method.
   */
  public JRadioButton ideal; /* ControlRadioButton */
  public JRadioButton actual; /* ControlRadioButton */
  public JSeparator separator; /* ControlSeparator */
  /**
   * showimage binds the imageFlag variable, which is also the visibility binding of the image
   * arrow.
   */
  public JCheckBox showimage; /* ControlCheckBox */
  public JCheckBox ray1; /* ControlCheckBox */
  public JCheckBox ray2; /* ControlCheckBox */
  public JCheckBox multiplerays; /* ControlCheckBox */
  /**
   * Set up with x from -20 to 20, y from -4 to 4, autoscale off and square on, so every element
   * below is placed in these fixed model units and anything bound outside these ranges falls
   * outside the drawn area.
   */
  public DrawingPanel2D DrawingPanel; /* ControlDrawingPanel */
  /**
   * Fixed segment starting at x=-20 with sizex 40 and sizey 0, so it runs along y=0 from -20 to 20
   * and covers exactly the drawing panel's x range; reset writes the same literal values again.
   */
  public InteractiveArrow principalaxis; /* ControlArrow */
  /**
   * spraytrace1 is the first of four arrow sets whose element count binds n. Each element starts
   * at (displayxobject, ho) and is offset by the arrays line1x and line1y, drawn in fixed GREEN.
   * It is visible only while multirays is true, and spraytrace2 and spraytrace3 follow the same
   * rule.
   */
  public ElementSet spraytrace1; /* ControlArrowSet */
  /**
   * spraytrace2 starts at frontLensX and frontLensY and is offset by line2x and line2y, taking its
   * color from the rayline2Color variable.
   */
  public ElementSet spraytrace2; /* ControlArrowSet */
  public ElementSet spraytrace3; /* ControlArrowSet */
  public ElementSet spraytrace4; /* ControlArrowSet */
  /**
   * Arrow drawn from (displayxobject, zero) with sizex bound to zero and sizey bound to ho. It is
   * vertical only while zero holds 0, and its tip then sits at (displayxobject, ho), where
   * objecthandle is placed. With enabled and enabledSecondary both false, it takes no interaction.
   */
  public InteractiveArrow object; /* ControlArrow */
  /**
   * Draggable 0.2 by 0.2 handle at (displayxobject, ho). Dragging calls
   * _model._method_for_objecthandle_dragaction(), so the object arrow, the ray starts and
   * spraytrace1 move only when the model changes displayxobject or ho.
   */
  public InteractiveParticle objecthandle; /* ControlParticle */
  /**
   * Cyan arrow at x=ximage, y=0, with sizex 0 and sizey bound to hi. Its visibility binds
   * imageFlag, the variable the showimage check box sets, so clearing the box hides the image
   * arrow.
   */
  public InteractiveArrow image; /* ControlArrow */
  /**
   * focalpoint and focalpointRight are red 0.2 ellipses at (displayf, zero) and (displayf2, zero).
   * Each has its own drag method on the model, and their x positions come only from those two
   * variables.
   */
  public InteractiveParticle focalpoint; /* ControlParticle */
  public InteractiveParticle focalpointRight; /* ControlParticle */
  /**
   * Curve of 50 points with q running from the value of _model._method_for_lensright_min() up to
   * lensheight, where x = sqrt(Rsq - q*q) - R + xlens + lensWidth and y = q. With Rsq 100, R 10,
   * xlens 0 and lensWidth 0.5, q = 0 gives x = 0.5 and q = 6 gives 8 - 10 + 0.5 = -1.5. Where q*q
   * exceeds Rsq, Math.sqrt returns NaN for that point.
   */
  public InteractivePoligon lensright; /* ControlAnalyticCurve */
  public InteractivePoligon lensleft; /* ControlAnalyticCurve */
  /**
   * First segment of the ray1 group, starting at the object tip (displayxobject, ho) with both
   * sizes taken from model methods. It is the only ray1 segment with enabled false. ray1a, ray1b
   * and ray1b2 are shown while the ray1 variable is true.
   */
  public InteractiveArrow ray1a; /* ControlArrow */
  public InteractiveArrow ray1b; /* ControlArrow */
  public InteractiveArrow ray1b2; /* ControlArrow */
  /**
   * ray1c starts at the same point as ray1b2, so the two differ only in their sizes, their color
   * and how their visibility is decided.
   */
  public InteractiveArrow ray1c; /* ControlArrow */
  /**
   * Horizontal start of the ray2 group: it leaves (displayxobject, ho) with sizey fixed at 0, and
   * only its length comes from a model method. Its color is fixed RED, while ray2b and ray2b2 take
   * ray2bColor.
   */
  public InteractiveArrow ray2a; /* ControlArrow */
  public InteractiveArrow ray2b; /* ControlArrow */
  public InteractiveArrow ray2b2; /* ControlArrow */
  /**
   * ray2c shares its start point (ray2x2, ray2y2) with ray2b2 and takes its color from ray2cColor.
   */
  public InteractiveArrow ray2c; /* ControlArrow */
  /**
   * Particle set of n ellipses, element k drawn at (x[k], y[k]). Its element count and the counts
   * of spraytrace1 to spraytrace4 all bind the same n.
   */
  public ElementSet spray; /* ControlParticleSet */
  /**
   * Draggable point at (xlens, zero). xlens is also the term that shifts both lens curves
   * sideways, so a drag action that changes xlens moves the drawn lens along with this point.
   */
  public InteractiveParticle lenscenter; /* ControlParticle */
  public JPanel LowerPanel; /* ControlPanel */
  /**
   * Two-state button bound to _isPaused, which propagateValues rewrites from the simulation on
   * every call, so its state follows the simulation even when play or pause is triggered
   * elsewhere.
   */
  public JButton PlayPause; /* ControlTwoStateButton */
  /**
   * StepForward, StepBackward, Reverse and Reset each run one _model method when pressed and bind
   * no variable.
   */
  public JButton StepForward; /* ControlButton */
  public JButton StepBackward; /* ControlButton */
  public JButton Reverse; /* ControlButton */
  public JButton Reset; /* ControlButton */
  /**
   * Slider bound to inversedelayTime over the range 0 to 100; read(String) fetches that name with
   * getInt, so the model keeps only an integer speed value.
   */
  public JSliderDouble Speed; /* ControlSlider */
  
  
  /**
   * The order of steps matters. The model is reset before initialize and before any widget exists,
   * so the first update and the property bindings see initialized values. The simulation is kept
   * from updating during construction, and updates are turned back on just before the listeners
   * are registered.
   */
  public converginglens_rays_v3View (converginglens_rays_v3Simulation _simulation, String _name, Frame _frame) {
  super(_simulation,_name,_frame);
  this._simulation = _simulation;
  // Casts the simulation's model to the concrete model class; a simulation holding another model
  // type throws ClassCastException here, before any widget exists.
  _model = (converginglens_rays_v3) _simulation.getModel();
  _model._view = this; // Available as _model._view in the model
  // Registers the simulation and the model under the names used at the start of action strings
  // such as _model._method_for_Reset_action(), which is how widget actions reach model methods.
  addTarget("_simulation",_simulation);
  addTarget("_model",_model);
  
  _model._resetModel(); // To initialize the model
  initialize();
  setUpdateSimulation(false); // Disallow potentially premature simulations
  
  // System.getProperty returns null when jnlp.codebase is not set, and new URL then throws
  // MalformedURLException. The empty catch absorbs that, and any malformed value, leaving the user
  // codebase unset and construction going on.
  try {
    setUserCodebase(new URL(System.getProperty("jnlp.codebase")));
  } catch(Exception exc) {}
  
  update(); // Performs an initial update of values
  // Swing widgets are created on the event dispatch thread: directly when the constructor already
  // runs there, otherwise through invokeAndWait. invokeAndWait blocks this constructor until
  // createControl finishes, so the public widget fields are set before the next lines use the
  // elements.
  if(SwingUtilities.isEventDispatchThread()) createControl();
  else {
    // If createControl throws, or the waiting thread is interrupted, the stack trace is printed
    // and construction goes on, so some elements and widget fields may be missing for the calls
    // that follow.
    try {
      SwingUtilities.invokeAndWait(new Runnable() { 
        public void run() { converginglens_rays_v3View.this.createControl(); }
      });
    } 
    catch (InvocationTargetException e) { e.printStackTrace(); } 
    catch (InterruptedException e) { e.printStackTrace(); }
  }
  // Called once the elements exist. The update after it pushes model values into the widgets that
  // createControl made, which the earlier update could not reach.
  addElementsMenuEntries();;
  update();
  
  
  // All this entries to update the variables in the model.
  setUpdateSimulation(true);
  // Each listener names one shared variable together with the action apply(...) for that same
  // name. These names are the set tested in read(String), blockVariable and propagateValues, and
  // the set restored in reset, so a model variable added to the view needs an entry in all of
  // those places. Registration comes after setUpdateSimulation(true).
  addListener("xobject","apply(\"xobject\")");
  addListener("dobject","apply(\"dobject\")");
  addListener("displayxobject","apply(\"displayxobject\")");
  addListener("ximage","apply(\"ximage\")");
  addListener("dimage","apply(\"dimage\")");
  addListener("minf","apply(\"minf\")");
  addListener("f","apply(\"f\")");
  addListener("displayf","apply(\"displayf\")");
  addListener("displayf2","apply(\"displayf2\")");
  addListener("ho","apply(\"ho\")");
  addListener("hi","apply(\"hi\")");
  addListener("xlens","apply(\"xlens\")");
  addListener("zero","apply(\"zero\")");
  addListener("nMedium","apply(\"nMedium\")");
  addListener("nLens","apply(\"nLens\")");
  addListener("R","apply(\"R\")");
  addListener("Rsq","apply(\"Rsq\")");
  addListener("inversedelayTime","apply(\"inversedelayTime\")");
  addListener("lensheight","apply(\"lensheight\")");
  addListener("lensWidth","apply(\"lensWidth\")");
  // idealFlag is listened for here but no widget in createControl binds it; the ideal and actual
  // radio buttons run model methods instead of setting a variable.
  addListener("idealFlag","apply(\"idealFlag\")");
  addListener("virtual","apply(\"virtual\")");
  // ray1 and ray2 are the variables of the check boxes with the same names, so a change to either
  // box arrives through these listeners. imageFlag, bound by the showimage box, has no listener,
  // read branch or flag in this class.
  addListener("ray1","apply(\"ray1\")");
  addListener("ray1cColor","apply(\"ray1cColor\")");
  addListener("ray1bColor","apply(\"ray1bColor\")");
  addListener("ray2","apply(\"ray2\")");
  addListener("ray2x","apply(\"ray2x\")");
  addListener("ray2x2","apply(\"ray2x2\")");
  addListener("ray2slope","apply(\"ray2slope\")");
  addListener("ray2slope2","apply(\"ray2slope2\")");
  addListener("ray2cColor","apply(\"ray2cColor\")");
  addListener("ray2bColor","apply(\"ray2bColor\")");
  addListener("sin1","apply(\"sin1\")");
  addListener("cos1","apply(\"cos1\")");
  addListener("theta1","apply(\"theta1\")");
  addListener("sin2","apply(\"sin2\")");
  addListener("cos2","apply(\"cos2\")");
  addListener("theta2","apply(\"theta2\")");
  addListener("phi","apply(\"phi\")");
  addListener("slope","apply(\"slope\")");
  addListener("yintercept","apply(\"yintercept\")");
  addListener("xcenter","apply(\"xcenter\")");
  addListener("ray2y2","apply(\"ray2y2\")");
  addListener("ray1x","apply(\"ray1x\")");
  addListener("ray1y","apply(\"ray1y\")");
  addListener("ray1slope","apply(\"ray1slope\")");
  addListener("ray1x2","apply(\"ray1x2\")");
  addListener("ray1y2","apply(\"ray1y2\")");
  addListener("ray1slope2","apply(\"ray1slope2\")");
  // n is the element count bound by spray and by the four spray-trace sets in createControl.
  addListener("t","apply(\"t\")");
  addListener("dt","apply(\"dt\")");
  addListener("n","apply(\"n\")");
  // From x onward many names refer to arrays, which read(String) copies element by element into
  // the model's existing arrays instead of replacing them.
  addListener("x","apply(\"x\")");
  addListener("y","apply(\"y\")");
  addListener("frontLensX","apply(\"frontLensX\")");
  addListener("frontLensY","apply(\"frontLensY\")");
  addListener("midLensX","apply(\"midLensX\")");
  addListener("midLensY","apply(\"midLensY\")");
  addListener("rearLensX","apply(\"rearLensX\")");
  addListener("rearLensY","apply(\"rearLensY\")");
  addListener("vx","apply(\"vx\")");
  addListener("vy","apply(\"vy\")");
  addListener("vx2","apply(\"vx2\")");
  addListener("vy2","apply(\"vy2\")");
  // refractiveIndex is handled as an array, while maxindex and thetamax that follow are scalars.
  addListener("refractiveIndex","apply(\"refractiveIndex\")");
  addListener("maxindex","apply(\"maxindex\")");
  addListener("thetamax","apply(\"thetamax\")");
  addListener("firstSlopeX","apply(\"firstSlopeX\")");
  addListener("firstSlopeY","apply(\"firstSlopeY\")");
  addListener("secondSlopeX","apply(\"secondSlopeX\")");
  addListener("secondSlopeY","apply(\"secondSlopeY\")");
  addListener("thirdSlopeX","apply(\"thirdSlopeX\")");
  addListener("thirdSlopeY","apply(\"thirdSlopeY\")");
  addListener("theta","apply(\"theta\")");
  addListener("alpha","apply(\"alpha\")");
  addListener("sintheta","apply(\"sintheta\")");
  addListener("costheta","apply(\"costheta\")");
  addListener("line1x","apply(\"line1x\")");
  addListener("line1y","apply(\"line1y\")");
  addListener("line2x","apply(\"line2x\")");
  addListener("line2y","apply(\"line2y\")");
  addListener("line3x","apply(\"line3x\")");
  addListener("line3y","apply(\"line3y\")");
  addListener("line4x","apply(\"line4x\")");
  addListener("line4y","apply(\"line4y\")");
  addListener("rayline2Color","apply(\"rayline2Color\")");
  addListener("rayline3Color","apply(\"rayline3Color\")");
  // multirays is the variable of the multiplerays check box and the visibility binding of
  // spraytrace1 to spraytrace3.
  addListener("multirays","apply(\"multirays\")");
  // Many of these names, distance among them, are bound to no widget in createControl; they are
  // still listened for, read and propagated like the rest.
  addListener("distance","apply(\"distance\")");
}

/**
 * The no-argument read does nothing; values reach the model only through read(String), one named
 * variable at a time.
 */
public void read() {
}

/**
 * Tests _vname against every known name in turn, with no early return or else. For a known name
 * exactly one branch matches; an unknown or null name matches none and changes nothing, because a
 * literal's equals(null) is false. Each branch copies the view value into the same-named model
 * field and sets that name's flag back to true, so a name blocked by blockVariable is pushed to
 * the view again once the view writes it.
 */
public void read(String _vname) {
  // The getter matches the model field's type: getDouble for scalar doubles, getInt for
  // inversedelayTime, n and maxindex, getBoolean for flags and getObject for colors.
  if("xobject".equals(_vname)) {
    _model.xobject = getDouble("xobject");
    __xobject_canBeChanged__ = true;
  }
  if("dobject".equals(_vname)) {
    _model.dobject = getDouble("dobject");
    __dobject_canBeChanged__ = true;
  }
  if("displayxobject".equals(_vname)) {
    _model.displayxobject = getDouble("displayxobject");
    __displayxobject_canBeChanged__ = true;
  }
  if("ximage".equals(_vname)) {
    _model.ximage = getDouble("ximage");
    __ximage_canBeChanged__ = true;
  }
  if("dimage".equals(_vname)) {
    _model.dimage = getDouble("dimage");
    __dimage_canBeChanged__ = true;
  }
  if("minf".equals(_vname)) {
    _model.minf = getDouble("minf");
    __minf_canBeChanged__ = true;
  }
  if("f".equals(_vname)) {
    _model.f = getDouble("f");
    __f_canBeChanged__ = true;
  }
  if("displayf".equals(_vname)) {
    _model.displayf = getDouble("displayf");
    __displayf_canBeChanged__ = true;
  }
  if("displayf2".equals(_vname)) {
    _model.displayf2 = getDouble("displayf2");
    __displayf2_canBeChanged__ = true;
  }
  if("ho".equals(_vname)) {
    _model.ho = getDouble("ho");
    __ho_canBeChanged__ = true;
  }
  if("hi".equals(_vname)) {
    _model.hi = getDouble("hi");
    __hi_canBeChanged__ = true;
  }
  if("xlens".equals(_vname)) {
    _model.xlens = getDouble("xlens");
    __xlens_canBeChanged__ = true;
  }
  if("zero".equals(_vname)) {
    _model.zero = getDouble("zero");
    __zero_canBeChanged__ = true;
  }
  if("nMedium".equals(_vname)) {
    _model.nMedium = getDouble("nMedium");
    __nMedium_canBeChanged__ = true;
  }
  if("nLens".equals(_vname)) {
    _model.nLens = getDouble("nLens");
    __nLens_canBeChanged__ = true;
  }
  if("R".equals(_vname)) {
    _model.R = getDouble("R");
    __R_canBeChanged__ = true;
  }
  if("Rsq".equals(_vname)) {
    _model.Rsq = getDouble("Rsq");
    __Rsq_canBeChanged__ = true;
  }
  // inversedelayTime is read as an int, and this is how the Speed slider's value reaches the
  // model.
  if("inversedelayTime".equals(_vname)) {
    _model.inversedelayTime = getInt("inversedelayTime");
    __inversedelayTime_canBeChanged__ = true;
  }
  if("lensheight".equals(_vname)) {
    _model.lensheight = getDouble("lensheight");
    __lensheight_canBeChanged__ = true;
  }
  if("lensWidth".equals(_vname)) {
    _model.lensWidth = getDouble("lensWidth");
    __lensWidth_canBeChanged__ = true;
  }
  // idealFlag and virtual are read as booleans, although no widget in createControl binds either
  // of them.
  if("idealFlag".equals(_vname)) {
    _model.idealFlag = getBoolean("idealFlag");
    __idealFlag_canBeChanged__ = true;
  }
  if("virtual".equals(_vname)) {
    _model.virtual = getBoolean("virtual");
    __virtual_canBeChanged__ = true;
  }
  // ray1 comes from the check box of the same name and in turn drives the visibility of ray1a,
  // ray1b and ray1b2.
  if("ray1".equals(_vname)) {
    _model.ray1 = getBoolean("ray1");
    __ray1_canBeChanged__ = true;
  }
  // Color values come through getObject and are stored as the objects returned, with no type check
  // in this method.
  if("ray1cColor".equals(_vname)) {
    _model.ray1cColor = getObject("ray1cColor");
    __ray1cColor_canBeChanged__ = true;
  }
  if("ray1bColor".equals(_vname)) {
    _model.ray1bColor = getObject("ray1bColor");
    __ray1bColor_canBeChanged__ = true;
  }
  // ray2 comes from its check box and drives the visibility of ray2a, ray2b and ray2b2, but not of
  // ray2c.
  if("ray2".equals(_vname)) {
    _model.ray2 = getBoolean("ray2");
    __ray2_canBeChanged__ = true;
  }
  if("ray2x".equals(_vname)) {
    _model.ray2x = getDouble("ray2x");
    __ray2x_canBeChanged__ = true;
  }
  if("ray2x2".equals(_vname)) {
    _model.ray2x2 = getDouble("ray2x2");
    __ray2x2_canBeChanged__ = true;
  }
  if("ray2slope".equals(_vname)) {
    _model.ray2slope = getDouble("ray2slope");
    __ray2slope_canBeChanged__ = true;
  }
  if("ray2slope2".equals(_vname)) {
    _model.ray2slope2 = getDouble("ray2slope2");
    __ray2slope2_canBeChanged__ = true;
  }
  if("ray2cColor".equals(_vname)) {
    _model.ray2cColor = getObject("ray2cColor");
    __ray2cColor_canBeChanged__ = true;
  }
  if("ray2bColor".equals(_vname)) {
    _model.ray2bColor = getObject("ray2bColor");
    __ray2bColor_canBeChanged__ = true;
  }
  if("sin1".equals(_vname)) {
    _model.sin1 = getDouble("sin1");
    __sin1_canBeChanged__ = true;
  }
  if("cos1".equals(_vname)) {
    _model.cos1 = getDouble("cos1");
    __cos1_canBeChanged__ = true;
  }
  if("theta1".equals(_vname)) {
    _model.theta1 = getDouble("theta1");
    __theta1_canBeChanged__ = true;
  }
  if("sin2".equals(_vname)) {
    _model.sin2 = getDouble("sin2");
    __sin2_canBeChanged__ = true;
  }
  if("cos2".equals(_vname)) {
    _model.cos2 = getDouble("cos2");
    __cos2_canBeChanged__ = true;
  }
  if("theta2".equals(_vname)) {
    _model.theta2 = getDouble("theta2");
    __theta2_canBeChanged__ = true;
  }
  if("phi".equals(_vname)) {
    _model.phi = getDouble("phi");
    __phi_canBeChanged__ = true;
  }
  if("slope".equals(_vname)) {
    _model.slope = getDouble("slope");
    __slope_canBeChanged__ = true;
  }
  if("yintercept".equals(_vname)) {
    _model.yintercept = getDouble("yintercept");
    __yintercept_canBeChanged__ = true;
  }
  if("xcenter".equals(_vname)) {
    _model.xcenter = getDouble("xcenter");
    __xcenter_canBeChanged__ = true;
  }
  if("ray2y2".equals(_vname)) {
    _model.ray2y2 = getDouble("ray2y2");
    __ray2y2_canBeChanged__ = true;
  }
  if("ray1x".equals(_vname)) {
    _model.ray1x = getDouble("ray1x");
    __ray1x_canBeChanged__ = true;
  }
  if("ray1y".equals(_vname)) {
    _model.ray1y = getDouble("ray1y");
    __ray1y_canBeChanged__ = true;
  }
  if("ray1slope".equals(_vname)) {
    _model.ray1slope = getDouble("ray1slope");
    __ray1slope_canBeChanged__ = true;
  }
  if("ray1x2".equals(_vname)) {
    _model.ray1x2 = getDouble("ray1x2");
    __ray1x2_canBeChanged__ = true;
  }
  if("ray1y2".equals(_vname)) {
    _model.ray1y2 = getDouble("ray1y2");
    __ray1y2_canBeChanged__ = true;
  }
  if("ray1slope2".equals(_vname)) {
    _model.ray1slope2 = getDouble("ray1slope2");
    __ray1slope2_canBeChanged__ = true;
  }
  if("t".equals(_vname)) {
    _model.t = getDouble("t");
    __t_canBeChanged__ = true;
  }
  if("dt".equals(_vname)) {
    _model.dt = getDouble("dt");
    __dt_canBeChanged__ = true;
  }
  // n is read as an int; spray and the spray-trace sets use it as their element count.
  if("n".equals(_vname)) {
    _model.n = getInt("n");
    __n_canBeChanged__ = true;
  }
  // Array values are copied into the model's existing array instead of being assigned, so the
  // model keeps its own array object and any other holder of that array sees the new values.
  if("x".equals(_vname)) {
      // The cast expects the view value to hold a double[]; any other type throws
      // ClassCastException, and a null array throws NullPointerException at array.length.
      double array[] = (double[])getValue("x").getObject();
      int dim = array.length;
      // Copies the smaller of the two lengths. An incoming array of 5 into a model array of 3
      // copies indices 0 to 2 and drops the rest; an incoming 2 into 3 copies indices 0 and 1 and
      // leaves index 2 at its old value. The model array is never resized here.
      if(dim>_model.x.length) dim = _model.x.length;
    for(int k=0; k<dim; k++) {
      _model.x[k] = array[k];
    }
    __x_canBeChanged__ = true;
  }
  // y and every later array branch use the same truncating copy as x, each bounded by the length
  // of its own model array.
  if("y".equals(_vname)) {
      double array[] = (double[])getValue("y").getObject();
      int dim = array.length;
      if(dim>_model.y.length) dim = _model.y.length;
    for(int k=0; k<dim; k++) {
      _model.y[k] = array[k];
    }
    __y_canBeChanged__ = true;
  }
  // frontLensX and frontLensY give the start points of the spraytrace2 elements.
  if("frontLensX".equals(_vname)) {
      double array[] = (double[])getValue("frontLensX").getObject();
      int dim = array.length;
      if(dim>_model.frontLensX.length) dim = _model.frontLensX.length;
    for(int k=0; k<dim; k++) {
      _model.frontLensX[k] = array[k];
    }
    __frontLensX_canBeChanged__ = true;
  }
  if("frontLensY".equals(_vname)) {
      double array[] = (double[])getValue("frontLensY").getObject();
      int dim = array.length;
      if(dim>_model.frontLensY.length) dim = _model.frontLensY.length;
    for(int k=0; k<dim; k++) {
      _model.frontLensY[k] = array[k];
    }
    __frontLensY_canBeChanged__ = true;
  }
  if("midLensX".equals(_vname)) {
      double array[] = (double[])getValue("midLensX").getObject();
      int dim = array.length;
      if(dim>_model.midLensX.length) dim = _model.midLensX.length;
    for(int k=0; k<dim; k++) {
      _model.midLensX[k] = array[k];
    }
    __midLensX_canBeChanged__ = true;
  }
  if("midLensY".equals(_vname)) {
      double array[] = (double[])getValue("midLensY").getObject();
      int dim = array.length;
      if(dim>_model.midLensY.length) dim = _model.midLensY.length;
    for(int k=0; k<dim; k++) {
      _model.midLensY[k] = array[k];
    }
    __midLensY_canBeChanged__ = true;
  }
  if("rearLensX".equals(_vname)) {
      double array[] = (double[])getValue("rearLensX").getObject();
      int dim = array.length;
      if(dim>_model.rearLensX.length) dim = _model.rearLensX.length;
    for(int k=0; k<dim; k++) {
      _model.rearLensX[k] = array[k];
    }
    __rearLensX_canBeChanged__ = true;
  }
  if("rearLensY".equals(_vname)) {
      double array[] = (double[])getValue("rearLensY").getObject();
      int dim = array.length;
      if(dim>_model.rearLensY.length) dim = _model.rearLensY.length;
    for(int k=0; k<dim; k++) {
      _model.rearLensY[k] = array[k];
    }
    __rearLensY_canBeChanged__ = true;
  }
  if("vx".equals(_vname)) {
      double array[] = (double[])getValue("vx").getObject();
      int dim = array.length;
      if(dim>_model.vx.length) dim = _model.vx.length;
    for(int k=0; k<dim; k++) {
      _model.vx[k] = array[k];
    }
    __vx_canBeChanged__ = true;
  }
  if("vy".equals(_vname)) {
      double array[] = (double[])getValue("vy").getObject();
      int dim = array.length;
      if(dim>_model.vy.length) dim = _model.vy.length;
    for(int k=0; k<dim; k++) {
      _model.vy[k] = array[k];
    }
    __vy_canBeChanged__ = true;
  }
  if("vx2".equals(_vname)) {
      double array[] = (double[])getValue("vx2").getObject();
      int dim = array.length;
      if(dim>_model.vx2.length) dim = _model.vx2.length;
    for(int k=0; k<dim; k++) {
      _model.vx2[k] = array[k];
    }
    __vx2_canBeChanged__ = true;
  }
  if("vy2".equals(_vname)) {
      double array[] = (double[])getValue("vy2").getObject();
      int dim = array.length;
      if(dim>_model.vy2.length) dim = _model.vy2.length;
    for(int k=0; k<dim; k++) {
      _model.vy2[k] = array[k];
    }
    __vy2_canBeChanged__ = true;
  }
  // refractiveIndex is copied like the other arrays, bounded by the model array's length.
  if("refractiveIndex".equals(_vname)) {
      double array[] = (double[])getValue("refractiveIndex").getObject();
      int dim = array.length;
      if(dim>_model.refractiveIndex.length) dim = _model.refractiveIndex.length;
    for(int k=0; k<dim; k++) {
      _model.refractiveIndex[k] = array[k];
    }
    __refractiveIndex_canBeChanged__ = true;
  }
  // maxindex is read as an int, like n and inversedelayTime.
  if("maxindex".equals(_vname)) {
    _model.maxindex = getInt("maxindex");
    __maxindex_canBeChanged__ = true;
  }
  if("thetamax".equals(_vname)) {
    _model.thetamax = getDouble("thetamax");
    __thetamax_canBeChanged__ = true;
  }
  // The first, second and third slope arrays are copied into the model but none of them is bound
  // to a widget in createControl.
  if("firstSlopeX".equals(_vname)) {
      double array[] = (double[])getValue("firstSlopeX").getObject();
      int dim = array.length;
      if(dim>_model.firstSlopeX.length) dim = _model.firstSlopeX.length;
    for(int k=0; k<dim; k++) {
      _model.firstSlopeX[k] = array[k];
    }
    __firstSlopeX_canBeChanged__ = true;
  }
  if("firstSlopeY".equals(_vname)) {
      double array[] = (double[])getValue("firstSlopeY").getObject();
      int dim = array.length;
      if(dim>_model.firstSlopeY.length) dim = _model.firstSlopeY.length;
    for(int k=0; k<dim; k++) {
      _model.firstSlopeY[k] = array[k];
    }
    __firstSlopeY_canBeChanged__ = true;
  }
  if("secondSlopeX".equals(_vname)) {
      double array[] = (double[])getValue("secondSlopeX").getObject();
      int dim = array.length;
      if(dim>_model.secondSlopeX.length) dim = _model.secondSlopeX.length;
    for(int k=0; k<dim; k++) {
      _model.secondSlopeX[k] = array[k];
    }
    __secondSlopeX_canBeChanged__ = true;
  }
  if("secondSlopeY".equals(_vname)) {
      double array[] = (double[])getValue("secondSlopeY").getObject();
      int dim = array.length;
      if(dim>_model.secondSlopeY.length) dim = _model.secondSlopeY.length;
    for(int k=0; k<dim; k++) {
      _model.secondSlopeY[k] = array[k];
    }
    __secondSlopeY_canBeChanged__ = true;
  }
  if("thirdSlopeX".equals(_vname)) {
      double array[] = (double[])getValue("thirdSlopeX").getObject();
      int dim = array.length;
      if(dim>_model.thirdSlopeX.length) dim = _model.thirdSlopeX.length;
    for(int k=0; k<dim; k++) {
      _model.thirdSlopeX[k] = array[k];
    }
    __thirdSlopeX_canBeChanged__ = true;
  }
  if("thirdSlopeY".equals(_vname)) {
      double array[] = (double[])getValue("thirdSlopeY").getObject();
      int dim = array.length;
      if(dim>_model.thirdSlopeY.length) dim = _model.thirdSlopeY.length;
    for(int k=0; k<dim; k++) {
      _model.thirdSlopeY[k] = array[k];
    }
    __thirdSlopeY_canBeChanged__ = true;
  }
  if("theta".equals(_vname)) {
    _model.theta = getDouble("theta");
    __theta_canBeChanged__ = true;
  }
  if("alpha".equals(_vname)) {
    _model.alpha = getDouble("alpha");
    __alpha_canBeChanged__ = true;
  }
  if("sintheta".equals(_vname)) {
    _model.sintheta = getDouble("sintheta");
    __sintheta_canBeChanged__ = true;
  }
  if("costheta".equals(_vname)) {
    _model.costheta = getDouble("costheta");
    __costheta_canBeChanged__ = true;
  }
  // line1x to line4y are the per-element offsets of spraytrace1 to spraytrace4, two arrays per
  // set.
  if("line1x".equals(_vname)) {
      double array[] = (double[])getValue("line1x").getObject();
      int dim = array.length;
      if(dim>_model.line1x.length) dim = _model.line1x.length;
    for(int k=0; k<dim; k++) {
      _model.line1x[k] = array[k];
    }
    __line1x_canBeChanged__ = true;
  }
  if("line1y".equals(_vname)) {
      double array[] = (double[])getValue("line1y").getObject();
      int dim = array.length;
      if(dim>_model.line1y.length) dim = _model.line1y.length;
    for(int k=0; k<dim; k++) {
      _model.line1y[k] = array[k];
    }
    __line1y_canBeChanged__ = true;
  }
  if("line2x".equals(_vname)) {
      double array[] = (double[])getValue("line2x").getObject();
      int dim = array.length;
      if(dim>_model.line2x.length) dim = _model.line2x.length;
    for(int k=0; k<dim; k++) {
      _model.line2x[k] = array[k];
    }
    __line2x_canBeChanged__ = true;
  }
  if("line2y".equals(_vname)) {
      double array[] = (double[])getValue("line2y").getObject();
      int dim = array.length;
      if(dim>_model.line2y.length) dim = _model.line2y.length;
    for(int k=0; k<dim; k++) {
      _model.line2y[k] = array[k];
    }
    __line2y_canBeChanged__ = true;
  }
  if("line3x".equals(_vname)) {
      double array[] = (double[])getValue("line3x").getObject();
      int dim = array.length;
      if(dim>_model.line3x.length) dim = _model.line3x.length;
    for(int k=0; k<dim; k++) {
      _model.line3x[k] = array[k];
    }
    __line3x_canBeChanged__ = true;
  }
  if("line3y".equals(_vname)) {
      double array[] = (double[])getValue("line3y").getObject();
      int dim = array.length;
      if(dim>_model.line3y.length) dim = _model.line3y.length;
    for(int k=0; k<dim; k++) {
      _model.line3y[k] = array[k];
    }
    __line3y_canBeChanged__ = true;
  }
  if("line4x".equals(_vname)) {
      double array[] = (double[])getValue("line4x").getObject();
      int dim = array.length;
      if(dim>_model.line4x.length) dim = _model.line4x.length;
    for(int k=0; k<dim; k++) {
      _model.line4x[k] = array[k];
    }
    __line4x_canBeChanged__ = true;
  }
  if("line4y".equals(_vname)) {
      double array[] = (double[])getValue("line4y").getObject();
      int dim = array.length;
      if(dim>_model.line4y.length) dim = _model.line4y.length;
    for(int k=0; k<dim; k++) {
      _model.line4y[k] = array[k];
    }
    __line4y_canBeChanged__ = true;
  }
  if("rayline2Color".equals(_vname)) {
    _model.rayline2Color = getObject("rayline2Color");
    __rayline2Color_canBeChanged__ = true;
  }
  if("rayline3Color".equals(_vname)) {
    _model.rayline3Color = getObject("rayline3Color");
    __rayline3Color_canBeChanged__ = true;
  }
  // multirays is set by the multiplerays check box and controls whether spraytrace1 to spraytrace3
  // are shown.
  if("multirays".equals(_vname)) {
    _model.multirays = getBoolean("multirays");
    __multirays_canBeChanged__ = true;
  }
  // Last branch; a name not handled by any branch above leaves both the model and every flag
  // unchanged.
  if("distance".equals(_vname)) {
    _model.distance = getDouble("distance");
    __distance_canBeChanged__ = true;
  }
}

/**
 * Pushes model state to the view. It first sends the simulation's play and pause state, which
 * always goes out, and then each model field whose flag is still true. A name blocked through
 * blockVariable keeps its current view value until read(String) or reset sets its flag true again.
 */
public void propagateValues() {
  // _isPlaying and _isPaused have no flag and cannot be blocked; PlayPause binds _isPaused, so the
  // button state is rewritten from the simulation on every call.
  setValue("_isPlaying",_simulation.isPlaying());
  setValue("_isPaused",_simulation.isPaused());
  // Each line pairs a flag with the same-named model field; the order of the lines has no effect,
  // because each name is sent on its own.
  if(__xobject_canBeChanged__) setValue("xobject",_model.xobject);
  if(__dobject_canBeChanged__) setValue("dobject",_model.dobject);
  if(__displayxobject_canBeChanged__) setValue("displayxobject",_model.displayxobject);
  if(__ximage_canBeChanged__) setValue("ximage",_model.ximage);
  if(__dimage_canBeChanged__) setValue("dimage",_model.dimage);
  if(__minf_canBeChanged__) setValue("minf",_model.minf);
  if(__f_canBeChanged__) setValue("f",_model.f);
  if(__displayf_canBeChanged__) setValue("displayf",_model.displayf);
  if(__displayf2_canBeChanged__) setValue("displayf2",_model.displayf2);
  if(__ho_canBeChanged__) setValue("ho",_model.ho);
  if(__hi_canBeChanged__) setValue("hi",_model.hi);
  if(__xlens_canBeChanged__) setValue("xlens",_model.xlens);
  if(__zero_canBeChanged__) setValue("zero",_model.zero);
  if(__nMedium_canBeChanged__) setValue("nMedium",_model.nMedium);
  if(__nLens_canBeChanged__) setValue("nLens",_model.nLens);
  if(__R_canBeChanged__) setValue("R",_model.R);
  if(__Rsq_canBeChanged__) setValue("Rsq",_model.Rsq);
  // inversedelayTime goes out as an int, which is the value the Speed slider shows.
  if(__inversedelayTime_canBeChanged__) setValue("inversedelayTime",_model.inversedelayTime);
  if(__lensheight_canBeChanged__) setValue("lensheight",_model.lensheight);
  if(__lensWidth_canBeChanged__) setValue("lensWidth",_model.lensWidth);
  // idealFlag is sent even though no widget binds it, so it stays available to anything in the
  // view that reads it.
  if(__idealFlag_canBeChanged__) setValue("idealFlag",_model.idealFlag);
  if(__virtual_canBeChanged__) setValue("virtual",_model.virtual);
  // ray1 and ray2 going out here is what makes their check boxes and ray visibility follow changes
  // the model makes itself.
  if(__ray1_canBeChanged__) setValue("ray1",_model.ray1);
  if(__ray1cColor_canBeChanged__) setValue("ray1cColor",_model.ray1cColor);
  if(__ray1bColor_canBeChanged__) setValue("ray1bColor",_model.ray1bColor);
  if(__ray2_canBeChanged__) setValue("ray2",_model.ray2);
  if(__ray2x_canBeChanged__) setValue("ray2x",_model.ray2x);
  if(__ray2x2_canBeChanged__) setValue("ray2x2",_model.ray2x2);
  if(__ray2slope_canBeChanged__) setValue("ray2slope",_model.ray2slope);
  if(__ray2slope2_canBeChanged__) setValue("ray2slope2",_model.ray2slope2);
  if(__ray2cColor_canBeChanged__) setValue("ray2cColor",_model.ray2cColor);
  if(__ray2bColor_canBeChanged__) setValue("ray2bColor",_model.ray2bColor);
  if(__sin1_canBeChanged__) setValue("sin1",_model.sin1);
  if(__cos1_canBeChanged__) setValue("cos1",_model.cos1);
  if(__theta1_canBeChanged__) setValue("theta1",_model.theta1);
  if(__sin2_canBeChanged__) setValue("sin2",_model.sin2);
  if(__cos2_canBeChanged__) setValue("cos2",_model.cos2);
  if(__theta2_canBeChanged__) setValue("theta2",_model.theta2);
  if(__phi_canBeChanged__) setValue("phi",_model.phi);
  if(__slope_canBeChanged__) setValue("slope",_model.slope);
  if(__yintercept_canBeChanged__) setValue("yintercept",_model.yintercept);
  if(__xcenter_canBeChanged__) setValue("xcenter",_model.xcenter);
  if(__ray2y2_canBeChanged__) setValue("ray2y2",_model.ray2y2);
  if(__ray1x_canBeChanged__) setValue("ray1x",_model.ray1x);
  if(__ray1y_canBeChanged__) setValue("ray1y",_model.ray1y);
  if(__ray1slope_canBeChanged__) setValue("ray1slope",_model.ray1slope);
  if(__ray1x2_canBeChanged__) setValue("ray1x2",_model.ray1x2);
  if(__ray1y2_canBeChanged__) setValue("ray1y2",_model.ray1y2);
  if(__ray1slope2_canBeChanged__) setValue("ray1slope2",_model.ray1slope2);
  if(__t_canBeChanged__) setValue("t",_model.t);
  if(__dt_canBeChanged__) setValue("dt",_model.dt);
  if(__n_canBeChanged__) setValue("n",_model.n);
  // From x onward the model arrays go out whole in one call each, unlike the length-bounded copy
  // in read(String).
  if(__x_canBeChanged__) setValue("x",_model.x);
  if(__y_canBeChanged__) setValue("y",_model.y);
  if(__frontLensX_canBeChanged__) setValue("frontLensX",_model.frontLensX);
  if(__frontLensY_canBeChanged__) setValue("frontLensY",_model.frontLensY);
  if(__midLensX_canBeChanged__) setValue("midLensX",_model.midLensX);
  if(__midLensY_canBeChanged__) setValue("midLensY",_model.midLensY);
  if(__rearLensX_canBeChanged__) setValue("rearLensX",_model.rearLensX);
  if(__rearLensY_canBeChanged__) setValue("rearLensY",_model.rearLensY);
  if(__vx_canBeChanged__) setValue("vx",_model.vx);
  if(__vy_canBeChanged__) setValue("vy",_model.vy);
  if(__vx2_canBeChanged__) setValue("vx2",_model.vx2);
  if(__vy2_canBeChanged__) setValue("vy2",_model.vy2);
  if(__refractiveIndex_canBeChanged__) setValue("refractiveIndex",_model.refractiveIndex);
  if(__maxindex_canBeChanged__) setValue("maxindex",_model.maxindex);
  if(__thetamax_canBeChanged__) setValue("thetamax",_model.thetamax);
  if(__firstSlopeX_canBeChanged__) setValue("firstSlopeX",_model.firstSlopeX);
  if(__firstSlopeY_canBeChanged__) setValue("firstSlopeY",_model.firstSlopeY);
  if(__secondSlopeX_canBeChanged__) setValue("secondSlopeX",_model.secondSlopeX);
  if(__secondSlopeY_canBeChanged__) setValue("secondSlopeY",_model.secondSlopeY);
  if(__thirdSlopeX_canBeChanged__) setValue("thirdSlopeX",_model.thirdSlopeX);
  if(__thirdSlopeY_canBeChanged__) setValue("thirdSlopeY",_model.thirdSlopeY);
  if(__theta_canBeChanged__) setValue("theta",_model.theta);
  if(__alpha_canBeChanged__) setValue("alpha",_model.alpha);
  if(__sintheta_canBeChanged__) setValue("sintheta",_model.sintheta);
  if(__costheta_canBeChanged__) setValue("costheta",_model.costheta);
  if(__line1x_canBeChanged__) setValue("line1x",_model.line1x);
  if(__line1y_canBeChanged__) setValue("line1y",_model.line1y);
  if(__line2x_canBeChanged__) setValue("line2x",_model.line2x);
  if(__line2y_canBeChanged__) setValue("line2y",_model.line2y);
  if(__line3x_canBeChanged__) setValue("line3x",_model.line3x);
  if(__line3y_canBeChanged__) setValue("line3y",_model.line3y);
  if(__line4x_canBeChanged__) setValue("line4x",_model.line4x);
  if(__line4y_canBeChanged__) setValue("line4y",_model.line4y);
  // rayline2Color colors both spraytrace2 and spraytrace3, while rayline3Color colors only
  // spraytrace4.
  if(__rayline2Color_canBeChanged__) setValue("rayline2Color",_model.rayline2Color);
  if(__rayline3Color_canBeChanged__) setValue("rayline3Color",_model.rayline3Color);
  if(__multirays_canBeChanged__) setValue("multirays",_model.multirays);
  if(__distance_canBeChanged__) setValue("distance",_model.distance);
}

/**
 * Stops propagateValues from overwriting one named view variable; names that match no line are
 * ignored. For example, blocking x and then calling propagateValues leaves the view's x unchanged,
 * and after read("x") the next propagateValues sends _model.x again.
 */
public void blockVariable(String _vname) {
  // Several names can be blocked at once, since each has its own flag; this method only ever sets
  // flags false and never re-enables one.
  if("xobject".equals(_vname)) __xobject_canBeChanged__ = false;
  if("dobject".equals(_vname)) __dobject_canBeChanged__ = false;
  if("displayxobject".equals(_vname)) __displayxobject_canBeChanged__ = false;
  if("ximage".equals(_vname)) __ximage_canBeChanged__ = false;
  if("dimage".equals(_vname)) __dimage_canBeChanged__ = false;
  if("minf".equals(_vname)) __minf_canBeChanged__ = false;
  if("f".equals(_vname)) __f_canBeChanged__ = false;
  if("displayf".equals(_vname)) __displayf_canBeChanged__ = false;
  if("displayf2".equals(_vname)) __displayf2_canBeChanged__ = false;
  if("ho".equals(_vname)) __ho_canBeChanged__ = false;
  if("hi".equals(_vname)) __hi_canBeChanged__ = false;
  if("xlens".equals(_vname)) __xlens_canBeChanged__ = false;
  if("zero".equals(_vname)) __zero_canBeChanged__ = false;
  if("nMedium".equals(_vname)) __nMedium_canBeChanged__ = false;
  if("nLens".equals(_vname)) __nLens_canBeChanged__ = false;
  if("R".equals(_vname)) __R_canBeChanged__ = false;
  if("Rsq".equals(_vname)) __Rsq_canBeChanged__ = false;
  if("inversedelayTime".equals(_vname)) __inversedelayTime_canBeChanged__ = false;
  if("lensheight".equals(_vname)) __lensheight_canBeChanged__ = false;
  if("lensWidth".equals(_vname)) __lensWidth_canBeChanged__ = false;
  if("idealFlag".equals(_vname)) __idealFlag_canBeChanged__ = false;
  if("virtual".equals(_vname)) __virtual_canBeChanged__ = false;
  if("ray1".equals(_vname)) __ray1_canBeChanged__ = false;
  if("ray1cColor".equals(_vname)) __ray1cColor_canBeChanged__ = false;
  if("ray1bColor".equals(_vname)) __ray1bColor_canBeChanged__ = false;
  if("ray2".equals(_vname)) __ray2_canBeChanged__ = false;
  if("ray2x".equals(_vname)) __ray2x_canBeChanged__ = false;
  if("ray2x2".equals(_vname)) __ray2x2_canBeChanged__ = false;
  if("ray2slope".equals(_vname)) __ray2slope_canBeChanged__ = false;
  if("ray2slope2".equals(_vname)) __ray2slope2_canBeChanged__ = false;
  if("ray2cColor".equals(_vname)) __ray2cColor_canBeChanged__ = false;
  if("ray2bColor".equals(_vname)) __ray2bColor_canBeChanged__ = false;
  if("sin1".equals(_vname)) __sin1_canBeChanged__ = false;
  if("cos1".equals(_vname)) __cos1_canBeChanged__ = false;
  if("theta1".equals(_vname)) __theta1_canBeChanged__ = false;
  if("sin2".equals(_vname)) __sin2_canBeChanged__ = false;
  if("cos2".equals(_vname)) __cos2_canBeChanged__ = false;
  if("theta2".equals(_vname)) __theta2_canBeChanged__ = false;
  if("phi".equals(_vname)) __phi_canBeChanged__ = false;
  if("slope".equals(_vname)) __slope_canBeChanged__ = false;
  if("yintercept".equals(_vname)) __yintercept_canBeChanged__ = false;
  if("xcenter".equals(_vname)) __xcenter_canBeChanged__ = false;
  if("ray2y2".equals(_vname)) __ray2y2_canBeChanged__ = false;
  if("ray1x".equals(_vname)) __ray1x_canBeChanged__ = false;
  if("ray1y".equals(_vname)) __ray1y_canBeChanged__ = false;
  if("ray1slope".equals(_vname)) __ray1slope_canBeChanged__ = false;
  if("ray1x2".equals(_vname)) __ray1x2_canBeChanged__ = false;
  if("ray1y2".equals(_vname)) __ray1y2_canBeChanged__ = false;
  if("ray1slope2".equals(_vname)) __ray1slope2_canBeChanged__ = false;
  if("t".equals(_vname)) __t_canBeChanged__ = false;
  if("dt".equals(_vname)) __dt_canBeChanged__ = false;
  if("n".equals(_vname)) __n_canBeChanged__ = false;
  // Blocking an array name such as x stops the whole array from being sent, not single elements.
  if("x".equals(_vname)) __x_canBeChanged__ = false;
  if("y".equals(_vname)) __y_canBeChanged__ = false;
  if("frontLensX".equals(_vname)) __frontLensX_canBeChanged__ = false;
  if("frontLensY".equals(_vname)) __frontLensY_canBeChanged__ = false;
  if("midLensX".equals(_vname)) __midLensX_canBeChanged__ = false;
  if("midLensY".equals(_vname)) __midLensY_canBeChanged__ = false;
  if("rearLensX".equals(_vname)) __rearLensX_canBeChanged__ = false;
  if("rearLensY".equals(_vname)) __rearLensY_canBeChanged__ = false;
  if("vx".equals(_vname)) __vx_canBeChanged__ = false;
  if("vy".equals(_vname)) __vy_canBeChanged__ = false;
  if("vx2".equals(_vname)) __vx2_canBeChanged__ = false;
  if("vy2".equals(_vname)) __vy2_canBeChanged__ = false;
  if("refractiveIndex".equals(_vname)) __refractiveIndex_canBeChanged__ = false;
  if("maxindex".equals(_vname)) __maxindex_canBeChanged__ = false;
  if("thetamax".equals(_vname)) __thetamax_canBeChanged__ = false;
  if("firstSlopeX".equals(_vname)) __firstSlopeX_canBeChanged__ = false;
  if("firstSlopeY".equals(_vname)) __firstSlopeY_canBeChanged__ = false;
  if("secondSlopeX".equals(_vname)) __secondSlopeX_canBeChanged__ = false;
  if("secondSlopeY".equals(_vname)) __secondSlopeY_canBeChanged__ = false;
  if("thirdSlopeX".equals(_vname)) __thirdSlopeX_canBeChanged__ = false;
  if("thirdSlopeY".equals(_vname)) __thirdSlopeY_canBeChanged__ = false;
  if("theta".equals(_vname)) __theta_canBeChanged__ = false;
  if("alpha".equals(_vname)) __alpha_canBeChanged__ = false;
  if("sintheta".equals(_vname)) __sintheta_canBeChanged__ = false;
  if("costheta".equals(_vname)) __costheta_canBeChanged__ = false;
  if("line1x".equals(_vname)) __line1x_canBeChanged__ = false;
  if("line1y".equals(_vname)) __line1y_canBeChanged__ = false;
  if("line2x".equals(_vname)) __line2x_canBeChanged__ = false;
  if("line2y".equals(_vname)) __line2y_canBeChanged__ = false;
  if("line3x".equals(_vname)) __line3x_canBeChanged__ = false;
  if("line3y".equals(_vname)) __line3y_canBeChanged__ = false;
  if("line4x".equals(_vname)) __line4x_canBeChanged__ = false;
  if("line4y".equals(_vname)) __line4y_canBeChanged__ = false;
  if("rayline2Color".equals(_vname)) __rayline2Color_canBeChanged__ = false;
  if("rayline3Color".equals(_vname)) __rayline3Color_canBeChanged__ = false;
  if("multirays".equals(_vname)) __multirays_canBeChanged__ = false;
  if("distance".equals(_vname)) __distance_canBeChanged__ = false;
}

/**
 * Adds the elements in parent-before-child order, since each parent property names an element
 * already added earlier in this method. Property values that name a model variable bind to it,
 * values wrapped in percent signs name a _model method, and translateString supplies text with a
 * built-in default. Every element except the first, hidden frame gets updateAfterModelAction() as
 * its second action.
 */
private void createControl() {
  // Main Window
  addElement(new ControlFrame(),"_TOP_SECRET_")
    .setProperty("waitForReset","true")
    .setProperty("visible","false")
    .setProperty("background","green")
    .setProperty("size","100,100");
  // MainWindow follows an invisible 100 by 100 frame added under its own element name, and
  // MainWindow is the frame shown. Its border layout takes DrawingPanel in the center, RightPanel
  // on the east and LowerPanel on the south, and its onExit runs _model._onExit().
  MainWindow = (java.awt.Component) addElement(new ControlFrame(),"MainWindow")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("exit","true")
    .setProperty("onExit","_model._onExit()")
    .setProperty("waitForReset","true")
    .setProperty("title",_simulation.translateString("View.MainWindow.title","\"Convex Lens\""))
    .setProperty("layout","border")
    .setProperty("visible","true")
    .setProperty("location","0,22")
    .setProperty("size",_simulation.translateString("View.MainWindow.size","\"876,268\""))
    .getObject();
  // Right Panel
  RightPanel = (JPanel) addElement(new ControlPanel(),"RightPanel")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("position","east")
    .setProperty("parent","MainWindow")
    .setProperty("layout","border")
    .getObject();
  // Buttons panel
  ButtonsPanel = (JPanel) addElement(new ControlPanel(),"ButtonsPanel")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("position","north")
    .setProperty("parent","RightPanel")
    .setProperty("layout","grid:0,1,0,0")
    .getObject();
  // ideal starts selected and actual unselected, and reset sets the same initial selection again.
  ideal = (JRadioButton) addElement(new ControlRadioButton(),"ideal")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","ButtonsPanel")
    .setProperty("selected","true")
    .setProperty("text",_simulation.translateString("View.ideal.text","\"idealized\""))
    .setProperty("actionon","_model._method_for_ideal_actionon()")
    .getObject();
  actual = (JRadioButton) addElement(new ControlRadioButton(),"actual")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","ButtonsPanel")
    .setProperty("selected","false")
    .setProperty("text",_simulation.translateString("View.actual.text","actual"))
    .setProperty("actionon","_model._method_for_actual_actionon()")
    .getObject();
  // Separator between the two mode buttons and the check boxes in ButtonsPanel; it sets only its
  // parent and second action.
  separator = (JSeparator) addElement(new ControlSeparator(),"separator")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","ButtonsPanel")
    .getObject();
  // showimage starts selected, a state that reset writes again; the box and the image arrow share
  // imageFlag.
  showimage = (JCheckBox) addElement(new ControlCheckBox(),"showimage")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","ButtonsPanel")
    .setProperty("variable","imageFlag")
    .setProperty("selected","true")
    .setProperty("text",_simulation.translateString("View.showimage.text","\"show image\""))
    .getObject();
  // The ray1 and ray2 boxes bind the model variables with their own names, which are also the
  // visibility bindings of their ray segments. ray1c and ray2c take visibility from model methods
  // instead, so the boxes alone do not decide those two.
  ray1 = (JCheckBox) addElement(new ControlCheckBox(),"ray1")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","ButtonsPanel")
    .setProperty("variable","ray1")
    .setProperty("selected","true")
    .setProperty("text",_simulation.translateString("View.ray1.text","central ray"))
    .getObject();
  ray2 = (JCheckBox) addElement(new ControlCheckBox(),"ray2")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","ButtonsPanel")
    .setProperty("variable","ray2")
    .setProperty("selected","true")
    .setProperty("text",_simulation.translateString("View.ray2.text","parallel ray"))
    .getObject();
  // multiplerays binds multirays and starts unselected, while ray1 and ray2 start selected.
  multiplerays = (JCheckBox) addElement(new ControlCheckBox(),"multiplerays")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","ButtonsPanel")
    .setProperty("variable","multirays")
    .setProperty("selected","false")
    .setProperty("text",_simulation.translateString("View.multiplerays.text","multiple rays"))
    .getObject();
  // Drawing panel
  DrawingPanel = (DrawingPanel2D) addElement(new ControlDrawingPanel(),"DrawingPanel")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("position","center")
    .setProperty("parent","MainWindow")
    .setProperty("autoscaleX","false")
    .setProperty("autoscaleY","false")
    .setProperty("minimumX","-20")
    .setProperty("maximumX","20")
    .setProperty("minimumY","-4")
    .setProperty("maximumY","4")
    .setProperty("square","true")
    .getObject();
  // Principal axis
  principalaxis = (InteractiveArrow) addElement(new ControlArrow(),"principalaxis")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","DrawingPanel")
    .setProperty("x","-20")
    .setProperty("y","0")
    .setProperty("sizex","40")
    .setProperty("sizey","0")
    .setProperty("enabled","true")
    .setProperty("style","SEGMENT")
    .getObject();
  // Multiple ray traces //////////////////////////////////
  spraytrace1 = (ElementSet) addElement(new ControlArrowSet(),"spraytrace1")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","DrawingPanel")
    .setProperty("elementnumber","n")
    .setProperty("x","displayxobject")
    .setProperty("y","ho")
    .setProperty("sizex","line1x")
    .setProperty("sizey","line1y")
    .setProperty("visible","multirays")
    .setProperty("enabled","true")
    .setProperty("style","SEGMENT")
    .setProperty("color","GREEN")
    .getObject();
  // spraytrace2 and spraytrace3 both take their color from rayline2Color, and both follow
  // multirays for visibility. midLensX and midLensY are read and propagated but are bound to none
  // of the spray-trace sets.
  spraytrace2 = (ElementSet) addElement(new ControlArrowSet(),"spraytrace2")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","DrawingPanel")
    .setProperty("elementnumber","n")
    .setProperty("x","frontLensX")
    .setProperty("y","frontLensY")
    .setProperty("sizex","line2x")
    .setProperty("sizey","line2y")
    .setProperty("visible","multirays")
    .setProperty("enabled","true")
    .setProperty("style","SEGMENT")
    .setProperty("color","rayline2Color")
    .getObject();
  // spraytrace3 and spraytrace4 share the same start arrays, rearLensX and rearLensY. They differ
  // in their offsets (line3 against line4), their color and their visibility: spraytrace3 follows
  // multirays and spraytrace4 follows a model method.
  spraytrace3 = (ElementSet) addElement(new ControlArrowSet(),"spraytrace3")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","DrawingPanel")
    .setProperty("elementnumber","n")
    .setProperty("x","rearLensX")
    .setProperty("y","rearLensY")
    .setProperty("sizex","line3x")
    .setProperty("sizey","line3y")
    .setProperty("visible","multirays")
    .setProperty("enabled","true")
    .setProperty("style","SEGMENT")
    .setProperty("color","rayline2Color")
    .getObject();
  // spraytrace4's visibility comes from _model._method_for_spraytrace4_visible(), so the
  // multiplerays box alone does not decide whether it shows. Its color binds rayline3Color, and no
  // other element in createControl uses that variable.
  spraytrace4 = (ElementSet) addElement(new ControlArrowSet(),"spraytrace4")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","DrawingPanel")
    .setProperty("elementnumber","n")
    .setProperty("x","rearLensX")
    .setProperty("y","rearLensY")
    .setProperty("sizex","line4x")
    .setProperty("sizey","line4y")
    .setProperty("visible","%_model._method_for_spraytrace4_visible()%")
    .setProperty("enabled","true")
    .setProperty("style","SEGMENT")
    .setProperty("color","rayline3Color")
    .getObject();
  // Arrow and Particle Object
  object = (InteractiveArrow) addElement(new ControlArrow(),"object")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","DrawingPanel")
    .setProperty("x","displayxobject")
    .setProperty("y","zero")
    .setProperty("z","0.0")
    .setProperty("sizex","zero")
    .setProperty("sizey","ho")
    .setProperty("sizez","0.0")
    .setProperty("enabledSecondary","false")
    .setProperty("enabled","false")
    .setProperty("style","ARROW")
    .setProperty("color","BLUE")
    .getObject();
  // Sits at the same point as the object arrow's tip and the start of ray1a, ray2a and
  // spraytrace1, since all of them bind displayxobject and ho.
  objecthandle = (InteractiveParticle) addElement(new ControlParticle(),"objecthandle")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","DrawingPanel")
    .setProperty("x","displayxobject")
    .setProperty("y","ho")
    .setProperty("sizex","0.2")
    .setProperty("sizey","0.2")
    .setProperty("enabled","true")
    .setProperty("dragaction","_model._method_for_objecthandle_dragaction()")
    .setProperty("color","BLACK")
    .getObject();
  // Image arrow and focal points
  image = (InteractiveArrow) addElement(new ControlArrow(),"image")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","DrawingPanel")
    .setProperty("x","ximage")
    .setProperty("y","0")
    .setProperty("sizex","0")
    .setProperty("sizey","hi")
    .setProperty("visible","imageFlag")
    .setProperty("enabledSecondary","false")
    .setProperty("enabled","false")
    .setProperty("style","ARROW")
    .setProperty("color","CYAN")
    .getObject();
  // focalpoint and focalpointRight differ only in their x binding and their drag method; both sit
  // at y=zero as 0.2 red ellipses.
  focalpoint = (InteractiveParticle) addElement(new ControlParticle(),"focalpoint")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","DrawingPanel")
    .setProperty("x","displayf")
    .setProperty("y","zero")
    .setProperty("z","0.0")
    .setProperty("sizex","0.2")
    .setProperty("sizey","0.2")
    .setProperty("enabled","true")
    .setProperty("dragaction","_model._method_for_focalpoint_dragaction()")
    .setProperty("style","ELLIPSE")
    .setProperty("color","RED")
    .getObject();
  // The right focal point has a drag method separate from the left one, so dragging it runs
  // different model code.
  focalpointRight = (InteractiveParticle) addElement(new ControlParticle(),"focalpointRight")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","DrawingPanel")
    .setProperty("x","displayf2")
    .setProperty("y","zero")
    .setProperty("z","0.0")
    .setProperty("sizex","0.2")
    .setProperty("sizey","0.2")
    .setProperty("enabled","true")
    .setProperty("dragaction","_model._method_for_focalpointRight_dragaction()")
    .setProperty("style","ELLIPSE")
    .setProperty("color","RED")
    .getObject();
  // Lens
  lensright = (InteractivePoligon) addElement(new ControlAnalyticCurve(),"lensright")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","DrawingPanel")
    .setProperty("points","50")
    .setProperty("min","%_model._method_for_lensright_min()%")
    .setProperty("max","lensheight")
    .setProperty("variable","q")
    .setProperty("functionx","Math.sqrt(Rsq-q*q)-R+xlens+lensWidth")
    .setProperty("functiony","q")
    .setProperty("color","BLACK")
    .setProperty("stroke","2")
    .setProperty("enabled","false")
    .getObject();
  // Mirrors lensright with x = -sqrt(Rsq - q*q) + R + xlens - lensWidth. With Rsq 100, R 10, xlens
  // 0 and lensWidth 0.5, q = 0 gives -0.5, so the two curves are 1.0 apart on the axis. They meet
  // where sqrt(Rsq - q*q) equals R - lensWidth = 9.5, that is at q = sqrt(9.75), about 3.12. Its
  // lower limit comes from its own model method.
  lensleft = (InteractivePoligon) addElement(new ControlAnalyticCurve(),"lensleft")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","DrawingPanel")
    .setProperty("points","50")
    .setProperty("min","%_model._method_for_lensleft_min()%")
    .setProperty("max","lensheight")
    .setProperty("variable","q")
    .setProperty("functionx","-Math.sqrt(Rsq-q*q)+R+xlens-lensWidth")
    .setProperty("functiony","q")
    .setProperty("color","BLACK")
    .setProperty("stroke","2")
    .setProperty("enabled","false")
    .getObject();
  // ray1 (central ray, a to b, b to b2, b2 to c) /////////////////
  ray1a = (InteractiveArrow) addElement(new ControlArrow(),"ray1a")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","DrawingPanel")
    .setProperty("x","displayxobject")
    .setProperty("y","ho")
    .setProperty("sizex","%_model._method_for_ray1a_sizex()%")
    .setProperty("sizey","%_model._method_for_ray1a_sizey()%")
    .setProperty("visible","ray1")
    .setProperty("enabledSecondary","false")
    .setProperty("enabled","false")
    .setProperty("style","SEGMENT")
    .setProperty("color","BLUE")
    .getObject();
  // ray1b starts at (ray1x, ray1y) and ray1b2 at (ray1x2, ray1y2), both drawn in ray1bColor with
  // sizes from model methods. Whether the ray1 segments join up end to end depends on the values
  // the model gives these start points and sizes.
  ray1b = (InteractiveArrow) addElement(new ControlArrow(),"ray1b")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","DrawingPanel")
    .setProperty("x","ray1x")
    .setProperty("y","ray1y")
    .setProperty("sizex","%_model._method_for_ray1b_sizex()%")
    .setProperty("sizey","%_model._method_for_ray1b_sizey()%")
    .setProperty("visible","ray1")
    .setProperty("enabled","true")
    .setProperty("style","SEGMENT")
    .setProperty("color","ray1bColor")
    .getObject();
  // ray1b2 and ray1c start at the same point, (ray1x2, ray1y2), and differ in sizes, color and
  // visibility.
  ray1b2 = (InteractiveArrow) addElement(new ControlArrow(),"ray1b2")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","DrawingPanel")
    .setProperty("x","ray1x2")
    .setProperty("y","ray1y2")
    .setProperty("sizex","%_model._method_for_ray1b2_sizex()%")
    .setProperty("sizey","%_model._method_for_ray1b2_sizey()%")
    .setProperty("visible","ray1")
    .setProperty("enabled","true")
    .setProperty("style","SEGMENT")
    .setProperty("color","ray1bColor")
    .getObject();
  // Among the ray1 segments, only ray1c takes its visibility from a model method and its color
  // from ray1cColor.
  ray1c = (InteractiveArrow) addElement(new ControlArrow(),"ray1c")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","DrawingPanel")
    .setProperty("x","ray1x2")
    .setProperty("y","ray1y2")
    .setProperty("sizex","%_model._method_for_ray1c_sizex()%")
    .setProperty("sizey","%_model._method_for_ray1c_sizey()%")
    .setProperty("visible","%_model._method_for_ray1c_visible()%")
    .setProperty("enabled","true")
    .setProperty("style","SEGMENT")
    .setProperty("color","ray1cColor")
    .getObject();
  // ray2 (horizontal, b to b2, b2 to c) ////////////////////////////
  ray2a = (InteractiveArrow) addElement(new ControlArrow(),"ray2a")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","DrawingPanel")
    .setProperty("x","displayxobject")
    .setProperty("y","ho")
    .setProperty("sizex","%_model._method_for_ray2a_sizex()%")
    .setProperty("sizey","0")
    .setProperty("visible","ray2")
    .setProperty("enabled","true")
    .setProperty("style","SEGMENT")
    .setProperty("color","RED")
    .getObject();
  // ray2b starts at height ho, the same y as ray2a, with its x taken from ray2x; ray2y2 sets the y
  // of the next two segments.
  ray2b = (InteractiveArrow) addElement(new ControlArrow(),"ray2b")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","DrawingPanel")
    .setProperty("x","ray2x")
    .setProperty("y","ho")
    .setProperty("sizex","%_model._method_for_ray2b_sizex()%")
    .setProperty("sizey","%_model._method_for_ray2b_sizey()%")
    .setProperty("visible","ray2")
    .setProperty("enabled","true")
    .setProperty("style","SEGMENT")
    .setProperty("color","ray2bColor")
    .getObject();
  // ray2b2 shares ray2bColor with ray2b and starts at (ray2x2, ray2y2), the same point as ray2c.
  ray2b2 = (InteractiveArrow) addElement(new ControlArrow(),"ray2b2")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","DrawingPanel")
    .setProperty("x","ray2x2")
    .setProperty("y","ray2y2")
    .setProperty("sizex","%_model._method_for_ray2b2_sizex()%")
    .setProperty("sizey","%_model._method_for_ray2b2_sizey()%")
    .setProperty("visible","ray2")
    .setProperty("enabled","true")
    .setProperty("style","SEGMENT")
    .setProperty("color","ray2bColor")
    .getObject();
  // Like ray1c, ray2c takes its visibility from a model method rather than from the ray2 variable,
  // and its color from ray2cColor.
  ray2c = (InteractiveArrow) addElement(new ControlArrow(),"ray2c")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","DrawingPanel")
    .setProperty("x","ray2x2")
    .setProperty("y","ray2y2")
    .setProperty("sizex","%_model._method_for_ray2c_sizex()%")
    .setProperty("sizey","%_model._method_for_ray2c_sizey()%")
    .setProperty("visible","%_model._method_for_ray2c_visible()%")
    .setProperty("enabled","true")
    .setProperty("style","SEGMENT")
    .setProperty("color","ray2cColor")
    .getObject();
  // Particle set at the x, y positions //////////////////////////////
  spray = (ElementSet) addElement(new ControlParticleSet(),"spray")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","DrawingPanel")
    .setProperty("elementnumber","n")
    .setProperty("x","x")
    .setProperty("y","y")
    .setProperty("sizex","0.2")
    .setProperty("sizey","0.2")
    .setProperty("enabled","false")
    .setProperty("style","ELLIPSE")
    .setProperty("secondaryColor","RED")
    .setProperty("color","BLACK")
    .getObject();
  // An interactive draggable lens center
  lenscenter = (InteractiveParticle) addElement(new ControlParticle(),"lenscenter")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","DrawingPanel")
    .setProperty("x","xlens")
    .setProperty("y","zero")
    .setProperty("sizex","0.2")
    .setProperty("sizey","0.2")
    .setProperty("enabled","true")
    .setProperty("dragaction","_model._method_for_lenscenter_dragaction()")
    .setProperty("color","BLACK")
    .getObject();
  // South strip of MainWindow holding the six controls added next. Its size 0,30, like the Speed
  // slider's 150,50, is passed through translateString with a default.
  LowerPanel = (JPanel) addElement(new ControlPanel(),"LowerPanel")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("position","south")
    .setProperty("parent","MainWindow")
    .setProperty("layout","grid:1,7,0,0")
    .setProperty("size",_simulation.translateString("View.LowerPanel.size","0,30"))
    .getObject();
  // Both states use the same background 255,192,64 and differ in label, foreground color and the
  // model method they run.
  PlayPause = (JButton) addElement(new ControlTwoStateButton(),"PlayPause")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","LowerPanel")
    .setProperty("variable","_isPaused")
    .setProperty("font","Tahoma,BOLD,15")
    .setProperty("textOn",_simulation.translateString("View.PlayPause.textOn","Play"))
    .setProperty("actionOn","_model._method_for_PlayPause_actionOn()")
    .setProperty("foreground","BLUE")
    .setProperty("background","255,192,64")
    .setProperty("textOff",_simulation.translateString("View.PlayPause.textOff","Pause"))
    .setProperty("actionOff","_model._method_for_PlayPause_actionOff()")
    .setProperty("foregroundOff","DARKGRAY")
    .setProperty("backgroundOff","255,192,64")
    .getObject();
  // StepForward, StepBackward, Reverse and Reset share the same font, foreground and background,
  // and each calls a single _model method.
  StepForward = (JButton) addElement(new ControlButton(),"StepForward")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","LowerPanel")
    .setProperty("text",_simulation.translateString("View.StepForward.text","Step Forward"))
    .setProperty("action","_model._method_for_StepForward_action()")
    .setProperty("background","255,192,64")
    .setProperty("foreground","BLUE")
    .setProperty("font","Tahoma,BOLD,15")
    .getObject();
  StepBackward = (JButton) addElement(new ControlButton(),"StepBackward")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","LowerPanel")
    .setProperty("text",_simulation.translateString("View.StepBackward.text","Step Back"))
    .setProperty("action","_model._method_for_StepBackward_action()")
    .setProperty("background","255,192,64")
    .setProperty("foreground","BLUE")
    .setProperty("font","Tahoma,BOLD,15")
    .getObject();
  Reverse = (JButton) addElement(new ControlButton(),"Reverse")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","LowerPanel")
    .setProperty("text",_simulation.translateString("View.Reverse.text","Reverse"))
    .setProperty("action","_model._method_for_Reverse_action()")
    .setProperty("background","255,192,64")
    .setProperty("foreground","BLUE")
    .setProperty("font","Tahoma,BOLD,15")
    .getObject();
  // This button runs _model._method_for_Reset_action(), a separate entry point from this view's
  // own reset() method.
  Reset = (JButton) addElement(new ControlButton(),"Reset")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","LowerPanel")
    .setProperty("text",_simulation.translateString("View.Reset.text","Reset"))
    .setProperty("action","_model._method_for_Reset_action()")
    .setProperty("background","255,192,64")
    .setProperty("foreground","BLUE")
    .setProperty("font","Tahoma,BOLD,15")
    .getObject();
  // The format text is a translated label. minimum, maximum, format and size are written again by
  // reset, but the variable binding and action are not.
  Speed = (JSliderDouble) addElement(new ControlSlider(),"Speed")
    .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
    .setProperty("parent","LowerPanel")
    .setProperty("variable","inversedelayTime")
    .setProperty("minimum","0")
    .setProperty("maximum","100")
    .setProperty("format",_simulation.translateString("View.Speed.format","Simulation speed ="))
    .setProperty("action","_model._method_for_Speed_action()")
    .setProperty("size",_simulation.translateString("View.Speed.size","150,50"))
    .getObject();
}

/**
 * Writes back only the literal property values from createControl, not variable bindings, percent
 * expressions or actions, then sets every flag true and finishes with super.reset(). For example,
 * spraytrace1 gets its literal GREEN back, but spraytrace2 gets only enabled and style, because
 * its color is the binding rayline2Color.
 */
public void reset() {
  getElement("MainWindow")
    .setProperty("title",_simulation.translateString("View.MainWindow.title","\"Convex Lens\""))
    .setProperty("visible","true");
  // Elements whose only literal settings are parent, position or layout are just looked up here;
  // none of those structural properties is written again.
  getElement("RightPanel");
  getElement("ButtonsPanel");
  // The selections set here match the initial ones in createControl: ideal true, actual false,
  // showimage, ray1 and ray2 true, multiplerays false.
  getElement("ideal")
    .setProperty("selected","true")
    .setProperty("text",_simulation.translateString("View.ideal.text","\"idealized\""));
  getElement("actual")
    .setProperty("selected","false")
    .setProperty("text",_simulation.translateString("View.actual.text","actual"));
  getElement("separator");
  getElement("showimage")
    .setProperty("selected","true")
    .setProperty("text",_simulation.translateString("View.showimage.text","\"show image\""));
  getElement("ray1")
    .setProperty("selected","true")
    .setProperty("text",_simulation.translateString("View.ray1.text","central ray"));
  getElement("ray2")
    .setProperty("selected","true")
    .setProperty("text",_simulation.translateString("View.ray2.text","parallel ray"));
  getElement("multiplerays")
    .setProperty("selected","false")
    .setProperty("text",_simulation.translateString("View.multiplerays.text","multiple rays"));
  // Restores the fixed -20 to 20 by -4 to 4 view with autoscale off and square on, undoing any
  // change to these properties made while running.
  getElement("DrawingPanel")
    .setProperty("autoscaleX","false")
    .setProperty("autoscaleY","false")
    .setProperty("minimumX","-20")
    .setProperty("maximumX","20")
    .setProperty("minimumY","-4")
    .setProperty("maximumY","4")
    .setProperty("square","true");
  getElement("principalaxis")
    .setProperty("x","-20")
    .setProperty("y","0")
    .setProperty("sizex","40")
    .setProperty("sizey","0")
    .setProperty("enabled","true")
    .setProperty("style","SEGMENT");
  // spraytrace1 is the only spray-trace set whose color is written here, because it is the only
  // one with a literal color.
  getElement("spraytrace1")
    .setProperty("enabled","true")
    .setProperty("style","SEGMENT")
    .setProperty("color","GREEN");
  getElement("spraytrace2")
    .setProperty("enabled","true")
    .setProperty("style","SEGMENT");
  getElement("spraytrace3")
    .setProperty("enabled","true")
    .setProperty("style","SEGMENT");
  getElement("spraytrace4")
    .setProperty("enabled","true")
    .setProperty("style","SEGMENT");
  // Object regains its literal arrow settings; its position and sizes, bound to model variables,
  // are left to propagateValues.
  getElement("object")
    .setProperty("z","0.0")
    .setProperty("sizez","0.0")
    .setProperty("enabledSecondary","false")
    .setProperty("enabled","false")
    .setProperty("style","ARROW")
    .setProperty("color","BLUE");
  getElement("objecthandle")
    .setProperty("sizex","0.2")
    .setProperty("sizey","0.2")
    .setProperty("enabled","true")
    .setProperty("color","BLACK");
  getElement("image")
    .setProperty("y","0")
    .setProperty("sizex","0")
    .setProperty("enabledSecondary","false")
    .setProperty("enabled","false")
    .setProperty("style","ARROW")
    .setProperty("color","CYAN");
  getElement("focalpoint")
    .setProperty("z","0.0")
    .setProperty("sizex","0.2")
    .setProperty("sizey","0.2")
    .setProperty("enabled","true")
    .setProperty("style","ELLIPSE")
    .setProperty("color","RED");
  getElement("focalpointRight")
    .setProperty("z","0.0")
    .setProperty("sizex","0.2")
    .setProperty("sizey","0.2")
    .setProperty("enabled","true")
    .setProperty("style","ELLIPSE")
    .setProperty("color","RED");
  // The lens formulas are written again as literal strings; the min limits, which are model-method
  // expressions, and the max bound to lensheight are not.
  getElement("lensright")
    .setProperty("points","50")
    .setProperty("variable","q")
    .setProperty("functionx","Math.sqrt(Rsq-q*q)-R+xlens+lensWidth")
    .setProperty("functiony","q")
    .setProperty("color","BLACK")
    .setProperty("stroke","2")
    .setProperty("enabled","false");
  getElement("lensleft")
    .setProperty("points","50")
    .setProperty("variable","q")
    .setProperty("functionx","-Math.sqrt(Rsq-q*q)+R+xlens-lensWidth")
    .setProperty("functiony","q")
    .setProperty("color","BLACK")
    .setProperty("stroke","2")
    .setProperty("enabled","false");
  // ray1a is written with enabled false, as in createControl, while the other ray segments below
  // are written with enabled true.
  getElement("ray1a")
    .setProperty("enabledSecondary","false")
    .setProperty("enabled","false")
    .setProperty("style","SEGMENT")
    .setProperty("color","BLUE");
  getElement("ray1b")
    .setProperty("enabled","true")
    .setProperty("style","SEGMENT");
  getElement("ray1b2")
    .setProperty("enabled","true")
    .setProperty("style","SEGMENT");
  getElement("ray1c")
    .setProperty("enabled","true")
    .setProperty("style","SEGMENT");
  // ray2a's sizey of 0 is literal and is written again, which keeps the segment horizontal after a
  // reset.
  getElement("ray2a")
    .setProperty("sizey","0")
    .setProperty("enabled","true")
    .setProperty("style","SEGMENT")
    .setProperty("color","RED");
  getElement("ray2b")
    .setProperty("enabled","true")
    .setProperty("style","SEGMENT");
  getElement("ray2b2")
    .setProperty("enabled","true")
    .setProperty("style","SEGMENT");
  getElement("ray2c")
    .setProperty("enabled","true")
    .setProperty("style","SEGMENT");
  getElement("spray")
    .setProperty("sizex","0.2")
    .setProperty("sizey","0.2")
    .setProperty("enabled","false")
    .setProperty("style","ELLIPSE")
    .setProperty("secondaryColor","RED")
    .setProperty("color","BLACK");
  getElement("lenscenter")
    .setProperty("sizex","0.2")
    .setProperty("sizey","0.2")
    .setProperty("enabled","true")
    .setProperty("color","BLACK");
  // Only size is written to LowerPanel, through the same translation key as in createControl.
  getElement("LowerPanel")
    .setProperty("size",_simulation.translateString("View.LowerPanel.size","0,30"));
  // The PlayPause labels and colors are written again, but its _isPaused binding and its actions
  // are not touched here.
  getElement("PlayPause")
    .setProperty("font","Tahoma,BOLD,15")
    .setProperty("textOn",_simulation.translateString("View.PlayPause.textOn","Play"))
    .setProperty("foreground","BLUE")
    .setProperty("background","255,192,64")
    .setProperty("textOff",_simulation.translateString("View.PlayPause.textOff","Pause"))
    .setProperty("foregroundOff","DARKGRAY")
    .setProperty("backgroundOff","255,192,64");
  getElement("StepForward")
    .setProperty("text",_simulation.translateString("View.StepForward.text","Step Forward"))
    .setProperty("background","255,192,64")
    .setProperty("foreground","BLUE")
    .setProperty("font","Tahoma,BOLD,15");
  getElement("StepBackward")
    .setProperty("text",_simulation.translateString("View.StepBackward.text","Step Back"))
    .setProperty("background","255,192,64")
    .setProperty("foreground","BLUE")
    .setProperty("font","Tahoma,BOLD,15");
  getElement("Reverse")
    .setProperty("text",_simulation.translateString("View.Reverse.text","Reverse"))
    .setProperty("background","255,192,64")
    .setProperty("foreground","BLUE")
    .setProperty("font","Tahoma,BOLD,15");
  getElement("Reset")
    .setProperty("text",_simulation.translateString("View.Reset.text","Reset"))
    .setProperty("background","255,192,64")
    .setProperty("foreground","BLUE")
    .setProperty("font","Tahoma,BOLD,15");
  // The slider's range 0 to 100 is written again; its inversedelayTime value is left to
  // propagateValues.
  getElement("Speed")
    .setProperty("minimum","0")
    .setProperty("maximum","100")
    .setProperty("format",_simulation.translateString("View.Speed.format","Simulation speed ="))
    .setProperty("size",_simulation.translateString("View.Speed.size","150,50"));
  // Every flag goes back to true before super.reset(), so once a reset is done propagateValues
  // sends all model variables again, including any that blockVariable had switched off.
  __xobject_canBeChanged__ = true;
  __dobject_canBeChanged__ = true;
  __displayxobject_canBeChanged__ = true;
  __ximage_canBeChanged__ = true;
  __dimage_canBeChanged__ = true;
  __minf_canBeChanged__ = true;
  __f_canBeChanged__ = true;
  __displayf_canBeChanged__ = true;
  __displayf2_canBeChanged__ = true;
  __ho_canBeChanged__ = true;
  __hi_canBeChanged__ = true;
  __xlens_canBeChanged__ = true;
  __zero_canBeChanged__ = true;
  __nMedium_canBeChanged__ = true;
  __nLens_canBeChanged__ = true;
  __R_canBeChanged__ = true;
  __Rsq_canBeChanged__ = true;
  __inversedelayTime_canBeChanged__ = true;
  __lensheight_canBeChanged__ = true;
  __lensWidth_canBeChanged__ = true;
  __idealFlag_canBeChanged__ = true;
  __virtual_canBeChanged__ = true;
  __ray1_canBeChanged__ = true;
  __ray1cColor_canBeChanged__ = true;
  __ray1bColor_canBeChanged__ = true;
  __ray2_canBeChanged__ = true;
  __ray2x_canBeChanged__ = true;
  __ray2x2_canBeChanged__ = true;
  __ray2slope_canBeChanged__ = true;
  __ray2slope2_canBeChanged__ = true;
  __ray2cColor_canBeChanged__ = true;
  __ray2bColor_canBeChanged__ = true;
  __sin1_canBeChanged__ = true;
  __cos1_canBeChanged__ = true;
  __theta1_canBeChanged__ = true;
  __sin2_canBeChanged__ = true;
  __cos2_canBeChanged__ = true;
  __theta2_canBeChanged__ = true;
  __phi_canBeChanged__ = true;
  __slope_canBeChanged__ = true;
  __yintercept_canBeChanged__ = true;
  __xcenter_canBeChanged__ = true;
  __ray2y2_canBeChanged__ = true;
  __ray1x_canBeChanged__ = true;
  __ray1y_canBeChanged__ = true;
  __ray1slope_canBeChanged__ = true;
  __ray1x2_canBeChanged__ = true;
  __ray1y2_canBeChanged__ = true;
  __ray1slope2_canBeChanged__ = true;
  __t_canBeChanged__ = true;
  __dt_canBeChanged__ = true;
  __n_canBeChanged__ = true;
  __x_canBeChanged__ = true;
  __y_canBeChanged__ = true;
  __frontLensX_canBeChanged__ = true;
  __frontLensY_canBeChanged__ = true;
  __midLensX_canBeChanged__ = true;
  __midLensY_canBeChanged__ = true;
  __rearLensX_canBeChanged__ = true;
  __rearLensY_canBeChanged__ = true;
  __vx_canBeChanged__ = true;
  __vy_canBeChanged__ = true;
  __vx2_canBeChanged__ = true;
  __vy2_canBeChanged__ = true;
  __refractiveIndex_canBeChanged__ = true;
  __maxindex_canBeChanged__ = true;
  __thetamax_canBeChanged__ = true;
  __firstSlopeX_canBeChanged__ = true;
  __firstSlopeY_canBeChanged__ = true;
  __secondSlopeX_canBeChanged__ = true;
  __secondSlopeY_canBeChanged__ = true;
  __thirdSlopeX_canBeChanged__ = true;
  __thirdSlopeY_canBeChanged__ = true;
  __theta_canBeChanged__ = true;
  __alpha_canBeChanged__ = true;
  __sintheta_canBeChanged__ = true;
  __costheta_canBeChanged__ = true;
  __line1x_canBeChanged__ = true;
  __line1y_canBeChanged__ = true;
  __line2x_canBeChanged__ = true;
  __line2y_canBeChanged__ = true;
  __line3x_canBeChanged__ = true;
  __line3y_canBeChanged__ = true;
  __line4x_canBeChanged__ = true;
  __line4y_canBeChanged__ = true;
  __rayline2Color_canBeChanged__ = true;
  __rayline3Color_canBeChanged__ = true;
  __multirays_canBeChanged__ = true;
  __distance_canBeChanged__ = true;
  // Called last, so the base reset runs after the widget properties and all the flags are already
  // restored.
  super.reset();
}

// Variables

private boolean __xobject_canBeChanged__ = true;
/**
 * One flag per shared variable, each starting true so that the first propagateValues sends
 * everything. blockVariable sets a flag false, read(String) and reset set it true, and
 * propagateValues only reads them.
 */
private boolean __dobject_canBeChanged__ = true;
private boolean __displayxobject_canBeChanged__ = true;
private boolean __ximage_canBeChanged__ = true;
private boolean __dimage_canBeChanged__ = true;
private boolean __minf_canBeChanged__ = true;
private boolean __f_canBeChanged__ = true;
private boolean __displayf_canBeChanged__ = true;
private boolean __displayf2_canBeChanged__ = true;
private boolean __ho_canBeChanged__ = true;
private boolean __hi_canBeChanged__ = true;
private boolean __xlens_canBeChanged__ = true;
private boolean __zero_canBeChanged__ = true;
private boolean __nMedium_canBeChanged__ = true;
private boolean __nLens_canBeChanged__ = true;
private boolean __R_canBeChanged__ = true;
private boolean __Rsq_canBeChanged__ = true;
private boolean __inversedelayTime_canBeChanged__ = true;
private boolean __lensheight_canBeChanged__ = true;
private boolean __lensWidth_canBeChanged__ = true;
private boolean __idealFlag_canBeChanged__ = true;
private boolean __virtual_canBeChanged__ = true;
private boolean __ray1_canBeChanged__ = true;
private boolean __ray1cColor_canBeChanged__ = true;
private boolean __ray1bColor_canBeChanged__ = true;
private boolean __ray2_canBeChanged__ = true;
private boolean __ray2x_canBeChanged__ = true;
private boolean __ray2x2_canBeChanged__ = true;
private boolean __ray2slope_canBeChanged__ = true;
private boolean __ray2slope2_canBeChanged__ = true;
private boolean __ray2cColor_canBeChanged__ = true;
private boolean __ray2bColor_canBeChanged__ = true;
private boolean __sin1_canBeChanged__ = true;
private boolean __cos1_canBeChanged__ = true;
private boolean __theta1_canBeChanged__ = true;
private boolean __sin2_canBeChanged__ = true;
private boolean __cos2_canBeChanged__ = true;
private boolean __theta2_canBeChanged__ = true;
private boolean __phi_canBeChanged__ = true;
private boolean __slope_canBeChanged__ = true;
private boolean __yintercept_canBeChanged__ = true;
private boolean __xcenter_canBeChanged__ = true;
private boolean __ray2y2_canBeChanged__ = true;
private boolean __ray1x_canBeChanged__ = true;
private boolean __ray1y_canBeChanged__ = true;
private boolean __ray1slope_canBeChanged__ = true;
private boolean __ray1x2_canBeChanged__ = true;
private boolean __ray1y2_canBeChanged__ = true;
private boolean __ray1slope2_canBeChanged__ = true;
private boolean __t_canBeChanged__ = true;
private boolean __dt_canBeChanged__ = true;
private boolean __n_canBeChanged__ = true;
private boolean __x_canBeChanged__ = true;
private boolean __y_canBeChanged__ = true;
private boolean __frontLensX_canBeChanged__ = true;
private boolean __frontLensY_canBeChanged__ = true;
private boolean __midLensX_canBeChanged__ = true;
private boolean __midLensY_canBeChanged__ = true;
private boolean __rearLensX_canBeChanged__ = true;
private boolean __rearLensY_canBeChanged__ = true;
private boolean __vx_canBeChanged__ = true;
private boolean __vy_canBeChanged__ = true;
private boolean __vx2_canBeChanged__ = true;
private boolean __vy2_canBeChanged__ = true;
private boolean __refractiveIndex_canBeChanged__ = true;
private boolean __maxindex_canBeChanged__ = true;
private boolean __thetamax_canBeChanged__ = true;
private boolean __firstSlopeX_canBeChanged__ = true;
private boolean __firstSlopeY_canBeChanged__ = true;
private boolean __secondSlopeX_canBeChanged__ = true;
private boolean __secondSlopeY_canBeChanged__ = true;
private boolean __thirdSlopeX_canBeChanged__ = true;
private boolean __thirdSlopeY_canBeChanged__ = true;
private boolean __theta_canBeChanged__ = true;
private boolean __alpha_canBeChanged__ = true;
private boolean __sintheta_canBeChanged__ = true;
private boolean __costheta_canBeChanged__ = true;
private boolean __line1x_canBeChanged__ = true;
private boolean __line1y_canBeChanged__ = true;
private boolean __line2x_canBeChanged__ = true;
private boolean __line2y_canBeChanged__ = true;
private boolean __line3x_canBeChanged__ = true;
private boolean __line3y_canBeChanged__ = true;
private boolean __line4x_canBeChanged__ = true;
private boolean __line4y_canBeChanged__ = true;
private boolean __rayline2Color_canBeChanged__ = true;
private boolean __rayline3Color_canBeChanged__ = true;
private boolean __multirays_canBeChanged__ = true;
/**
 * distance's flag ends the list, in the same order used by the listener registration and by
 * read(String), blockVariable, propagateValues and reset.
 */
private boolean __distance_canBeChanged__ = true;
}
