/*
 * Declares a class holding only a static java.util.logging Logger named after the class.
 */
package fi.iki.elonen.a;

import java.util.logging.Logger;

public class ServerRunner {
    private static final Logger LOG = Logger.getLogger(ServerRunner.class.getName());
}
