/*
 * Part of the stand-in runtime (see README.md): finds resources such as the description pages on
 * the class path, under each search path in turn.
 */
package org.opensourcephysics.tools;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();

  public static void addSearchPath(String path) {
    if (!searchPaths.contains(path)) searchPaths.add(path);
  }

  /** The resource of that name ("./" in front is dropped), under the first search path that has it. */
  public static URL getResource(String name) {
    String relative = name.startsWith("./") ? name.substring(2) : name;
    ClassLoader loader = ResourceLoader.class.getClassLoader();
    for (String path : searchPaths) {
      URL url = loader.getResource(path + relative);
      if (url != null) return url;
    }
    return loader.getResource(relative);
  }
}
