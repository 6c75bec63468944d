// Stand-in for the brickfw list framework (bricks of typed items over RecyclerView), written from its callers.
package yang.brickfw;

/** One item of a brick list: its type (which picks the builder), its data and its column share. */
public class BrickInfo {
    private final String type;
    private Object extra;
    private int columns;
    private final PositionInfo positionInfo = new PositionInfo();

    public BrickInfo(String type, Object extra) {
        this(type, extra, 1);
    }

    public BrickInfo(String type, Object extra, int columns) {
        this.type = type;
        this.extra = extra;
        this.columns = columns <= 0 ? 1 : columns;
    }

    public String getType() {
        return type;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /** Items of this brick per row (the row's span is shared evenly). */
    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns <= 0 ? 1 : columns;
    }

    public PositionInfo getPositionInfo() {
        return positionInfo;
    }

    @Override
    public String toString() {
        return "BrickInfo{" + type + ", " + extra + "}";
    }
}
