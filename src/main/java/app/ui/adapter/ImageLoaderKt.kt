/*
 * Loads a URL into the view with Glide and a cross-fade. A null or empty URL leaves the view
 * untouched.
 */
package app.ui.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

fun loadImage(imageView: AppCompatImageView, url: String?){
    if(url != null && url.isNotEmpty())
        Glide.with(imageView.context)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
}
