/*
 * Stand-in for the runtime's connection to an external program: none runs here.
 */
package org.colos.ejs.library.external;

public interface ExternalApp {
}
