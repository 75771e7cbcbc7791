package org.opensourcephysics.numerics;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.numerics.rk.EulerRichardson;

class ODEInterpolatorEventSolverTest {
  /** x' = t, t' = 1, from x = t = 0. */
  private static ODE ramp(double[] state) {
    return new ODE() {
      @Override
      public double[] getState() {
        return state;
      }

      @Override
      public void getRate(double[] at, double[] rate) {
        rate[0] = at[1];
        rate[1] = 1;
      }
    };
  }

  @Test
  void stepsTakeTheRateAtTheMidpointOfEachInternalStep() {
    double[] state = {0, 0};
    ODEInterpolatorEventSolver solver = new ODEInterpolatorEventSolver(new EulerRichardson(ramp(state)));
    solver.initialize(0.1);
    assertEquals(0.1, solver.step(), 0);
    assertArrayEquals(new double[] {0.005, 0.1}, state, 1e-15);
    solver.setInternalStepSize(0.025);
    solver.setStepSize(-0.1);
    assertEquals(-0.1, solver.step(), 0);
    assertArrayEquals(new double[] {0, 0}, state, 1e-15);
  }

  @Test
  void aStepNeedingTooManyInternalStepsFailsWithItsReason() {
    double[] state = {0, 0};
    ODEInterpolatorEventSolver solver = new ODEInterpolatorEventSolver(new EulerRichardson(ramp(state)));
    solver.initialize(0.1);
    solver.setInternalStepSize(0.01);
    solver.setMaximumInternalSteps(5);
    assertThrows(IllegalStateException.class, solver::step);
    solver.setEnableExceptions(false);
    assertTrue(Double.isNaN(solver.step()));
    assertTrue(solver.getErrorMessage().contains("10 internal steps"), solver.getErrorMessage());
    assertArrayEquals(new double[] {0, 0}, state, 0);
  }
}
