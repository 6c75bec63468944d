/*
 * Wraps one PhotoEntity in a public field so it travels as a single event object.
 */
package com.obmevel.camera.main.camera.photoedit.event;

import com.obmevel.camera.entity.PhotoEntity;

public class PhotoEditEvent
{
    public PhotoEntity photoEntity;

    public PhotoEditEvent(PhotoEntity photoEntity)
    {
        this.photoEntity = photoEntity;
    }
}
