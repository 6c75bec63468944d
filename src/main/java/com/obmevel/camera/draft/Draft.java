package com.obmevel.camera.draft;

import java.io.Serializable;

/**
 * A saved, unfinished small-video edit (a draft). The sketch list entries (data.bean.SmallVideoSketchEntity)
 * hold one each; nothing reads its contents yet.
 */
public class Draft implements Serializable {
}
