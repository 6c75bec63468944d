// Stand-in for the brickfw list framework (bricks of typed items over RecyclerView), written from its callers.
package yang.brickfw;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** View holder of one brick type. */
public abstract class AbstractBrickHolder extends RecyclerView.ViewHolder {

    public AbstractBrickHolder(View itemView) {
        super(itemView);
    }

    public abstract void setBrickInfo(BrickInfo brickInfo);

    public abstract void onViewRecycled();

    public abstract void setBrickInfoPayload(BrickInfo brickInfo, Object data);
}
