/*
 * Holds the protocol command codes as shared Uint32 constants, grouped in the nested CommandCodes
 * class, next to an empty ReservedCodes holder. Each constant is created once, when its class is
 * initialized, and is read by reference wherever a command code is needed. The field names repeat
 * the numeric value they wrap, so a code can be matched to its constant by name.
 */
package com.obmevel.camera.core;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * 协议命令码
 */
public class ProtocolCodes {

    /**
     * Every field is public, static and final, so the references never change. The numbers they
     * hold are fixed when CommandCodes is first loaded. Declaration order does not follow numeric
     * order, so look codes up by value and not by position.
     */
    public static class CommandCodes {

        public final static Uint32 CODE_1001 = new Uint32(1001);

        public final static Uint32 CODE_1002 = new Uint32(1002);

        public final static Uint32 CODE_1003 = new Uint32(1003);

        public final static Uint32 CODE_1004 = new Uint32(1004);

        public final static Uint32 CODE_1005 = new Uint32(1005);

        public final static Uint32 CODE_1006 = new Uint32(1006);

        public final static Uint32 CODE_1007 = new Uint32(1007);

        public final static Uint32 CODE_1008 = new Uint32(1008);

        public final static Uint32 CODE_1009 = new Uint32(1009);

        public final static Uint32 CODE_1100 = new Uint32(1100);

        public final static Uint32 CODE_1011 = new Uint32(1011);

        public final static Uint32 CODE_1012 = new Uint32(1012);

        public final static Uint32 CODE_1013 = new Uint32(1013);

        public final static Uint32 CODE_1014 = new Uint32(1014);

        public final static Uint32 CODE_1015 = new Uint32(1015);

        public final static Uint32 CODE_1016 = new Uint32(1016);

        public final static Uint32 CODE_1017 = new Uint32(1017);

        public final static Uint32 CODE_1018 = new Uint32(1018);

        public final static Uint32 CODE_1019 = new Uint32(1019);

        public final static Uint32 CODE_1020 = new Uint32(1020);

        public final static Uint32 CODE_1200 = new Uint32(1200);

        public final static Uint32 CODE_1212 = new Uint32(1212);

        public final static Uint32 CODE_1213 = new Uint32(1213);

        /**
         * Each *_ALT constant wraps the same number as a constant declared earlier, here 1001 as
         * in CODE_1001. Because every field is its own new Uint32, comparing CODE_1001 with
         * CODE_1001_ALT using == is false. Code that must treat the pair as one command has to
         * compare by value through Uint32's own equality.
         */
        public final static Uint32 CODE_1001_ALT = new Uint32(1001);

        public final static Uint32 CODE_1002_ALT = new Uint32(1002);

        public final static Uint32 CODE_1011_ALT = new Uint32(1011);

        public final static Uint32 CODE_1012_ALT = new Uint32(1012);

        public final static Uint32 CODE_1013_ALT = new Uint32(1013);

        public final static Uint32 CODE_1014_ALT = new Uint32(1014);

        public final static Uint32 CODE_1015_ALT = new Uint32(1015);

        public final static Uint32 CODE_1016_ALT = new Uint32(1016);

        public final static Uint32 CODE_1017_ALT = new Uint32(1017);

        public final static Uint32 CODE_1018_ALT = new Uint32(1018);

        public final static Uint32 CODE_1019_ALT = new Uint32(1019);

        public final static Uint32 CODE_1020_ALT = new Uint32(1020);

        public final static Uint32 CODE_1021 = new Uint32(1021);

        public final static Uint32 CODE_1022 = new Uint32(1022);

        public final static Uint32 CODE_1023 = new Uint32(1023);

        public final static Uint32 CODE_1024 = new Uint32(1024);

        public final static Uint32 CODE_1025 = new Uint32(1025);

        public final static Uint32 CODE_1026 = new Uint32(1026);

        public final static Uint32 CODE_1030 = new Uint32(1030);

        public final static Uint32 CODE_1031 = new Uint32(1031);

        /**
         * Repeats the value 1100 already held by CODE_1100 as a separate instance, so the two
         * match only by value comparison, never by reference.
         */
        public final static Uint32 CODE_1100_ALT = new Uint32(1100);

        public final static Uint32 CODE_1101 = new Uint32(1101);

        public final static Uint32 CODE_1214 = new Uint32(1214);

        public final static Uint32 CODE_1215 = new Uint32(1215);

        /**
         * Duplicates 1021 and 1022, which are also present as CODE_1021 and CODE_1021_ALT, giving
         * three separate instances for each of these values.
         */
        public final static Uint32 CODE_1021_ALT = new Uint32(1021);

        public final static Uint32 CODE_1022_ALT = new Uint32(1022);

        public final static Uint32 CODE_1217 = new Uint32(1217);

        public final static Uint32 CODE_1218 = new Uint32(1218);

        public final static Uint32 CODE_1227 = new Uint32(1227);
    }

    /**
     * Declares no members, so it adds nothing beyond a named nesting point.
     */
    public static class ReservedCodes {
    }
}
