package fi.iki.elonen.a;

import java.util.logging.Logger;

public class a {
    /**
     * One java.util.logging logger, named after this class's full name.
     */
    private static final Logger a = Logger.getLogger(a.class.getName());
}
