package org.app.mbooster.util;

import android.graphics.drawable.AnimationDrawable;

/** A frame animation built from a GIF's frames. */
public class GifAnimationDrawable extends AnimationDrawable {
}
