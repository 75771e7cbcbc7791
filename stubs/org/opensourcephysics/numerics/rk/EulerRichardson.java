/*
 * Part of the stand-in runtime (see README.md): the Euler-Richardson (midpoint) method. Half a
 * step with the rate at the start gives the midpoint; a whole step is taken with the rate there.
 */
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

public class EulerRichardson implements ODESolverInterpolator {
  private final ODE ode;
  private double stepSize = 0.1;

  public EulerRichardson(ODE ode) {
    this.ode = ode;
  }

  @Override
  public void setStepSize(double stepSize) {
    this.stepSize = stepSize;
  }

  @Override
  public double step() {
    double[] state = ode.getState();
    double[] rate = new double[state.length];
    double[] midpoint = new double[state.length];
    ode.getRate(state, rate);
    for (int i = 0; i < state.length; i++) midpoint[i] = state[i] + stepSize / 2 * rate[i];
    ode.getRate(midpoint, rate);
    boolean finite = true;
    for (int i = 0; i < state.length; i++) {
      state[i] += stepSize * rate[i];
      finite &= Double.isFinite(state[i]);
    }
    return finite ? stepSize : Double.NaN;
  }
}
