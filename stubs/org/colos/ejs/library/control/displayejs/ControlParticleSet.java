/*
 * Part of the stand-in runtime (see README.md): a set of particles.
 */
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.InteractiveElement;
import org.opensourcephysics.displayejs.InteractiveParticle;

public class ControlParticleSet extends ControlElementSet {
  @Override
  protected InteractiveElement createElement() {
    return new InteractiveParticle();
  }
}
