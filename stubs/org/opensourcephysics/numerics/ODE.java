/*
 * Part of the stand-in runtime (see README.md): a system of ordinary differential equations,
 * given by its state and the rate of change of that state.
 */
package org.opensourcephysics.numerics;

public interface ODE {
  double[] getState();

  void getRate(double[] state, double[] rate);
}
