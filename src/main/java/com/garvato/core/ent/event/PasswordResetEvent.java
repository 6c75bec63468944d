package com.garvato.core.ent.event;

/** The user reset the password. */
public class PasswordResetEvent extends EntertainmentEvent {
}
