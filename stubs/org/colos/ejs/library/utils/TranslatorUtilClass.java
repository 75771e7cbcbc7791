/*
 * Stand-in for the runtime's translation tool: no translations ship here, so it holds nothing and
 * the simulation's translateString gives back each default text.
 */
package org.colos.ejs.library.utils;

import org.colos.ejs.library.Simulation;

public class TranslatorUtilClass {
  public TranslatorUtilClass(Simulation simulation) {
  }
}
