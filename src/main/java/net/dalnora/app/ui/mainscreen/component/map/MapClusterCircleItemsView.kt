/*
 * Container for a map cluster, holding a filled radius view from its inflated layout plus up to
 * eight item views added through addView(View), each centred and added hidden. Styled attributes
 * set the radius fill colour and an alpha that, through the overridden setAlpha, reaches only the
 * radius view. removeAllViews resets the shown flags, hides the container and the radius, and
 * keeps the first two children. The visibility listener receives a Boolean telling whether this
 * view is now visible.
 */
package net.dalnora.app.ui.mainscreen.component.map

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import net.dalnora.app.R
import net.dalnora.app.databinding.ViewMapClusterCircleItemsBinding
import app.ui.func.UnaryFunction

class MapClusterCircleItemsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.mapClusterCircleItemsViewStyle
) : RelativeLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding: ViewMapClusterCircleItemsBinding =
        ViewMapClusterCircleItemsBinding.inflate(LayoutInflater.from(context), this)
    internal var animatorSet: AnimatorSet? = null
    private var radiusColor: Int = -1
    internal val layoutMargin: Int = resources.getDimensionPixelSize(R.dimen.layout_margin_normal)
    internal val minimumDiameter: Int =
        context.resources.getDimensionPixelOffset(R.dimen.map_cluster_circle_minimum_diameter)
    @JvmField
    var isCenterShown: Boolean = false
    @JvmField
    var isAnimating: Boolean = false
    @JvmField
    var isHiding: Boolean = false
    internal var isRadiusShown: Boolean = false

    private var onVisibilityChangedListener: UnaryFunction<Any?, Any?>? = null
    private var onItemClickListener: UnaryFunction<Any?, Any?>? = null

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.MapClusterCircleItemsView, defStyleAttr, R.style.Widget_AppDalnora_MapClusterCircleItemsView)
        radiusColor = typedArray.getInt(R.styleable.MapClusterCircleItemsView_radiusColor, radiusColor)
        setRadiusColor(radiusColor)
        alpha = typedArray.getFloat(R.styleable.MapClusterCircleItemsView_android_alpha, 1F)
        typedArray.recycle()
    }

    private fun setRadiusColor(radiusColor: Int) {
        this.radiusColor = radiusColor
        binding.mapRadius.setFillColor(radiusColor)
    }

    override fun addView(child: View) {
        // Caps the layout at ten children, two fixed plus eight items: with childCount 10, 10 - 2
        // = 8 > 7 and the child is dropped silently, while at 9 it is still added.
        if ((childCount - 2) > 7) return // center + radius itself.

        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Every item is centred in the container, replacing any layout params the caller set.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        child.layoutParams = layoutParams

        child.visibility = View.INVISIBLE

        super.addView(child)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // onVisibilityChanged also fires when an ancestor changes, and the id check limits the
        // listener to changes of this view itself.
        if (changedView.id == id) {
            onVisibilityChangedListener?.invoke(this.visibility == View.VISIBLE)
        }
    }

    override fun removeAllViews() {
        // The flags are cleared before visibility turns GONE, so a listener fired by that change
        // already sees them reset.
        isCenterShown = false
        isRadiusShown = false
        visibility = View.GONE
        binding.mapRadius.visibility = View.INVISIBLE
        // Removes only item views, so the children at indices 0 and 1 stay.
        removeViews(2, childCount - 2)
    }

    /**
     * Does not call super, so the container keeps its own alpha and only the radius fades.
     */
    override fun setAlpha(alpha: Float) {
        binding.mapRadius.alpha = alpha
    }

    fun setOnItemClickListener(listener: UnaryFunction<Any?, Any?>) {
        onItemClickListener = listener
    }

    fun setOnVisibilityChangedListener(onVisible: UnaryFunction<Any?, Any?>) {
        onVisibilityChangedListener = onVisible
    }

    companion object {
        private const val DEFAULT_VALUE = 0x00
    }
}
