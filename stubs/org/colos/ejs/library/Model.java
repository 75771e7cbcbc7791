/*
 * Stand-in for the runtime's Model base class (the runtime is not served by any registry; see
 * README.md). The run controls hand on to the model's simulation.
 */
package org.colos.ejs.library;

public abstract class Model {
  protected String[] __theArguments;
  protected LauncherApplet __theApplet;

  public boolean _isApplet() {
    return __theApplet != null;
  }

  public LauncherApplet _getApplet() {
    return __theApplet;
  }

  public void _play() {
    _getSimulation().play();
  }

  public void _pause() {
    _getSimulation().pause();
  }

  public void _step() {
    _getSimulation().step();
  }

  public void _reset() {
    _getSimulation().reset();
  }

  public void _setDelay(int delay) {
    _getSimulation().setDelay(delay);
  }

  public void _println(String text) {
    System.out.println(text);
  }

  /** Run by the main window when it closes: the run stops and the model lets go of its data. */
  public void _onExit() {
    _pause();
    _freeMemory();
  }

  public abstract View _getView();

  public abstract Simulation _getSimulation();

  public abstract int _getPreferredStepsPerDisplay();

  public abstract void _resetModel();

  public abstract void _initializeModel();

  public abstract void _resetSolvers();

  public abstract void _stepModel();

  public abstract void _updateModel();

  public abstract void _freeMemory();

  public abstract String _externalInitCommand(String interfaceName);
}
