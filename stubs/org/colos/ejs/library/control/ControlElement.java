/*
 * Stand-in for the runtime's element type (the runtime is not served by any registry; see
 * README.md). A property takes a constant, the name of a view variable (the property then follows
 * that variable at every update) or "%target.method()%" (called again at every update). Action
 * properties keep the action that the element runs when the user works it.
 */
package org.colos.ejs.library.control;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;

public abstract class ControlElement {
  private static final Set<String> ACTIONS =
      Set.of("action", "actionon", "actionOn", "actionOff", "dragaction", "onExit", "_ejs_SecondAction_");

  protected EjsControl control;
  protected String name;
  private final Map<String, String> bindings = new LinkedHashMap<>();
  private final Map<String, String> actions = new HashMap<>();
  private final Map<String, Object> values = new HashMap<>();

  /** What the view casts this element to: its Swing component, or its drawable. */
  public abstract Object getObject();

  public Component getComponent() {
    return getObject() instanceof Component ? (Component) getObject() : null;
  }

  public ControlElement setProperty(String property, String value) {
    if (ACTIONS.contains(property)) actions.put(property, value);
    else if (binds(property, value)) {
      bindings.put(property, value);
      Object current = control.resolve(value);
      if (current != null) set(property, current);
    } else {
      bindings.remove(property);
      set(property, unquote(value));
    }
    return this;
  }

  /** The last value that the property took. */
  public Object getProperty(String property) {
    return values.get(property);
  }

  /** Whether the value binds the property rather than being a constant. */
  protected boolean binds(String property, String value) {
    return EjsControl.isMethod(value) || control.hasVariable(value) || "variable".equals(property);
  }

  /** Shows a new value of the property; the value is a constant text or a bound variable's value. */
  protected void apply(String property, Object value) {
    Component component = getComponent();
    if (component == null) return;
    switch (property) {
      case "size":
        component.setPreferredSize(toDimension(value));
        break;
      case "background":
        component.setBackground(toColor(value));
        break;
      case "foreground":
        component.setForeground(toColor(value));
        break;
      case "font":
        component.setFont(toFont(value));
        break;
      case "text":
        ((AbstractButton) component).setText(value.toString());
        break;
      case "visible":
        component.setVisible(toBoolean(value));
        break;
      default: // kept: no effect on this element
    }
  }

  /** Takes in an element whose parent this is. */
  protected void addChild(ControlElement child) {
    throw new UnsupportedOperationException(name + " holds no elements");
  }

  protected void refreshed() {
  }

  protected void afterReset() {
  }

  protected void added() {
  }

  protected boolean hasAction(String property) {
    return actions.containsKey(property);
  }

  /** The view variable that the property is bound to, or null. */
  protected String boundVariable(String property) {
    String binding = bindings.get(property);
    return binding == null || EjsControl.isMethod(binding) ? null : binding;
  }

  /** The user changed the property: the element shows it, its variable takes it, the listeners run. */
  protected void userChanged(String property, Object value) {
    set(property, value);
    String variable = boundVariable(property);
    if (variable != null) control.variableChanged(variable, value);
  }

  /** The user fired the element: its action runs, then its second action. */
  protected void fire(String actionProperty) {
    control.runAction(actions.get(actionProperty));
    control.runAction(actions.get("_ejs_SecondAction_"));
  }

  protected void runAction(String actionProperty) {
    control.runAction(actions.get(actionProperty));
  }

  void setControl(EjsControl control, String name) {
    this.control = control;
    this.name = name;
    added();
  }

  void refresh() {
    for (Map.Entry<String, String> binding : bindings.entrySet()) {
      Object current = control.resolve(binding.getValue());
      if (current != null) set(binding.getKey(), current);
    }
    refreshed();
  }

  private void set(String property, Object value) {
    values.put(property, value);
    if ("parent".equals(property)) control.getElement(value.toString()).addChild(this);
    else apply(property, value);
  }

  // --- Conversions of property values

  static String unquote(String text) {
    String trimmed = text.trim();
    if (trimmed.length() >= 2 && trimmed.startsWith("\"") && trimmed.endsWith("\"")) {
      return trimmed.substring(1, trimmed.length() - 1);
    }
    return text;
  }

  protected static double toDouble(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
  }

  protected static boolean toBoolean(Object value) {
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString().trim());
  }

  protected static int[] toInts(Object value) {
    String[] parts = value.toString().split(",");
    int[] numbers = new int[parts.length];
    for (int i = 0; i < parts.length; i++) numbers[i] = Integer.parseInt(parts[i].trim());
    return numbers;
  }

  protected static Dimension toDimension(Object value) {
    int[] size = toInts(value);
    return new Dimension(size[0], size[1]);
  }

  /** A colour, a colour name such as DARKGRAY, or "r,g,b". */
  protected static Color toColor(Object value) {
    if (value instanceof Color) return (Color) value;
    String text = value.toString().trim();
    if (text.contains(",")) {
      int[] rgb = toInts(text);
      return new Color(rgb[0], rgb[1], rgb[2]);
    }
    for (Field field : Color.class.getFields()) {
      if (field.getType() == Color.class && field.getName().replace("_", "").equalsIgnoreCase(text)) {
        try {
          return (Color) field.get(null);
        } catch (IllegalAccessException exception) {
          throw new IllegalStateException(exception);
        }
      }
    }
    throw new IllegalArgumentException("Not a colour: " + text);
  }

  /** "name,STYLE,size", e.g. "Tahoma,BOLD,15". */
  protected static Font toFont(Object value) {
    String[] parts = value.toString().split(",");
    int style = parts[1].contains("BOLD") ? Font.BOLD : Font.PLAIN;
    return new Font(parts[0].trim(), style, Integer.parseInt(parts[2].trim()));
  }
}
