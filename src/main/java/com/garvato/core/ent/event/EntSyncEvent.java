package com.garvato.core.ent.event;

/** An entertainment-channel event delivered on the posting thread. */
public class EntSyncEvent extends EntertainmentEvent {
}
