/*
 * Declares an empty class with no members.
 */
package com.obmevel.camera.main.camera.record.game;

public class GameStub {
}
