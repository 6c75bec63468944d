// Stand-in for the brickfw list framework (bricks of typed items over RecyclerView), written from its callers.
package yang.brickfw;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * RecyclerView over a list of {@link BrickInfo}: each brick type is built by its registered
 * {@link AbstractBrickBuilder}; views that implement {@link IDecoration} set their own spacing;
 * clicks and brick events reach the handler object set with {@link #setEventHandler(Object)},
 * through its registered {@link AbstractBrickEventBinder} or, without one, its annotated methods.
 */
public class BrickRecyclerView extends RecyclerView {

    private final List<BrickInfo> bricks = new ArrayList<>();
    private final List<String> types = new ArrayList<>();
    private final BrickAdapter adapter = new BrickAdapter();
    private Object eventHandler;
    private int orientation = RecyclerView.VERTICAL;

    public BrickRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public BrickRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrickRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(context, orientation, false));
        addItemDecoration(new BrickDecoration());
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).setOrientation(orientation);
        }
    }

    /** A grid of spanCount spans; a brick takes spanCount / its columns spans. */
    public void setNormalLayout(Context context, final int spanCount) {
        GridLayoutManager manager = new GridLayoutManager(context, Math.max(1, spanCount), orientation, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < 0 || position >= bricks.size()) {
                    return Math.max(1, spanCount);
                }
                int columns = bricks.get(position).getColumns();
                return Math.max(1, spanCount / Math.max(1, columns));
            }
        });
        setLayoutManager(manager);
    }

    public Object getEventHandler() {
        return eventHandler;
    }

    public void setEventHandler(Object handler) {
        this.eventHandler = handler;
        adapter.notifyDataSetChanged();
    }

    public void setBrickList(List<BrickInfo> list) {
        bricks.clear();
        if (list != null) {
            bricks.addAll(list);
        }
        update();
    }

    public void add(BrickInfo info) {
        bricks.add(info);
        update();
    }

    public BrickInfo getBrickInfo(int position) {
        return position >= 0 && position < bricks.size() ? bricks.get(position) : null;
    }

    /** The bricks the list holds, in order. */
    public List<BrickInfo> getCompletedBrickInfoList() {
        return new ArrayList<>(bricks);
    }

    public int getCount() {
        return bricks.size();
    }

    public void update() {
        refreshPositions();
        adapter.notifyDataSetChanged();
    }

    public void updateItem(int position) {
        if (position >= 0 && position < bricks.size()) {
            adapter.notifyItemChanged(position);
        }
    }

    private void refreshPositions() {
        int n = bricks.size();
        int start = 0;
        for (int i = 0; i < n; i++) {
            BrickInfo info = bricks.get(i);
            if (i > 0 && !sameType(bricks.get(i - 1), info)) {
                start = i;
            }
            info.getPositionInfo().idxInGlobal = i;
            info.getPositionInfo().idxInGroup = i - start;
        }
        int end = n;
        for (int i = n - 1; i >= 0; i--) {
            if (i < n - 1 && !sameType(bricks.get(i + 1), bricks.get(i))) {
                end = i + 1;
            }
            PositionInfo p = bricks.get(i).getPositionInfo();
            p.groupSize = end - (i - p.idxInGroup);
        }
    }

    private static boolean sameType(BrickInfo a, BrickInfo b) {
        return a.getType() == null ? b.getType() == null : a.getType().equals(b.getType());
    }

    private class BrickAdapter extends RecyclerView.Adapter<AbstractBrickHolder> {

        @Override
        public int getItemViewType(int position) {
            String type = bricks.get(position).getType();
            int index = types.indexOf(type);
            if (index < 0) {
                types.add(type);
                index = types.size() - 1;
            }
            return index;
        }

        @NonNull
        @Override
        public AbstractBrickHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            String type = types.get(viewType);
            AbstractBrickBuilder builder = BrickFactory.getBuilder(type);
            if (builder == null) {
                throw new IllegalStateException("no brick builder registered for type " + type);
            }
            return builder.create(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull AbstractBrickHolder holder, int position) {
            BrickInfo info = bricks.get(position);
            holder.setBrickInfo(info);
            bindEvents(holder.itemView, info);
        }

        @Override
        public void onBindViewHolder(@NonNull AbstractBrickHolder holder, int position, @NonNull List<Object> payloads) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                holder.setBrickInfoPayload(bricks.get(position), payloads.get(0));
            }
        }

        @Override
        public void onViewRecycled(@NonNull AbstractBrickHolder holder) {
            holder.onViewRecycled();
        }

        @Override
        public int getItemCount() {
            return bricks.size();
        }
    }

    private void bindEvents(View itemView, BrickInfo info) {
        final Object handler = eventHandler;
        if (handler == null) {
            return;
        }
        AbstractBrickEventBinder binder = BrickFactory.getEventBinder(handler.getClass());
        if (binder != null) {
            // As the framework does: each kind is bound only when the handler declares a method for it, so
            // a binder's click listener does not replace the item's own when the handler has no click method.
            if (declares(handler.getClass(), OnBrickItemClick.class)) {
                binder.bindBrickOnItemClick(handler, itemView, info);
            }
            if (declares(handler.getClass(), OnBrickEvent.class)) {
                binder.bindBrickOnEvent(handler, itemView, info);
            }
        } else {
            bindByAnnotations(handler, itemView, info);
        }
    }

    private static boolean declares(Class<?> handlerClass, Class<? extends java.lang.annotation.Annotation> annotation) {
        for (Method method : handlerClass.getDeclaredMethods()) {
            if (method.getAnnotation(annotation) != null) {
                return true;
            }
        }
        return false;
    }

    /** Without a registered binder: the handler's @OnBrickItemClick and @OnBrickEvent methods. */
    private static void bindByAnnotations(final Object handler, final View itemView, final BrickInfo info) {
        for (final Method method : handler.getClass().getMethods()) {
            OnBrickItemClick click = method.getAnnotation(OnBrickItemClick.class);
            if (click != null && Arrays.asList(click.value()).contains(info.getType())) {
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        invoke(handler, method, info, itemView, new Object[0]);
                    }
                });
            }
        }
        final Field field = eventField(itemView.getClass());
        if (field == null) {
            return;
        }
        IBrickEventHandler events = new IBrickEventHandler() {
            @Override
            public void handleBrickEvent(int eventCode, Object... extra) {
                for (Method method : handler.getClass().getMethods()) {
                    OnBrickEvent event = method.getAnnotation(OnBrickEvent.class);
                    if (event != null && event.eventType() == eventCode
                            && Arrays.asList(event.value()).contains(info.getType())) {
                        invoke(handler, method, info, itemView, extra);
                    }
                }
            }
        };
        try {
            field.set(itemView, events);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field eventField(Class<?> viewClass) {
        for (Field field : viewClass.getFields()) {
            if (field.getType() == IBrickEventHandler.class) {
                return field;
            }
        }
        return null;
    }

    private static void invoke(Object handler, Method method, BrickInfo info, View view, Object[] extra) {
        Class<?>[] params = method.getParameterTypes();
        Object[] args = new Object[params.length];
        for (int i = 0; i < params.length; i++) {
            if (params[i] == BrickInfo.class) {
                args[i] = info;
            } else if (params[i] == Object[].class) {
                args[i] = extra == null ? new Object[0] : extra;
            } else if (params[i].isInstance(view)) {
                args[i] = view;
            }
        }
        try {
            method.invoke(handler, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("brick handler " + method.getName() + " failed", e);
        }
    }

    /** Applies the spacing that {@link IDecoration} views ask for. */
    private class BrickDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (!(view instanceof IDecoration) || position < 0 || position >= bricks.size()) {
                return;
            }
            DecorationInfo decoration = new DecorationInfo(bricks.get(position).getPositionInfo());
            ((IDecoration) view).updateDecoration(decoration);
            outRect.set(decoration.leftPadding + decoration.dividerLeftWidth, decoration.topPadding,
                    decoration.rightPadding + decoration.dividerRightWidth, decoration.bottomPadding);
        }
    }
}
