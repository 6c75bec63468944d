// Stand-in for the brickfw list framework (bricks of typed items over RecyclerView), written from its callers.
package yang.brickfw;

/** Spacing a brick view asks for around itself (see {@link IDecoration}). */
public class DecorationInfo {
    private final PositionInfo position;
    int leftPadding;
    int rightPadding;
    int topPadding;
    int bottomPadding;
    int dividerLeftColor;
    int dividerLeftWidth;
    int dividerRightColor;
    int dividerRightWidth;

    public DecorationInfo(PositionInfo position) {
        this.position = position;
    }

    public PositionInfo getPosition() {
        return position;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    /** A divider of the given colour and width left of the brick. */
    public void setDividerLeft(int color, int width) {
        this.dividerLeftColor = color;
        this.dividerLeftWidth = width;
    }

    /** A divider of the given colour and width right of the brick. */
    public void setDividerRight(int color, int width) {
        this.dividerRightColor = color;
        this.dividerRightWidth = width;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }
}
