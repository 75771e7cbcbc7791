/*
 * Stand-in for the runtime's handler of external programs: this model connects to none, so there
 * are no initial conditions of theirs to reset.
 */
package org.colos.ejs.library.external;

import org.colos.ejs.library.Model;

public class ExternalAppsHandler {
  public ExternalAppsHandler(Model model) {
  }

  public void resetIC() {
  }
}
