/*
 * Data-binding adapters that let layout XML drive view properties: visibility, Glide image loading
 * with placeholder, lock and radio variants, layout and constraint parameters, compound drawables,
 * read-more text, tag rows, and text colours chosen from the accent colour's luminance. The
 * binding library calls each top-level function whenever a bound expression changes, so state set
 * for one item can stay on a recycled view unless the adapter clears it. The two-way pairs for tab
 * and page position work as setter, getter and change-listener: the listener calls onChange, the
 * library reads the getter, and the setter pushes model values back. The brand colour helpers all
 * decide through isDarkEnough.
 */
package tv.melnolia.android.util

import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout

import kotlin.math.roundToInt

import tv.melnolia.android.GlideApp
import tv.melnolia.android.R
import tv.melnolia.android.ui.base.TagClickPresenterInterface
import tv.melnolia.android.view.base.search.SearchView
import tv.melnolia.common.model.entity.Tag
import tv.melnolia.common.util.editLayoutParams
import tv.melnolia.common.util.getCompatColor
import tv.melnolia.common.util.getCompatDrawable
import tv.melnolia.common.util.or

/**
 * The ranges are inclusive. 66 to 100 picks colorRating70 and 33 to 65 picks colorRating30.
 * Everything else falls to colorRating: 0 to 32, negatives, and values above 100. For example, 65
 * gives colorRating30, 66 gives colorRating70 and 101 gives colorRating.
 */
@BindingAdapter("ratingBackground")
fun setRatingBackground(view: View, rating: Int) {
    ViewCompat.setBackgroundTintList(
        view,
        ContextCompat.getColorStateList(
            view.context, when (rating) {
                in (66..100) -> R.color.colorRating70
                in (33..65) -> R.color.colorRating30
                else -> R.color.colorRating
            }
        )
    )
}

/**
 * GONE also removes the view's layout space. Passing false always forces VISIBLE, so it overrides
 * an INVISIBLE state set elsewhere.
 */
@BindingAdapter("gone")
fun setGone(view: View, gone: Boolean) {
    view.visibility = if (gone) View.GONE else View.VISIBLE
}

@BindingAdapter("goneObs")
fun setGoneObs(view: View, gone: ObservableBoolean) {
    view.visibility = if (gone.get()) View.GONE else View.VISIBLE
}

/**
 * INVISIBLE hides the view but keeps its layout space, unlike the gone adapter.
 */
@BindingAdapter("invisible")
fun setInvisible(view: View, invisible: Boolean) {
    view.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

@BindingAdapter("isSelected")
fun setItemSelected(view: View, isSelected: Boolean) {
    view.isSelected = isSelected
}

@BindingAdapter("glide")
fun setGlideImage(view: ImageView, image: String?) {
    // A null URL returns without clearing, so the ImageView keeps whatever drawable it showed
    // before.
    image ?: return
    Glide
        .with(view)
        .load(image)
        .into(view)
}

/**
 * requireAll is left at its default of true, so the layout must set all three attributes for this
 * adapter to be matched.
 */
@BindingAdapter(
    value = ["glideWithPlaceholder", "glideWithPlaceholderIsLocked", "glideWithPlaceholderIsRadio"]
)
fun setGlideWithPlaceholderImage(
    view: ImageView,
    glideWithPlaceholder: String?,
    glideWithPlaceholderIsLocked: Boolean = false,
    glideWithPlaceholderIsRadio: Boolean = false
) {
    // The radio flag wins over both the URL and the lock flag. The radio placeholder is shown even
    // when the URL is null.
    if (glideWithPlaceholderIsRadio) {
        view.setImageResource(R.drawable.radio_placeholder)
    } else {
        // A null URL leaves the current image in place. This applies only when the view is not a
        // radio item.
        glideWithPlaceholder ?: return

        if (glideWithPlaceholderIsLocked) {
            view.setImageDrawable(null)
        } else {
            // The view's current drawable is passed as the placeholder, so the previous image
            // stays visible until the new one loads.
            Glide
                .with(view)
                .load(glideWithPlaceholder)
                .placeholder(view.drawable)
                .into(view)
        }
    }
}

/**
 * The let block ends with Glide's into(), which returns a non-null target. The elvis branch
 * therefore runs only when the URL is null.
 */
@BindingAdapter("glideGenreGrayscale")
fun setGlideGrayscaleImage(view: ImageView, image: String?) {
    image?.let {
        val matrix = ColorMatrix()
        // Saturation 0 turns every pixel grey. The filter is set on the view before loading, so
        // the placeholder and error drawable are greyed too.
        matrix.setSaturation(0f)

        val filter = ColorMatrixColorFilter(matrix)

        view.colorFilter = filter

        Glide
            .with(view)
            .load(image)
            .placeholder(R.drawable.poster_placeholder)
            .error(R.drawable.poster_placeholder)
            .into(view)

    }
        ?: Glide
            .with(view)
            .load(R.drawable.poster_placeholder)
            .into(view)
}

@BindingAdapter("glideLogo")
fun setGlideImageLogo(view: ImageView, image: String?) {
    // Dividing epoch milliseconds by 86,400,000 gives a day number. That number rolls over at
    // midnight UTC, not local midnight. The URL is concatenated with it to form the cache key.
    image ?: return
    // Signature changes once a day, so the cached logo is refreshed daily
    GlideApp
        .with(view)
        .load(image)
        .signature(ObjectKey(image + System.currentTimeMillis() / (24 * 60 * 60 * 1000)))
        .into(view)
}

/**
 * With requireAll = false, missing attributes arrive as null for the URL and false for each flag.
 * The checks run in order: radio first, then a usable URL, then the lock branch. Example:
 * glidePoster = null with glideLocked = false still lands in the lock branch and shows ic_lock.
 */
@BindingAdapter("glidePoster", "glideLocked", "glidePosterIsRadio", requireAll = false)
fun setGlidePoster(
    view: ImageView,
    glidePoster: String?,
    glideLocked: Boolean,
    glidePosterIsRadio: Boolean
) {
    // A recycled view may still carry the locked background of its previous item.
    view.background = null
    if (glidePosterIsRadio) {
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide
            .with(view)
            .load(R.drawable.radio_placeholder)
            .into(view)
    } else {
        if (!glideLocked && glidePoster != null) {
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(view)
                .load(glidePoster)
                .placeholder(R.drawable.poster_placeholder)
                .error(R.drawable.poster_placeholder)
                .into(view)
        } else {
            view.scaleType = ImageView.ScaleType.CENTER_INSIDE
            // The locked background colour is set only in this branch; the others clear it above.
            view.setBackgroundColor(view.context.getCompatColor(R.color.colorBackgroundLocked))
            Glide.with(view)
                .load(R.drawable.ic_lock)
                .into(view)
        }
    }
}


/**
 * The binding library calls this getter after the listener below fires. It copies the selected
 * position back into the model.
 */
@InverseBindingAdapter(attribute = "currentTab")
fun getCurrentTab(view: TabLayout) = view.selectedTabPosition

@BindingAdapter("currentTab")
fun setCurrentTab(view: TabLayout, tab: Int) {
    // getTabAt returns null for an index outside the tab count, so an invalid position is ignored.
    view.getTabAt(tab)?.select()
}

@BindingAdapter("progress")
fun setProgress(view: ProgressBar, progress: Long) {
    // toInt keeps only the low 32 bits. For example, 4,294,967,296 (2^32) becomes 0.
    view.progress = progress.toInt()
}

/**
 * A view that is not an ImageView fails the safe cast, and the attribute does nothing.
 */
@BindingAdapter("srcCompat")
fun setResource(view: View, res: Int) {
    (view as? ImageView)?.setImageResource(res)
}

/**
 * Each call adds a listener to the TabLayout. Reselecting a tab also reports a change, which makes
 * the library read back the same position.
 */
@BindingAdapter("currentTabAttrChanged", requireAll = false)
fun setListeners(view: TabLayout, attrChange: InverseBindingListener?) {
    view.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
        override fun onTabReselected(tab: TabLayout.Tab?) {
            attrChange?.onChange()
        }

        // Unselect is ignored because the newly selected tab reports the change through
        // onTabSelected.
        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabSelected(tab: TabLayout.Tab?) {
            attrChange?.onChange()
        }
    })
}

@BindingAdapter("layout_constraintDimensionRatio")
fun setConstraintDimensionRatio(view: View, value: String?) {
    view.editLayoutParams {
        dimensionRatio = value
    }
}

@BindingAdapter("layout_constraintBottom_toBottomOf")
fun setConstraintBottomToBottom(view: View, value: String?) {
    view.editLayoutParams {

        // "parent" is matched case-insensitively, and String?.equals returns false for null. Any
        // other value, including null or a view name, unsets the bottom constraint.
        bottomToBottom = if (value.equals("parent", true)) {
            ConstraintLayout.LayoutParams.PARENT_ID
        } else {
            ConstraintLayout.LayoutParams.UNSET
        }
    }
}

@BindingAdapter("layout_constraintLeft_toLeftOf")
fun setConstraintLeftToLeft(view: View, value: String?) {
    view.editLayoutParams {

        // This follows the same rule as the bottom constraint: only "parent" anchors the view, and
        // everything else unsets leftToLeft.
        leftToLeft = if (value.equals("parent", true)) {
            ConstraintLayout.LayoutParams.PARENT_ID
        } else {
            ConstraintLayout.LayoutParams.UNSET
        }
    }
}

@BindingAdapter("layout_constraintWidth_percent")
fun setConstraintWidthPercent(view: View, value: String?) {
    view.editLayoutParams {
        // toFloatOrNull yields null for null or unparseable text such as "50%". That null goes to
        // or with 1f as the alternative.
        matchConstraintPercentWidth = or(value?.toFloatOrNull()) { 1f }
    }
}

@BindingAdapter("layout_marginBottom")
fun setMarginBottom(view: View, value: Float) {
    // roundToInt rounds ties upward, so 2.5 becomes 3. A NaN value throws
    // IllegalArgumentException.
    view.editLayoutParams { bottomMargin = value.roundToInt() }
}

@BindingAdapter("layout_marginTop")
fun setMarginTop(view: View, value: Float) {
    view.editLayoutParams { topMargin = value.roundToInt() }
}

@BindingAdapter("layout_marginTopInt")
fun setMarginTopInt(view: View, value: Int) {
    // This variant takes integer pixels and assigns them without rounding.
    view.editLayoutParams { topMargin = value }
}

@BindingAdapter("drawableRight")
fun setDrawableRight(view: TextView, value: Int) {
    val context = view.context
    // All four compound drawables are replaced, so any start, top or bottom drawable set earlier
    // is cleared.
    view.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getCompatDrawable(value), null)
}

@BindingAdapter("tint")
fun setTint(view: AppCompatImageView, value: Int) {
    val context = view.context
    // ImageView.setColorFilter(int) applies the colour in SRC_ATOP mode. Opaque pixels take the
    // colour and transparent areas stay clear.
    view.setColorFilter(context.getCompatColor(value))
}

@BindingAdapter("textColor")
fun setTextColor(view: TextView, value: Int) {
    val context = view.context
    view.setTextColor(context.getCompatColor(value))
}

@BindingAdapter("expandableText")
fun setText(view: TextView, value: String?) {
    var readMoreOption = ReadMoreOption.Builder(view.context)
        .textLength(150)
        .moreLabel(view.context.getString(R.string.text_more))
        .lessLabel(view.context.getString(R.string.text_less))
        .moreLabelColor(view.context.getCompatColor(R.color.colorAccent))
        .lessLabelColor(view.context.getCompatColor(R.color.colorAccent))
        .build()
    readMoreOption.addReadMoreTo(view, value ?: "")

    // The listener finds the last ClickableSpan in the current text and invokes it. Tapping
    // anywhere on the TextView then behaves like tapping that span. If the text has no spans,
    // nothing happens.
    view.setOnClickListener {
        val spanned = SpannableString.valueOf(view.text)
        val readMoreSpans = spanned.getSpans(0, spanned.length, ClickableSpan::class.java).lastOrNull()
        readMoreSpans?.onClick(view)
    }

}

/**
 * Both attributes are required, so the layout must set both. A null string returns early and
 * leaves the previous text.
 */
@BindingAdapter("showReadMoreBool", "showReadMoreString")
fun setText(textView: TextView, showReadMoreBool: Boolean, showReadMoreString: String?) {
    showReadMoreString ?: return

    if (showReadMoreBool) {
        val readMore = textView.context.getString(R.string.text_more)
        val accentColor = textView.context.getCompatColor(R.color.colorAccent)
        // Only the first 200 characters are kept, and the label is appended with no separator. A
        // 250-character string gives characters 0 to 199 plus the label. A 120-character string is
        // kept whole plus the label.
        val spanned =
            SpannableString.valueOf(
                SpannableStringBuilder(
                    showReadMoreString.subSequence(
                        0,
                        minOf(showReadMoreString.length, 200)
                    )
                ).append(readMore)
            )
        // The span starts at total length minus label length, so only the appended label is
        // coloured.
        spanned.setSpan(
            ForegroundColorSpan(accentColor),
            spanned.length - readMore.length,
            spanned.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // BufferType.SPANNABLE keeps the text as a Spannable, so the span stays in place and later
        // code can attach more.
        textView.setText(spanned, TextView.BufferType.SPANNABLE)
    } else {
        textView.text = showReadMoreString
    }
}

@BindingAdapter(
    value = ["drawableStart", "drawableEnd", "drawableBottom", "drawableTop"],
    requireAll = false
)
fun setDrawables(
    view: TextView, drawableStart: Int, drawableEnd: Int,
    drawableBottom: Int, drawableTop: Int
) {
    val context = view.context
    val endDrawable = context.getCompatDrawable(drawableEnd)
    val startDrawable = context.getCompatDrawable(drawableStart)
    val bottomDrawable = context.getCompatDrawable(drawableBottom)
    val topDrawable = context.getCompatDrawable(drawableTop)
    // The platform call takes left, top, right and bottom. drawableStart is therefore placed on
    // the left and drawableEnd on the right.
    view.setCompoundDrawablesWithIntrinsicBounds(
        startDrawable,
        topDrawable,
        endDrawable,
        bottomDrawable
    )
}

@InverseBindingAdapter(
    attribute = "android:selectedItemPosition",
    event = "android:selectedItemPositionAttrChanged"
)
fun getItem(view: ViewPager) = view.currentItem

@BindingAdapter("android:selectedItemPositionAttrChanged")
fun setListener(view: ViewPager, listener: InverseBindingListener) {
    view.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        // onPageScrolled fires on every frame of a swipe. The library re-reads currentItem many
        // times during one page change.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            listener.onChange()
        }

        override fun onPageSelected(position: Int) {
            listener.onChange()
        }

    })
}

/**
 * This setter and the getter above form the two-way binding. The listener reports changes, and the
 * getter supplies the value.
 */
@BindingAdapter("android:selectedItemPosition")
fun setItem(view: ViewPager, position: Int) {
    view.currentItem = position
}


@BindingAdapter("android:layout_height")
fun setLayoutHeight(view: View, height: Number) {
    // Number accepts either a float dimension or an int, and toInt truncates, so 12.7 becomes 12.
    // Reassigning layoutParams requests a new layout, which mutating the height alone would not
    // do.
    view.layoutParams = view.layoutParams.apply { this.height = height.toInt() }
}

@BindingAdapter("stringResName")
fun setStringResName(view: TextView, resName: String) {
    // getIdentifier looks the name up among the app package's string resources. It returns 0 when
    // nothing matches, and getText(0) then throws Resources.NotFoundException.
    view.setText(
        view.context.resources
            .getIdentifier(resName, "string", view.context.packageName).let {
                view.context.getText(it)
            }
    )
}

@BindingAdapter("drawableResName")
fun setDrawableResName(view: AppCompatImageView, resName: String) {
    // The name is resolved among the app package's drawable resources at runtime rather than
    // through a compiled id.
    view.setImageResource(
        view.context.resources
            .getIdentifier(resName, "drawable", view.context.packageName)
    )
}

@BindingAdapter("dynamic_menu")
fun setMenu(navigationView: BottomNavigationView, id: Int) {
    // inflateMenu adds items to the existing menu. Without clear, each rebind would duplicate the
    // items.
    navigationView.menu.clear()
    navigationView.inflateMenu(id)
}

@BindingAdapter("should_hide_on_scroll")
fun setLayoutScrollFlags(
    toolbar: Toolbar,
    shouldHide: Boolean
) {
    (toolbar.layoutParams as AppBarLayout.LayoutParams).run {
        // SCROLL with ENTER_ALWAYS lets the toolbar scroll away with the content and come back on
        // any upward scroll. NO_SCROLL pins it. The cast throws ClassCastException unless the
        // toolbar's parent is an AppBarLayout.
        if (shouldHide) scrollFlags = (SCROLL_FLAG_SCROLL or SCROLL_FLAG_ENTER_ALWAYS)
        else scrollFlags = SCROLL_FLAG_NO_SCROLL
    }
}

@BindingAdapter("hint_search")
fun setMenu(searchView: SearchView, @StringRes text: Int) {
    searchView.setHintText(text)
}

@BindingAdapter("pulsing_animation_on")
fun setPulsingAnimation(view: View, shouldAnimate: Boolean) {
    // The running animation is captured first because clearAnimation sets view.animation to null.
    // After that it could no longer be cancelled and reset.
    val pulsingAnimation = view.animation
    if (shouldAnimate) {
        view.clearAnimation()
        pulsingAnimation?.cancel()
        pulsingAnimation?.reset()
        // Every true bind restarts the pulse from the beginning, even when it was already running.
        view.startAnimation(
            AnimationUtils.loadAnimation(
                view.context,
                R.anim.radio_player_play_animation
            )
        )
    } else {
        view.clearAnimation()
        pulsingAnimation?.cancel()
        pulsingAnimation?.reset()
    }
}

@BindingAdapter("ll_tag_group", "tag_click_presenter", requireAll = true)
fun setTagGroup(
    view: LinearLayout,
    ll_tag_group: List<Tag>?,
    tag_click_presenter: TagClickPresenterInterface
) {
    // Clearing first means a rebind replaces the tags instead of appending to them. A null or
    // empty list leaves the row empty.
    view.removeAllViews()
    if (ll_tag_group.isNullOrEmpty()) return

    val context = view.context
    ll_tag_group.forEach {
        view.addView(getTagTextView(context, it, tag_click_presenter))
    }
}

private fun getTagTextView(
    context: Context,
    tag: Tag,
    tagClickPresenter: TagClickPresenterInterface
): TextView {
    val params = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
    )
    // Each tag gets half a margin on both sides, so two neighbouring tags end up a full margin
    // apart.
    params.setMargins(
        context.resources.getDimensionPixelSize(R.dimen.tag_margin_half), 0,
        context.resources.getDimensionPixelSize(R.dimen.tag_margin_half), 0
    )

    val textView = TextView(ContextThemeWrapper(context, R.style.TagTextView), null, 0)
    textView.layoutParams = params
    textView.text = tag.name

    // The lambda captures its own tag, so each TextView reports the id of the tag it shows.
    textView.setOnClickListener {
        tagClickPresenter.onTagClick(tag.id)
    }

    return textView
}

@BindingAdapter("disable_rv_animation")
fun disableRVAnimation(view: RecyclerView, disableAnimation: Boolean) {
    // With no item animator there is nothing to configure, so the method returns early.
    view.itemAnimator ?: return

    // Passing false does not restore earlier durations. Once zeroed, they stay at 0 until
    // something else sets them.
    if (disableAnimation) {
        view.itemAnimator?.run {
            changeDuration = 0L
            removeDuration = 0L
            addDuration = 0L
        }
    }
}

@BindingAdapter("drawable_tint")
fun setDrawableTint(view: TextView, @ColorRes colorRes: Int) {
    val color: Int = ContextCompat.getColor(view.context, colorRes)
    // Only the left compound drawable, at index 0, is tinted, so one must be present. SRC_IN keeps
    // the drawable's alpha shape and replaces all its colours.
    view.compoundDrawables[0].setColorFilter(
        PorterDuffColorFilter(
            color,
            PorterDuff.Mode.SRC_IN
        )
    )
}

@BindingAdapter(
    value = ["text_color_on_brand_color_background", "text_state_list_color_on_brand_alternative", "text_color_on_brand_alternative"],
    requireAll = false
)
fun setTextColorOnBrandColorBackground(
    view: TextView,
    enabled: Boolean,
    @ColorRes textStateListColorOnBrandAlternative: Int?,
    @ColorRes textColorOnBrandAlternative: Int?
) {
    // enabled wins, then the state-list colour, then the plain colour. When none is set, the text
    // colour is left untouched.
    when {
        enabled -> view.setTextColor(view.context.getTextColorOnBrandColorBackground())
        textStateListColorOnBrandAlternative != null -> {
            view.setTextColor(
                ContextCompat.getColorStateList(
                    view.context,
                    textStateListColorOnBrandAlternative
                )
            )
        }
        textColorOnBrandAlternative != null -> {
            view.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    textColorOnBrandAlternative
                )
            )
        }
    }
}

/**
 * White is used over a dark accent and black over a light one.
 */
@ColorInt
fun Context.getTextColorOnBrandColorBackground(): Int =
    if (isDarkEnough()) Color.WHITE else Color.BLACK

@BindingAdapter(
    value = [
        "text_brand_color_on_white_color_background",
        "text_brand_state_list_color_alternative",
        "text_brand_color_alternative"
    ],
    requireAll = false
)
fun setTextBrandColorOnWhiteColorBackground(
    view: TextView,
    enabled: Boolean = false,
    @ColorRes textColorStateListAlternative: Int? = null,
    @ColorRes textColorAlternative: Int? = null
) {
    when {
        enabled -> view.setTextColor(view.context.getTextBrandColorOnWhiteColorBackground())
        textColorStateListAlternative != null -> {
            view.setTextColor(
                ContextCompat.getColorStateList(
                    view.context,
                    textColorStateListAlternative
                )
            )
        }
        textColorAlternative != null -> {
            view.setTextColor(ContextCompat.getColor(view.context, textColorAlternative))
        }
    }
}

@ColorInt
fun Context.getTextBrandColorOnWhiteColorBackground(): Int {
    // A dark-enough accent is readable on white, so it becomes the text colour. A lighter accent
    // falls back to black.
    return if (isDarkEnough()) ContextCompat.getColor(
        this,
        R.color.colorAccent
    ) else Color.BLACK
}

/**
 * calculateLuminance returns relative luminance from 0 to 1, and the threshold of 0.45 is
 * inclusive. Black (0) and grey #777777 (about 0.18) count as dark. White (1.0) does not.
 */
fun Context.isDarkEnough() =
    ColorUtils.calculateLuminance(ContextCompat.getColor(this, R.color.colorAccent)) <= 0.45
