/*
 * Groups the event codes and payload types for a UI template driven from Lua. The init payload
 * carries three component panels plus thumb, timing, limit and exclusive-tag settings, the update
 * payload carries only the tools and root panels, and the destroy payload adds nothing to
 * LuaEvent. The component subclasses declare no fields of their own, so each holds exactly what
 * LuaComponentType holds.
 */
package com.obmevel.camera.main.camera.record.lua.uitemplate;

import com.obmevel.camera.main.camera.record.lua.LuaEvent;
import com.yy.mobile.util.DontProguardClass;

import java.util.List;

@DontProguardClass
public class LuaUITemplateEvent {

    public static final int TEMPLATE_INIT = 2001;  // lua -> native: 创建UI模板
    public static final int TEMPLATE_UPDATE = 2002;// lua -> native: 更新UI组件状态
    public static final int TEMPLATE_DESTROY = 2003;// lua -> native: 销毁UI模板
    public static final int TEMPLATE_SENDEVENT = 2999;
    public static final int TEMPLATE_DATA = 2004;


    @DontProguardClass
    static public final class Button extends LuaComponentType {
    }

    @DontProguardClass
    static public final class Slider extends LuaComponentType {
    }

    @DontProguardClass
    static public final class SingleTouch extends LuaComponentType {

    }

    @DontProguardClass
    static public final class BaseComponent extends LuaComponentType {

    }


    @DontProguardClass
    static final public class TemplateInit extends LuaEvent {
        /**
         * These lists are typed with the base LuaComponentType, so their elements are built as
         * that type and never as Button, Slider or the other subclasses.
         */
        public java.util.List<LuaComponentType> toolsPanel;
        public java.util.List<LuaComponentType> rootPanel;
        public java.util.List<LuaComponentType> leftPanel;
        public String thumbImage;
        public String thumbColor;
        /**
         * Both durations default to 0 when no value is assigned.
         */
        public float fadeoutDuration = 0;
        public float durationMS = 0;
        public int limitCount = 0;
        public String exclusiveTag;
    }

    @DontProguardClass
    static final public class TemplateUpdate extends LuaEvent {
        /**
         * There is no leftPanel and no thumb or timing field here, so only the tools and root
         * panels can be changed through this payload.
         */
        public java.util.List<LuaComponentType> toolsPanel;
        public java.util.List<LuaComponentType> rootPanel;
    }

    @DontProguardClass
    static final public class TemplateDestroy extends LuaEvent {

    }


}
