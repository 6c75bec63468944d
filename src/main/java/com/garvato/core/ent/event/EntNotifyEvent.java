package com.garvato.core.ent.event;

/** A notice from the entertainment channel that carries no protocol message. */
public class EntNotifyEvent extends EntertainmentEvent {
}
