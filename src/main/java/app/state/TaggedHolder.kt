package app.state

import A1.B_2
import E1.e
import E1.m_2
import E1.o_2
import E1.p_2
import N.E_2
import X.w_2
import X.x_2
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.text.Editable
import android.text.Selection
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.widget.Button
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Q_2
import androidx.lifecycle.T_2
import androidx.lifecycle.V_2
import androidx.lifecycle.W_2
import androidx.recyclerview.widget.RecyclerView
import h.G_2
import java.io.IOException
import java.net.Socket
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Matcher

/**
 * Tagged union: type records which constructor filled first, second and third, and every method
 * casts those fields for one type only, so calling a method meant for another type fails with
 * ClassCastException.
 */
class TaggedHolder {
    @JvmField
    val type: Int
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null

    /**
     * Type 10 starts with all three fields null.
     */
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
            val spans = editable.getSpans(selectionStart, selectionEnd, x_2::class.java)
            if (spans == null || spans.isEmpty()) {
                return false
            }
            for (span in spans) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                // && binds tighter than ||, so this deletes the whole span when forward-deleting
                // at its start, backspacing at its end, or when the cursor is strictly inside it.
                if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart || selectionStart > spanStart && selectionStart < spanEnd) {
                    editable.delete(spanStart, spanEnd)
                    return true
                }
            }
            return false
        }
    }

    constructor(call: o_2, poolConnectionListener: A1.b_2, chain: F1.h_2?) : this(call, poolConnectionListener, chain, 0)

    constructor(store: W_2, factory: V_2, extras: e0.b_2) : this(store, factory, extras, 4)

    constructor(rootView: NestedScrollView?, recyclerView: RecyclerView?, button: Button?, progressBar: ProgressBar?) : this(recyclerView, button, progressBar, 2)

    constructor(callback: Runnable?) {
        type = 1
        second = CopyOnWriteArrayList<Any?>()
        third = HashMap<Any?, Any?>()
        first = callback
    }

    constructor(context: Context?, attributes: TypedArray?) : this(context, attributes, null, 8)

    constructor(context: Context?, locationManager: LocationManager?) {
        type = 6
        third = G_2()
        first = context
        second = locationManager
    }

    constructor(layout: v.e?) {
        type = 11
        first = ArrayList<Any?>()
        second = w.b_2()
        third = layout
    }

    constructor(metadataRepo: A.k_2, spanFactory: S0.e, glyphChecker: X.g_2, exclusions: Set<IntArray>) {
        type = 3
        first = spanFactory
        second = metadataRepo
        third = glyphChecker
        // verifyLocation reads second and third, so this loop must run after they are assigned.
        if (!exclusions.isEmpty()) {
            for (codePoints in exclusions) {
                val text = String(codePoints, 0, codePoints.size)
                val callback = L1.e(text, 1)
                verifyLocation(text, 0, text.length, 1, true, callback)
            }
        }
    }

    constructor(matcher: Matcher?, input: CharSequence) {
        type = 9
        first = matcher
        second = s1.e(this)
    }

    fun verifyLocation(sequence: CharSequence, start: Int, end: Int, maxEmojiCount: Int, processAll: Boolean, callback: X.p_2): Any? {
        val state = X.q_2((second as A.k_2).c as X.t_2, false, null)
        var index = start
        // start must be a valid index even when start equals end; an empty sequence throws here.
        var codePoint = Character.codePointAt(sequence, index)
        var emojiCount = 0
        var keepGoing = true
        var matchStart = index
        // A false result from callback.d stops scanning after the current match.
        while (index < end && emojiCount < maxEmojiCount && keepGoing) {
            val children = state.c.a
            val node: X.t_2? = if (children == null) null else children.get(codePoint) as X.t_2?
            // 1 = no match, 2 = keep reading, 3 = emoji found
            val action: Int
            if (state.a != 2) {
                if (node == null) {
                    state.a()
                    action = 1
                } else {
                    state.a = 2
                    state.c = node
                    state.f = 1
                    action = 2
                }
            } else if (node != null) {
                state.c = node
                state.f++
                action = 2
            } else if (codePoint == 65038) {
                // U+FE0E asks for text presentation, so the match ends here
                state.a()
                action = 1
            } else if (codePoint != 65039) {
                val current = state.c
                if (current.b != null) {
                    // A match of a single code point is accepted only when state.b() agrees;
                    // longer matches are accepted as soon as the node has a value.
                    if (state.f == 1) {
                        if (!state.b()) {
                            state.a()
                            action = 1
                        } else {
                            state.d = state.c
                            state.a()
                            action = 3
                        }
                    } else {
                        state.d = current
                        state.a()
                        action = 3
                    }
                } else {
                    state.a()
                    action = 1
                }
            } else {
                // U+FE0F is consumed as part of the match
                action = 2
            }
            state.e = codePoint
            if (action != 1) {
                if (action == 2) {
                    index = Character.charCount(codePoint) + index
                    if (index < end) {
                        codePoint = Character.codePointAt(sequence, index)
                    }
                    continue
                }
                if (action != 3) {
                    continue
                }
                // Unless processAll is set, matches that checkEmojiSpan reports as already
                // drawable are skipped and do not count toward maxEmojiCount.
                if (processAll || !checkEmojiSpan(sequence, matchStart, index, state.d.b)) {
                    keepGoing = callback.d(sequence, matchStart, index, state.d.b)
                    emojiCount++
                }
            } else {
                // On no match, scanning restarts one code point after matchStart rather than at
                // index, so a partly read sequence is rescanned; a failure after three code points
                // starting at 10 resumes at 11, or at 12 if the code point at 10 is a surrogate
                // pair.
                index = Character.charCount(Character.codePointAt(sequence, matchStart)) + matchStart
                if (index < end) {
                    codePoint = Character.codePointAt(sequence, index)
                }
            }
            // After a match, index is not advanced, so the code point that ended the match is read
            // again as the start of the next one.
            matchStart = index
        }
        // A match still open when the text ends is reported under the same rules as inside the
        // loop.
        if (state.a == 2 && state.c.b != null && (state.f > 1 || state.b()) && emojiCount < maxEmojiCount && keepGoing &&
            (processAll || !checkEmojiSpan(sequence, matchStart, index, state.c.b))) {
            callback.d(sequence, matchStart, index, state.c.b)
        }
        return callback.b()
    }

    fun proxySelectEnd(url: A1.p_2, proxies: List<*>?) {
        (first as o_2).e_2
    }

    fun proxySelectStart(url: A1.p_2) {
        (first as o_2).e_2
    }

    /**
     * A TypedArray must be recycled exactly once and not read afterwards.
     */
    fun recycleAttributes() {
        (second as TypedArray).recycle()
    }

    fun releaseConnectionNoEvents(): Socket? {
        return (first as o_2).g()
    }

    fun removePlanToCancel(connectPlan: e) {
        (first as o_2).r.remove(connectPlan)
    }

    fun secureConnectStart() {
        (first as o_2).e_2
    }

    fun secureConnectEnd() {
        (first as o_2).e_2
    }

    fun adjustTargetViewSize(target: v.e, pass: Int, currentPosition: Int, maxPosition: Int) {
        val measuredWidth = target.b0
        val measuredHeight = target.c0
        target.b0 = 0
        target.c0 = 0
        target.O(currentPosition)
        target.L(maxPosition)
        // The saved sizes are written back after O and L run with them zeroed, clamped to at least
        // 0: -5 becomes 0.
        target.b0 = if (measuredWidth < 0) 0 else measuredWidth
        target.c0 = if (measuredHeight < 0) 0 else measuredHeight

        (third as v.e).t0 = pass
        (third as v.e).U()
    }

    fun updateHierarchy(layout: v.e) {
        // Rebuilt from scratch on each call: keeps widgets whose horizontal or vertical behaviour
        // is 3.
        val variableWidgets = first as ArrayList<Any?>
        variableWidgets.clear()
        val size = layout.q0.size
        for (i in 0 until size) {
            val widget = layout.q0.get(i) as v.d_2
            val dimensionBehaviour = widget.p0
            if (dimensionBehaviour[0] == 3 || dimensionBehaviour[1] == 3) {
                variableWidgets.add(widget)
            }
        }
        layout.s0.b = true
    }

    fun removeFailedRoute(route: B_2) {
        val routeDatabase = (first as o_2).a.y
        // The removal happens while holding the route database's monitor.
        synchronized(routeDatabase) { (routeDatabase.b as LinkedHashSet<Any?>).remove(route) }
    }

    fun acquireConnectionNoEvents(connection: p_2) {
        // The call may hold only one connection; assigning after the check keeps an existing one
        // from being overwritten.
        val call = first as o_2
        B1.i.a
        if (call.j != null) {
            throw IllegalStateException("Check failed.")
        }
        call.j = connection
        connection.t.add(m_2(call, call.h))
    }

    fun addPlanToCancel(connectPlan: e) {
        (first as o_2).r.add(connectPlan)
    }

    fun callConnectEnd(route: B_2) {
        (first as o_2).e_2
    }

    fun candidateConnection(): p_2? {
        return (first as o_2).j
    }

    fun connectFailed(route: B_2, exception: IOException?) {
        (first as o_2).e_2
        second as A1.b_2
    }

    fun connectStart(route: B_2) {
        (first as o_2).e_2
        second as A1.b_2
    }

    fun connectionAcquired(connection: p_2) {
        (first as o_2).e_2
    }

    fun connectionConnectEnd(connection: p_2, route: B_2) {
        second as A1.b_2
        first as o_2
    }

    fun connectionConnectionAcquired(connection: p_2) {
        connection.l
        first as o_2
    }

    fun noNewExchanges(connection: p_2) {
        connection.l
    }

    fun connectionConnectionReleased(connection: p_2) {
        connection.l
        first as o_2
    }

    fun connectionReleased(connection: p_2?) {
        (first as o_2).e_2
    }

    fun dnsEnd(domainName: String?, addresses: List<*>?) {
        (first as o_2).e_2
    }

    fun dnsStart(domainName: String?) {
        (first as o_2).e_2
    }

    /**
     * True for every method other than "GET", including a null method.
     */
    fun doExtensiveHealthChecks(): Boolean = ((third as F1.h_2).e_2.d as String?) != "GET"

    fun resolveColorStateList(index: Int): ColorStateList? {
        val typedArray = (second as TypedArray)

        // Falls back to getColorStateList both when the resource id is 0 and when K1.l_2.x returns
        // null.
        return if (typedArray.hasValue(index)) {
            typedArray.getResourceId(index, 0).let {
                when (it) {
                    0 -> null
                    else -> K1.l_2.x(first as Context, it)
                }
            } ?: typedArray.getColorStateList(index)
        } else typedArray.getColorStateList(index)
    }

    fun resolveDrawable(index: Int): Drawable? {
        val typedArray = (second as TypedArray)

        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                return K1.d_2.u(first as Context, resourceId)
            }
        }
        return typedArray.getDrawable(index)
    }

    /**
     * Unlike resolveDrawable, this returns null instead of falling back to getDrawable when there
     * is no resource id.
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

    fun resolveTypeface(index: Int, style: Int, fontCallback: m.V_2?): Typeface? {
        val typedArray = (second as TypedArray)
        val resId = typedArray.getResourceId(index, 0)
        val typedValues: TypedValue?
        if (resId == 0) return null

        // One TypedValue is created on first use, stored in third and reused on later calls.
        typedValues = when (third as TypedValue?) { null -> TypedValue() else -> null }?.also { third = it } ?: third as TypedValue?
        E.q_2.a
        val context = first as Context
        // Restricted contexts get no typeface.
        if (context.isRestricted) return null
        return E.q_2.b(context, resId, typedValues, style, fontCallback, true, false)
    }

    override fun toString(): String {
        when (type) {
            // Null parts are left out: only a uri gives "NavDeepLinkRequest{ uri=… }".
            7 -> {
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

    fun getOrCreateViewModel(modelClass: l1.c_2, key: String): T_2 {
        val viewModels = (first as W_2).a
        val existing = viewModels[key] as T_2?
        val javaClass = modelClass.a
        // Function types are matched by arity, primitives by their boxed class
        val arity = l1.c_2.b[javaClass] as Int?
        val isInstance = if (arity != null) {
            l1.n_2.c(arity, existing)
        } else {
            (if (javaClass.isPrimitive) android.support.v4.media.session.a_2.v(l1.l_2.a(javaClass)) else javaClass).isInstance(existing)
        }
        val factory = second as V_2
        // The existing instance is reused only if it matches the requested class; a Q_2 factory
        // sees it before it is returned.
        if (isInstance) {
            if (factory is Q_2) {
                factory.b(existing!!)
            }
            return existing as T_2
        }

        val extras = e0.c_2(third as e0.b_2)
        extras.a.put(f0.b_2.a, key)
        // AbstractMethodError comes from factories lacking an overload, so l, then f, then e are
        // tried in turn.
        val viewModel: T_2 = try {
            factory.l(modelClass, extras)
        } catch (exception: AbstractMethodError) {
            try {
                factory.f(android.support.v4.media.session.a_2.u(modelClass), extras)
            } catch (error: AbstractMethodError) {
                factory.e(android.support.v4.media.session.a_2.u(modelClass))
            }
        }
        (viewModels.put(key, viewModel) as T_2?)?.b()
        return viewModel
    }

    fun checkEmojiSpan(sequence: CharSequence, start: Int, end: Int, span: w_2): Boolean {
        // The low two bits of span.c cache the glyph result: 0 unknown, 1 no glyph, 2 has glyph.
        // Bit 4 is kept, and once set the lookup is skipped.
        if ((span.c and 3) == 0) {
            val metadataItem: E_2 = span.c()
            val offset: Int = metadataItem.a(8)
            if (offset != 0) {
                (metadataItem.d as ByteBuffer).getShort(offset + metadataItem.a)
            }
            val glyphChecker = third as X.c_2
            val builders = X.c_2.b
            if (builders.get() == null) {
                builders.set(StringBuilder())
            }
            val builder = builders.get() as StringBuilder
            // The builder is reused between calls, so leftover text must be cleared first.
            builder.setLength(0)
            // Copies UTF-16 chars, not code points.
            for (i in start until end) {
                builder.append(sequence[i])
            }
            F.e.a
            val hasGlyph = F.d_2.a(glyphChecker.a, builder.toString())
            val keptFlags = span.c and 4
            span.c = if (hasGlyph) keptFlags or 2 else keptFlags or 1
        }
        return (span.c and 3) == 2
    }

    fun isCanceled(): Boolean {
        return (first as o_2).p
    }

    fun measure(measureStrategy: Int, widget: v.d_2, measurer: y.f_2): Boolean {
        val dimensionBehaviour = widget.p0
        val measure = second as w.b_2
        measure.a = dimensionBehaviour[0]
        measure.b = dimensionBehaviour[1]
        measure.c = widget.q()
        measure.d = widget.k()
        // The measure object in second is shared by every widget, so each result field is reset
        // before measuring.
        measure.i = false
        measure.j = measureStrategy
        val horizontalMatchConstraints = measure.a == 3
        val verticalMatchConstraints = measure.b == 3
        val horizontalUseRatio = horizontalMatchConstraints && widget.W > 0.0f
        val verticalUseRatio = verticalMatchConstraints && widget.W > 0.0f
        val matchConstraintDefault = widget.t_3
        // A dimension that is 3 with a positive ratio W and default 4 is measured as behaviour 1.
        if (horizontalUseRatio && matchConstraintDefault[0] == 4) {
            measure.a = 1
        }
        if (verticalUseRatio && matchConstraintDefault[1] == 4) {
            measure.b = 1
        }
        measurer.b(widget, measure)
        widget.O(measure.e)
        widget.L(measure.f)
        widget.E = measure.h
        widget.I(measure.g)
        // Clears the strategy so it does not carry over into the next measurement.
        measure.j = 0
        return measure.i
    }

    fun connectionConnectionClosed(connection: p_2) {
        connection.l
    }
}
