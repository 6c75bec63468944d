// Stand-in for the brickfw list framework (bricks of typed items over RecyclerView), written from its callers.
package yang.brickfw;

/** A brick view that sets its own spacing. */
public interface IDecoration {
    void updateDecoration(DecorationInfo decorationInfo);
}
