// Stand-in for the Chromium Mojo runtime (org.chromium.mojo.system), which is built only inside Chromium: a plain
// in-process version with the members the generated bindings call.
package org.chromium.mojo.system;

/** The Mojo core: the bindings only pass it along. */
public interface Core {
}
