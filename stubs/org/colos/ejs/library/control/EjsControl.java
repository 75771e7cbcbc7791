/*
 * Stand-in for the runtime's EjsControl (the runtime is not served by any registry; see
 * README.md): the table of named view variables, the elements built on it, and the actions that
 * the elements run, written "target.method()" or "method(\"argument\")".
 */
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import org.colos.ejs.library.Simulation;

public abstract class EjsControl {
  private static int defaultScreen = -1;

  private final Simulation simulation;
  private final String capturedWindow;
  private final Map<String, Object> variables = new HashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private boolean updateSimulation = true;
  private URL userCodebase;

  /**
   * A window name with a frame given means that a caller's frame takes in that window: its
   * element then opens no window of its own.
   */
  public EjsControl(Simulation simulation, String windowName, Frame frame) {
    this.simulation = simulation;
    this.capturedWindow = frame == null ? null : windowName;
  }

  /** Copies the view variable of that name into the model. */
  public abstract void read(String variable);

  /** Copies the model's values into the view variables. */
  public abstract void propagateValues();

  public static void setDefaultScreen(int screen) {
    defaultScreen = screen;
  }

  /** The bounds of the screen set with setDefaultScreen, or of the first screen. */
  public static Rectangle getDefaultScreenBounds() {
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    int index = defaultScreen >= 0 && defaultScreen < screens.length ? defaultScreen : 0;
    return screens[index].getDefaultConfiguration().getBounds();
  }

  public void setUserCodebase(URL codebase) {
    userCodebase = codebase;
  }

  public boolean isCaptured(String windowName) {
    return windowName.equals(capturedWindow);
  }

  // --- Variables

  public void setValue(String name, double value) {
    variables.put(name, value);
  }

  public void setValue(String name, int value) {
    variables.put(name, value);
  }

  public void setValue(String name, boolean value) {
    variables.put(name, value);
  }

  public void setValue(String name, Object value) {
    variables.put(name, value);
  }

  public boolean hasVariable(String name) {
    return variables.containsKey(name);
  }

  public Value getValue(String name) {
    return new Value(variables.get(name));
  }

  public Object getObject(String name) {
    return variables.get(name);
  }

  public double getDouble(String name) {
    return ((Number) variables.get(name)).doubleValue();
  }

  public int getInt(String name) {
    return (int) Math.round(getDouble(name));
  }

  public boolean getBoolean(String name) {
    return (Boolean) variables.get(name);
  }

  /** Copies the view variable into the model: the action that the listeners run. */
  public void apply(String variable) {
    read(variable);
  }

  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable, name -> new ArrayList<>()).add(action);
  }

  public void setUpdateSimulation(boolean update) {
    updateSimulation = update;
  }

  /** A control changed the variable: it takes the value, then the variable's listeners run. */
  public void variableChanged(String variable, Object value) {
    variables.put(variable, value);
    for (String action : listeners.getOrDefault(variable, List.of())) runAction(action);
  }

  // --- Elements

  public ControlElement addElement(ControlElement element, String name) {
    element.setControl(this, name);
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) {
    return elements.get(name);
  }

  public Component getComponent(String name) {
    return elements.get(name).getComponent();
  }

  public void addTarget(String name, Object target) {
    targets.put(name, target);
  }

  /** The view takes the model's starting values. */
  public void initialize() {
    propagateValues();
  }

  /** Every element takes its bound properties again, and the drawings repaint. */
  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.refresh();
  }

  /** The reset is complete: windows that waited for it show now. */
  public void reset() {
    for (ControlElement element : elements.values()) element.afterReset();
  }

  /** A right click on any element opens a menu of the simulation's description pages. */
  public void addElementsMenuEntries() {
    MouseAdapter popup = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent event) {
        show(event);
      }

      @Override
      public void mouseReleased(MouseEvent event) {
        show(event);
      }

      private void show(MouseEvent event) {
        if (!event.isPopupTrigger()) return;
        JPopupMenu menu = new JPopupMenu();
        simulation.addDescriptionEntries(menu);
        menu.show(event.getComponent(), event.getX(), event.getY());
      }
    };
    for (ControlElement element : elements.values()) {
      if (element.getComponent() instanceof JComponent) element.getComponent().addMouseListener(popup);
    }
  }

  // --- Actions

  /** Runs an action while the simulation takes updates; a null action does nothing. */
  public void runAction(String action) {
    if (action != null && updateSimulation) invoke(action);
  }

  /** A property value "%target.method()%" is that method's result. */
  static boolean isMethod(String value) {
    return value.length() > 2 && value.startsWith("%") && value.endsWith("%");
  }

  /** The current value of a bound property: a view variable, or a method's result. */
  Object resolve(String binding) {
    return isMethod(binding) ? invoke(binding.substring(1, binding.length() - 1)) : variables.get(binding);
  }

  private Object invoke(String call) {
    String text = call.trim();
    int open = text.indexOf('(');
    String head = text.substring(0, open).trim();
    String argument = text.substring(open + 1, text.lastIndexOf(')')).trim();
    Object[] arguments = argument.isEmpty() ? new Object[0] : new Object[] {ControlElement.unquote(argument)};
    int dot = head.lastIndexOf('.');
    List<Object> owners = dot < 0 ? List.of(this, simulation) : List.of(targets.get(head.substring(0, dot)));
    String methodName = head.substring(dot + 1);
    for (Object owner : owners) {
      for (Method method : owner.getClass().getMethods()) {
        if (!method.getName().equals(methodName) || method.getParameterCount() != arguments.length) continue;
        try {
          method.setAccessible(true);
          return method.invoke(owner, arguments);
        } catch (InvocationTargetException exception) {
          if (exception.getCause() instanceof RuntimeException) throw (RuntimeException) exception.getCause();
          throw new IllegalStateException(call, exception.getCause());
        } catch (IllegalAccessException exception) {
          throw new IllegalStateException(call, exception);
        }
      }
    }
    throw new IllegalArgumentException("No method for the action " + call);
  }
}
