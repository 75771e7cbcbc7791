/*
 * Part of the stand-in runtime (see README.md): a curve through "points" points. Its variable (a
 * name of its own, not a view variable) runs from min to max, and each point is (functionx,
 * functiony) evaluated with that value and the view variables the formulas name. Formulas are
 * evaluated with exp4j; "Math." before a function is dropped.
 */
package org.colos.ejs.library.control.displayejs;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractivePoligon;

public class ControlAnalyticCurve extends ControlElement {
  private static final Pattern NAME = Pattern.compile("\\b[A-Za-z_]\\w*\\b(?!\\s*\\()");

  private final InteractivePoligon curve = new InteractivePoligon();
  private final Map<String, Expression> expressions = new HashMap<>();

  @Override
  public Object getObject() {
    return curve;
  }

  @Override
  protected boolean binds(String property, String value) {
    return !"variable".equals(property) && super.binds(property, value);
  }

  @Override
  protected void apply(String property, Object value) {
    if ("color".equals(property)) curve.color = toColor(value);
    if ("stroke".equals(property)) curve.stroke = (float) toDouble(value);
  }

  @Override
  protected void refreshed() {
    Object points = getProperty("points"), min = getProperty("min"), max = getProperty("max");
    String variable = (String) getProperty("variable");
    if (points == null || min == null || max == null || variable == null) return;
    Expression functionX = expression("functionx"), functionY = expression("functiony");
    int count = (int) toDouble(points);
    double first = toDouble(min), last = toDouble(max);
    double[][] polygon = new double[count][];
    for (int i = 0; i < count; i++) {
      double q = count == 1 ? first : first + (last - first) * i / (count - 1);
      polygon[i] = new double[] {evaluate(functionX, variable, q), evaluate(functionY, variable, q)};
    }
    curve.points = polygon;
  }

  private Expression expression(String property) {
    return expressions.computeIfAbsent(getProperty(property).toString(), ControlAnalyticCurve::build);
  }

  private static Expression build(String text) {
    String formula = text.replace("Math.", "");
    Set<String> names = new LinkedHashSet<>();
    Matcher matcher = NAME.matcher(formula);
    while (matcher.find()) names.add(matcher.group());
    return new ExpressionBuilder(formula).variables(names).build();
  }

  private double evaluate(Expression expression, String variable, double q) {
    for (String name : expression.getVariableNames()) {
      expression.setVariable(name, name.equals(variable) ? q : control.getDouble(name));
    }
    return expression.evaluate();
  }
}
