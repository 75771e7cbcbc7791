/*
 * Stand-in for the runtime's data tool: no data tool runs here; the tool set is only kept.
 */
package org.opensourcephysics.tools;

public abstract class ToolForData {
  private static ToolForData tool;

  public static void setTool(ToolForData dataTool) {
    tool = dataTool;
  }
}
