// Stand-in for the brickfw list framework (bricks of typed items over RecyclerView), written from its callers.
package yang.brickfw;

/** Receives the events a brick view raises. */
public interface IBrickEventHandler {
    void handleBrickEvent(int eventCode, Object... extra);
}
