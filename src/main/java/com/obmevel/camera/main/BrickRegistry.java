/*
 * register() walks two string tables, loads each named class and hands builder instances, and
 * pairs of handler class and binder, to BrickFactory. A class that cannot be found or linked is
 * skipped without a message. A class that is found but cannot be built with a no-argument
 * constructor stops registration with an IllegalStateException, and the rows after it are never
 * registered.
 */
package com.obmevel.camera.main;

import yang.brickfw.AbstractBrickBuilder;
import yang.brickfw.AbstractBrickEventBinder;
import yang.brickfw.BrickFactory;

/**
 * The brick lists' registration: maps each brick type that the lists post (new BrickInfo(type, ...)) to the
 * builder of its view, and each list host (the handler a BrickRecyclerView is given) to the binder of its item
 * events. BrickFactory.init() runs {@link #register()}. The classes are named, not referenced, so a list whose
 * package is not in the build is skipped.
 */
public final class BrickRegistry {

    /**
     * This is the prefix of every class name in both tables. The compiler does not check these
     * strings, so moving the camera package means updating the prefix here.
     */
    private static final String MAIN = "com.obmevel.camera.main.camera.";

    /** Brick type, builder class. */
    private static final String[][] BUILDERS = {
            {"ALBUM_LIST_ITEM_TYPE", MAIN + "album.view.AlbumViewItemBrickBuilder"},
            {"PHOTO_LIST_ITEM_TYPE", MAIN + "album.view.PhotoListBuilder"},
            {"VIDEO_LIST_ITEM_TYPE", MAIN + "album.view.VideoListBuilder"},
            {"GAME_TYPE_ITEM_TYPE", MAIN + "record.game.compoent.GameTypeBrickBuilder"},
            {"GAME_GUIDE_ITEM_TYPE", MAIN + "record.game.compoent.GuideBrickBuilder"},
            {"ACTION_TOOL_ITEM", MAIN + "capture.component.actiontoolcomponent.ActionToolBuilder"},
            {"EDIT_PHOTO_EXPRESS_ITEM", MAIN + "photoedit.sticker.StickerBrickBuilder"},
            {"PHOTO_FILTER_LIST_ITEM_TYPE", MAIN + "photoedit.filterlist.item.FilterViewItemBuilder"},
            {"PHOTO_EFFECT_LIST_ITEM_TYPE", MAIN + "photoedit.effectlist.item.EffectViewItemBuilder"},
            {"VIDEO_PLAY_ITEM_TYPE", MAIN + "video.item.VideoPlayItemBuilder"},
            {"VIDEO_COMPOSE_PHOTO_LIST_ITEM_TYPE", MAIN + "video.ui.VideoComposePhotoListBuilder"},
    };

    /** Handler class (the list's host, as each binder casts it), binder class. */
    private static final String[][] BINDERS = {
            {MAIN + "album.view.AlbumListFragment", MAIN + "album.view.AlbumBrickEventBinder"},
            {MAIN + "album.view.PhotoListFragment", MAIN + "album.view.PhotoListEventBinder"},
            {MAIN + "album.view.VideoListFragment", MAIN + "album.view.VideoListEventBinder"},
            {MAIN + "record.game.compoent.GameTypeComponent", MAIN + "record.game.compoent.GameTypeBrickEventBinder"},
            {MAIN + "capture.component.actiontoolcomponent.ActionToolComponent",
                    MAIN + "capture.component.actiontoolcomponent.ActionToolBinder"},
            {MAIN + "capture.component.actiontoolcomponent.ToolFragment",
                    MAIN + "capture.component.actiontoolcomponent.ToolFragmentBinder"},
            {MAIN + "photoedit.sticker.StickerTypeFragment", MAIN + "photoedit.sticker.StickerBrickEventBinder"},
            {MAIN + "photoedit.filterlist.FilterListTabFragment", MAIN + "photoedit.filterlist.FilterListEventBinder"},
            {MAIN + "photoedit.effectlist.EffectListTabFragment", MAIN + "photoedit.effectlist.EffectItemBinder"},
            {MAIN + "video.ui.VideoPlayingFragment", MAIN + "video.ui.VideoPlayingBrickEventBinder"},
            {MAIN + "video.ui.VideoComposePhotoListFragment", MAIN + "video.ui.VideoComposePhotoListEventBinder"},
    };

    /**
     * Not meant to be instantiated; the class only holds the tables and the static register().
     */
    private BrickRegistry() {
    }

    /**
     * Builders are registered first, then binders. A missing class drops only its own row.
     */
    public static void register() {
        for (String[] entry : BUILDERS) {
            // A null result means the class is not on the classpath, so this brick type gets no
            // builder.
            Object builder = newInstance(entry[1]);
            if (builder != null) {
                // The cast throws ClassCastException if the named class is not an
                // AbstractBrickBuilder.
                BrickFactory.registerBuilder(entry[0], (AbstractBrickBuilder) builder);
            }
        }
        for (String[] entry : BINDERS) {
            // The handler class is only looked up, never instantiated; it is passed to
            // BrickFactory as a Class.
            Class<?> handler = find(entry[0]);
            Object binder = newInstance(entry[1]);
            // Both classes must resolve. A host whose binder is absent, or a binder whose host is
            // absent, registers nothing for that row.
            if (handler != null && binder != null) {
                BrickFactory.registerEventBinder(handler, (AbstractBrickEventBinder) binder);
            }
        }
    }

    private static Class<?> find(String name) {
        try {
            // Class.forName also runs the class's static initializer. A failure there surfaces as
            // ExceptionInInitializerError, which is a LinkageError, and is treated the same as a
            // missing class.
            return Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    private static Object newInstance(String name) {
        Class<?> type = find(name);
        if (type == null) {
            return null;
        }
        try {
            // The class needs a no-argument constructor. getDeclaredConstructor also finds a
            // non-public one, but newInstance then fails with IllegalAccessException, which is
            // rethrown below.
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // Unlike a missing class, a class that is present but cannot be constructed, including
            // one whose constructor itself throws, aborts register() here.
            throw new IllegalStateException("brick class " + name, e);
        }
    }
}
