/*
 * Part of the stand-in runtime (see README.md): a fixed-step solver of an ODE.
 */
package org.opensourcephysics.numerics;

public interface ODESolverInterpolator {
  void setStepSize(double stepSize);

  /** Advances the ODE's state in place by one step: the step size, or NaN when the state is no longer finite. */
  double step();
}
