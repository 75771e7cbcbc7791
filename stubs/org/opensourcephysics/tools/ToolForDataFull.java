/*
 * Stand-in for the runtime's full data tool: no data tool runs here.
 */
package org.opensourcephysics.tools;

public class ToolForDataFull extends ToolForData {
}
