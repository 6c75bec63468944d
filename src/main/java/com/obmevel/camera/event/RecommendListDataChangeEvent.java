package com.obmevel.camera.event;

/** The recommended video list changed. */
public final class RecommendListDataChangeEvent {
}
