package tv.melnolia.android

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * The app's Glide module: Glide's compiler generates GlideApp (with GlideRequests, GlideRequest
 * and GlideOptions) from it.
 */
@GlideModule
class MyGlideModule : AppGlideModule()
