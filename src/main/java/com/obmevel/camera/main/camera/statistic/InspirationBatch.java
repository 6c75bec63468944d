package com.obmevel.camera.main.camera.statistic;

import java.util.ArrayList;
import java.util.List;

/**
 * The list starts empty rather than null, so callers can append without a check.
 */
public class InspirationBatch {

    public List<Inspiration> inspirations = new ArrayList<>();

}
