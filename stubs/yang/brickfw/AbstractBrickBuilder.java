// Stand-in for the brickfw list framework (bricks of typed items over RecyclerView), written from its callers.
package yang.brickfw;

import android.content.Context;

/** Makes the holders of one brick type; registered with {@link BrickFactory#registerBuilder}. */
public abstract class AbstractBrickBuilder {
    public abstract AbstractBrickHolder create(Context context);
}
