package com.zm.base.ext

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads [model] (a URL string, a drawable resource id, ...) into [imageView] with Glide. */
fun loadImage(imageView: ImageView, model: Any?) {
    // Glide.with(imageView) ties the load to the lifecycle of the view's host.
    Glide.with(imageView).load(model).into(imageView)
}
