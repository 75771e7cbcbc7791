/*
 * Part of the stand-in runtime (see README.md): one particle, which the user can drag when it has
 * a dragaction.
 */
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.InteractiveParticle;

public class ControlParticle extends ControlDrawable {
  public ControlParticle() {
    super(new InteractiveParticle());
  }
}
