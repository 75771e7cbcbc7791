/*
 * Part of the stand-in runtime (see README.md): steps an ODE by the step size through internal
 * steps of its solver. The solver here has a fixed step, so tolerances, the best interpolation
 * and the estimate of a first step have no effect.
 */
package org.opensourcephysics.numerics;

public class ODEInterpolatorEventSolver {
  private final ODESolverInterpolator solver;
  private double stepSize;
  private double internalStepSize;
  private int maximumInternalSteps = 10000;
  private boolean enableExceptions = true;
  private String errorMessage = "";

  public ODEInterpolatorEventSolver(ODESolverInterpolator solver) {
    this.solver = solver;
  }

  public void initialize(double stepSize) {
    this.stepSize = stepSize;
    this.internalStepSize = stepSize;
    errorMessage = "";
  }

  /** The state was changed from outside: the next step starts afresh from it. */
  public void reinitialize() {
    errorMessage = "";
  }

  public void setStepSize(double stepSize) {
    this.stepSize = stepSize;
  }

  public void setInternalStepSize(double internalStepSize) {
    this.internalStepSize = internalStepSize;
  }

  public void setMaximumInternalSteps(int maximumInternalSteps) {
    this.maximumInternalSteps = maximumInternalSteps;
  }

  public void setTolerances(double absoluteTolerance, double relativeTolerance) {
  }

  public void setBestInterpolation(boolean best) {
  }

  public void setEstimateFirstStep(boolean estimate) {
  }

  public void setEnableExceptions(boolean enable) {
    enableExceptions = enable;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  /** Advances the state by the step size: the step size, or NaN when the step failed. */
  public double step() {
    int steps = Math.max(1, (int) Math.ceil(Math.abs(stepSize / internalStepSize) - 1e-9));
    if (steps > maximumInternalSteps) {
      return fail("A step of " + stepSize + " needs " + steps + " internal steps, more than " + maximumInternalSteps);
    }
    solver.setStepSize(stepSize / steps);
    for (int i = 0; i < steps; i++) {
      if (Double.isNaN(solver.step())) return fail("The state is no longer a finite number at time step " + (i + 1));
    }
    return stepSize;
  }

  private double fail(String message) {
    errorMessage = message;
    if (enableExceptions) throw new IllegalStateException(message);
    return Double.NaN;
  }
}
