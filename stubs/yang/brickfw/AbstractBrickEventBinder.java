// Stand-in for the brickfw list framework (bricks of typed items over RecyclerView), written from its callers.
package yang.brickfw;

import android.view.View;

/**
 * Connects a bound brick view to the event handler object of a list (its @OnBrickEvent and
 * @OnBrickItemClick methods); registered with {@link BrickFactory#registerEventBinder}.
 */
public abstract class AbstractBrickEventBinder {
    public abstract void bindBrickOnItemClick(Object handler, View itemView, BrickInfo info);

    public abstract void bindBrickOnItemLongClick(Object handler, View itemView, BrickInfo info);

    public abstract void bindBrickOnEvent(Object handler, View itemView, BrickInfo info);
}
