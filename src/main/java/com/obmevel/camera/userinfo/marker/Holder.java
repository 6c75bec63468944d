/*
 * Final class that groups three empty nested classes: Option, Variant and Kind.
 */
package com.obmevel.camera.userinfo.marker;

public final class Holder {

	public static class Option {
	}

	public static class Variant {
	}

	public static final class Kind {
	}
}
