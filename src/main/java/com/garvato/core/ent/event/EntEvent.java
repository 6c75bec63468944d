package com.garvato.core.ent.event;

/** An entertainment-channel event delivered on the bus's scheduler. */
public class EntEvent extends EntertainmentEvent {
}
