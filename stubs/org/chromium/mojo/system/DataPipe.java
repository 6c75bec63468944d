// Stand-in for the Chromium Mojo runtime (org.chromium.mojo.system), which is built only inside Chromium: a plain
// in-process version with the members the generated bindings call.
package org.chromium.mojo.system;

/** The two ends of a data pipe. */
public interface DataPipe {
    interface ConsumerHandle extends Handle {
    }

    interface ProducerHandle extends Handle {
    }
}
