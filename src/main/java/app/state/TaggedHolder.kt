/*
 * Stores three untyped slots and an integer tag, where each constructor fixes what the slots hold
 * and which tag marks them, so every member method casts the slots on the assumption that the
 * holder was built with the matching layout. With tag 8, first is a Context, second a TypedArray
 * and third a lazily created TypedValue, which the attribute resolvers read. With tag 4, the slots
 * hold a ViewModelStore, factory and CreationExtras for getOrCreateViewModel, and tag 7 changes
 * toString. Calling a method on a holder of another layout fails its cast with a
 * ClassCastException.
 */
package app.state

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.text.Selection
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.emoji2.text.EmojiSpan
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

/**
 * The tag in type is fixed at construction while the three slots stay public and mutable, so code
 * that reassigns a slot must keep the type it stands for.
 */
open class TaggedHolder {
    @JvmField
    val type: Int
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null

    constructor() : this(null, null, null, 10)

    constructor(first: Any?, second: Any?, third: Any?, type: Int) {
        this.type = type
        this.first = first
        this.second = second
        this.third = third
    }

    companion object {
        @JvmField
        var instance: TaggedHolder? = null

        @JvmStatic
        fun obtainStyledHolder(context: Context, attrs: AttributeSet?, attributeIds: IntArray, defStyleAttr: Int, defStyleRes: Int): TaggedHolder {
            return TaggedHolder(context, context.obtainStyledAttributes(attrs, attributeIds, defStyleAttr, defStyleRes))
        }

        @JvmStatic
        fun deleteSpanAtCursor(editable: Editable, event: KeyEvent, forwardDelete: Boolean): Boolean {
            if (!KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            val spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan::class.java)
            if (spans == null || spans.isEmpty()) {
                return false
            }
            for (span in spans) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                // Since && binds tighter than ||, any of three cases deletes the span. For a span
                // over 3..5, forward delete with the cursor at 3, backspace with it at 5, or
                // either key with it at 4 removes all of 3..5. Only the first matching span is
                // deleted.
                if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart || selectionStart > spanStart && selectionStart < spanEnd) {
                    editable.delete(spanStart, spanEnd)
                    return true
                }
            }
            return false
        }
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) : this(store, factory, extras, 4)

    /**
     * rootView is dropped, so the slots hold the RecyclerView, Button and ProgressBar in that
     * order under tag 2.
     */
    constructor(rootView: NestedScrollView?, recyclerView: RecyclerView?, button: Button?, progressBar: ProgressBar?) : this(recyclerView, button, progressBar, 2)

    /**
     * Tag 1 keeps the callback in first, with a fresh CopyOnWriteArrayList and HashMap in the
     * other two slots.
     */
    constructor(callback: Runnable?) {
        type = 1
        second = CopyOnWriteArrayList<Any?>()
        third = HashMap<Any?, Any?>()
        first = callback
    }

    constructor(context: Context?, attributes: TypedArray?) : this(context, attributes, null, 8)

    fun recycleAttributes() {
        (second as TypedArray).recycle()
    }

    fun resolveColorStateList(index: Int): ColorStateList? {
        val typedArray = (second as TypedArray)

        // Falls back to the array's getColorStateList both when the resource id is 0 and when
        // AppCompatResources returns null.
        return if (typedArray.hasValue(index)) {
            // An id of 0 means the value is not a resource reference, such as an inline color, so
            // only the array itself can resolve it.
            typedArray.getResourceId(index, 0).let {
                when (it) {
                    0 -> null
                    else -> AppCompatResources.getColorStateList(first as Context, it)
                }
            } ?: typedArray.getColorStateList(index)
        } else typedArray.getColorStateList(index)
    }

    fun resolveDrawable(index: Int): Drawable? {
        val typedArray = (second as TypedArray)

        // A resource reference goes through AppCompatResources, and any other value, or a missing
        // one, falls to the array's getDrawable.
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                return AppCompatResources.getDrawable(first as Context, resourceId)
            }
        }
        return typedArray.getDrawable(index)
    }

    /**
     * Returns null when the attribute is unset or is not a resource reference, and unlike
     * resolveDrawable it has no fallback to the array. Otherwise it passes the context, the id and
     * true to the object from m.x_2.a(), holding that object's lock for the call.
     */
    fun resolveCachedDrawable(id: Int): Drawable? {
        if ((second as TypedArray).hasValue(id)) {
            val resourceId: Int = (second as TypedArray).getResourceId(id, 0)
            if (resourceId != 0) {
                val drawableManager = m.x_2.a()
                val context = first as Context
                synchronized(drawableManager) {
                    return drawableManager.a.f(context, resourceId, true)
                }
            }
        }
        return null
    }

    fun resolveTypeface(index: Int, style: Int, fontCallback: ResourcesCompat.FontCallback?): Typeface? {
        val typedArray = (second as TypedArray)
        val resId = typedArray.getResourceId(index, 0)
        val typedValues: TypedValue?
        if (resId == 0) return null

        // A single TypedValue is created on first use and kept in third, so later calls reuse it.
        // This makes the holder unsuitable for concurrent font lookups.
        typedValues = when (third as TypedValue?) { null -> TypedValue() else -> null }?.also { third = it } ?: third as TypedValue?
        val context = first as Context
        // A restricted context cannot load resources, so null is returned rather than attempting
        // the lookup.
        if (context.isRestricted) return null
        return ResourcesCompat.getFont(context, resId, typedValues!!, style, fontCallback)
    }

    override fun toString(): String {
        when (type) {
            7 -> {
                // Only non-null parts are added, so a holder with just a uri prints as
                // NavDeepLinkRequest{ uri=... }.
                val stringBuilder = StringBuilder("NavDeepLinkRequest{")
                val uri = first as Uri?
                if (uri != null) {
                    stringBuilder.append(" uri=").append(uri.toString())
                }
                val action = second as String?
                if (action != null) {
                    stringBuilder.append(" action=").append(action)
                }
                val mimeType = third as String?
                if (mimeType != null) {
                    stringBuilder.append(" mimetype=").append(mimeType)
                }
                return stringBuilder.append(" }").toString()
            }
            else -> return super.toString()
        }
    }

    fun getOrCreateViewModel(modelClass: KClass<*>, key: String): ViewModel {
        val javaClass = modelClass.java
        val factory = second as ViewModelProvider.Factory
        // The served provider reuses the store's instance under key when it is of the class, else
        // has the factory create one with the extras and keeps it in the store under key.
        return ViewModelProvider(first as ViewModelStore, factory, third as CreationExtras).get(key, javaClass as Class<ViewModel>)
    }
}
