// Stand-in for the brickfw list framework (bricks of typed items over RecyclerView), written from its callers.
package yang.brickfw;

/** Place of a brick in the whole list and in its group (the run of neighbouring bricks of one type). */
public class PositionInfo {
    int idxInGlobal;
    int idxInGroup;
    int groupSize;

    public int getIdxInGlobal() {
        return idxInGlobal;
    }

    public int getIdxInGroup() {
        return idxInGroup;
    }

    public int getGroupSize() {
        return groupSize;
    }

    public boolean isFirstInGroup() {
        return idxInGroup == 0;
    }

    public boolean isLastInGroup() {
        return idxInGroup == groupSize - 1;
    }
}
