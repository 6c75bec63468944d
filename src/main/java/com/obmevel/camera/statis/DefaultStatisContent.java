/*
 * Concrete subclass with no members of its own, so HiidoHelper.getContent can instantiate it.
 */
package com.obmevel.camera.statis;

public class DefaultStatisContent extends HiidoStatisContent {
}
