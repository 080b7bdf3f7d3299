/*
 * Returns a Glide URL for an instructor's photo directly, not through an Observable, given the
 * instructor's id.
 */
package com.brariro.android.interactor;

import com.bumptech.glide.load.model.GlideUrl;

public interface InstructorInteractor {
    GlideUrl getInstructorPhoto(String instructorId);
}
