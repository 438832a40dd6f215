/*
 * Backs an in-app settings search and also serves as a general-purpose holder whose constructor
 * picks an integer mode and fills three untyped slots (target, holder, source) with whatever that
 * mode needs. In search mode it queries a content provider through a content resolver, loads
 * cursor rows into SearchItem objects and can filter them by an in-memory fuzzy edit-distance
 * score. It also saves queries, rebuilds the database and bulk-inserts rows. The other modes reuse
 * the same slots for image decoding, HTTP retry, ViewModel lookup, object pools, layout
 * measurement and log sending. Each method casts the slots to the types its own mode's constructor
 * stored, so calling it on an instance built by another constructor fails with a
 * ClassCastException.
 */
package app.search

import android.animation.Animator
import android.app.Application
import android.content.BroadcastReceiver
import android.content.ClipDescription
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.os.Trace
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.a0_2
import androidx.fragment.app.g1_2
import androidx.fragment.app.i0_2
import androidx.fragment.app.l0_2
import androidx.fragment.app.p0_2
import androidx.lifecycle.n0_2
import androidx.lifecycle.r0_2
import androidx.lifecycle.s0_2
import androidx.lifecycle.t0_2
import androidx.lifecycle.u0_2
import com.bumptech.glide.load.ImageHeaderParser
import com.google.gson.internal.q_2
import com.google.gson.internal.x_2
import com.samsung.accessory.hearablemgr.core.service.TaskDispatcher
import com.samsung.accessory.hearablemgr.module.home.PreferenceUtil
import com.samsung.accessory.popcornmgr.R
import d2.h0_2
import diagnostic.CheckboxItem
import e3.w_2
import editdistance.EditDistance
import app.broadcast.e0_2
import app.broadcast.v0_2
import fuzzymatch.FuzzyMatch
import g2.o_2
import ha.v_2
import app.elnorel.a_2
import logging.Logger
import r0.m_2
import r2.i_2
import r2.k_2
import r2.t_2
import searchdata.SavedQuery
import searchdata.SearchEntry
import searchdata.Suggestion
import app.searchresult.SearchItem
import v2.l_2
import x2.g0_2
import y3.u
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Executors

open class SearchProviderHelper : m_2, q0.f_2, j0.c_2, h3.a_2<Any, Any>, m0.e_2<Any>, q_2<Any>, o8.a_2, za.f_2<Any, Any> {
    /**
     * Integer role code set by each constructor; decodeBitmap, getImageType, run and toString
     * branch on it to decide how to read the slots below.
     */
    var mode: Int = 0
    /**
     * The meaning of target, holder and source depends entirely on the constructor used, so read
     * the matching constructor before changing any method that casts them.
     */
    var target: Any? = null
    var holder: Any? = null
    var source: Any? = null

    /**
     * ViewModel-store mode 8: holder is the store, source the factory and target the default
     * creation extras, which is the layout that both get overloads expect.
     */
    constructor(store: t0_2, factory: r0_2, defaultCreationExtras: g1.b_2) {
        mode = 8
        this.holder = store
        this.source = factory
        this.target = defaultCreationExtras
    }

    /**
     * The flag argument is ignored; this simply forwards to the two-argument form.
     */
    constructor(store: t0_2, factory: v_2, flag: Int) : this(store, factory)

    constructor(store: t0_2, factory: v_2) : this(store, factory, g1.a_2.b)

    /**
     * Takes the store and extras from the owner; the factory comes from the owner itself when it
     * is an androidx.lifecycle.i_2, otherwise from h4.e_2.x().
     */
    constructor(owner: u0_2) : this(
        owner.h(),
        if (owner is androidx.lifecycle.i_2) owner.n() else h4.e_2.x(),
        g6.b_2.l(owner)
    )

    constructor(owner: u0_2, factory: g1.c_2) : this(owner.h(), factory, g6.b_2.l(owner))

    /**
     * Generic constructor that places the arguments in target, holder, source order; the overload
     * below takes one extra unused Int and uses holder, source, target order instead.
     */
    constructor(first: Any?, second: Any?, third: Any?, mode: Int) {
        this.mode = mode
        this.target = first
        this.holder = second
        this.source = third
    }

    constructor(first: Any?, second: Any?, third: Any?, mode: Int, unused: Int) {
        this.mode = mode
        this.holder = first
        this.source = second
        this.target = third
    }

    /**
     * Mode 11 builds two lists that run parallel to masks: at each index, holder gets an o_2 built
     * from that mask's shape data and source gets the value of its opacity, so index i in all
     * three lists refers to the same mask.
     */
    constructor(masks: List<*>) {
        mode = 11
        this.target = masks
        this.holder = ArrayList<Any?>(masks.size)
        this.source = ArrayList<Any?>(masks.size)
        for (index in 0 until masks.size) {
            val shape = (masks[index] as k2.f_2).b
            (holder as MutableList<Any?>).add(o_2(shape.h as List<*>))
            val opacity = (masks[index] as k2.f_2).c
            (source as MutableList<Any?>).add(opacity.a())
        }
    }

    constructor(sender: r8.c_2, config: y7.b_2, log: f8.b_2) {
        mode = 24
        this.holder = log
        this.source = sender
        this.target = config
    }

    /**
     * Checkbox mode 22: target collects the registered items, source is the "All" item bound to
     * the view's all-layout, and the visibility check runs at once so the view starts hidden while
     * fewer than two items are registered.
     */
    constructor(view: View) {
        mode = 22
        target = HashSet<CheckboxItem>()
        holder = view
        source = CheckboxItem(
            view.findViewById<View>(R.id.layout_checkbox_item_all),
            R.string.diagnostic_for_china_All,
            u(11, this),
            null,
            null
        )
        updateVisibility()
    }

    /**
     * Screen-state mode 20: a receiver stored in target is registered through c0.e_2.d for
     * screen-on, screen-off and user-present broadcasts, using the context in holder; source
     * starts as an empty set.
     */
    constructor(context: Context) {
        mode = 20
        this.target = e0_2(8, this)
        this.holder = context
        this.source = HashSet<Any>()
        val registerContext = holder as Context
        val receiver = target as BroadcastReceiver
        val filter = IntentFilter()
        filter.addAction("android.intent.action.SCREEN_ON")
        filter.addAction("android.intent.action.SCREEN_OFF")
        filter.addAction("android.intent.action.USER_PRESENT")
        c0.e_2.d(registerContext, receiver, filter, null, 2)
    }

    constructor(callback: h0_2) {
        mode = 12
        this.holder = q2.b_2()
        this.target = callback
    }

    constructor(first: t.g_2, second: t.g_2) {
        mode = 3
        this.target = first
        this.source = second
    }

    /**
     * Mode 12 only prepares a reusable frame-info holder and mode 21 sets nothing. Any other mode,
     * including the 0 used by the singleton, gets a single-thread executor in target, the
     * application context in holder and its content resolver in source, which is what the search
     * methods need.
     */
    constructor(mode: Int) {
        this.mode = mode
        if (mode == 12) {
            this.holder = q2.b_2()
            this.target = null
        } else if (mode != 21) {
            this.target = Executors.newSingleThreadExecutor()
            val context = com.samsung.accessory.hearablemgr.Application.appContext
            this.holder = context
            this.source = context.contentResolver
        }
    }

    /**
     * Mode 26: source holds the parser, holder the Type returned by c() and target the optional
     * executor used by a().
     */
    constructor(parser: za.m_2, type: Type, executor: Executor) {
        mode = 26
        this.source = parser
        this.holder = type
        this.target = executor
    }

    /**
     * Observer mode 5: a copy-on-write list of observers in source lets hasActiveObservers and
     * notifyObservers iterate over a snapshot even if observers are added during the loop.
     */
    constructor(callback: Runnable) {
        mode = 5
        this.source = CopyOnWriteArrayList<i0_2>()
        this.target = HashMap<Any, Any>()
        this.holder = callback
    }

    constructor(context: Context, locationManager: LocationManager) {
        mode = 2
        this.target = v0_2()
        this.holder = context
        this.source = locationManager
    }

    /**
     * Layout mode 4: holder collects the match-constraint widgets, source is one measurement
     * object reused by every measureWidget call, and target is the root container that
     * applyMeasure configures.
     */
    constructor(container: v.f_2) {
        mode = 4
        this.holder = ArrayList<v.e_2>()
        this.source = w.b_2()
        this.target = container
    }

    /**
     * Delegates with a fresh pool; since source and holder both receive the same stack object,
     * performRequest can read it from source.
     */
    constructor(stack: s2.h_2) : this(stack, s2.a_2()) {
        mode = 13
    }

    constructor(stack: s2.h_2, pool: s2.a_2) {
        mode = 13
        this.source = stack
        this.holder = stack
        this.target = pool
    }

    /**
     * Mode 15 wraps the buffer and pool in a rewinder kept in holder so the same stream can be
     * read for the header and then again to decode; both pool and parsers are passed to c7.b_2.b
     * first.
     */
    constructor(pool: y2.g_2, buffer: n3.j_2, parsers: List<*>) {
        mode = 15
        c7.b_2.b(pool)
        this.source = pool
        c7.b_2.b(parsers)
        this.target = parsers
        this.holder = com.bumptech.glide.load.data.m_2(buffer, pool)
    }

    /**
     * Mode 16 uses a different slot order from mode 15: holder is the pool, source the parsers and
     * target the descriptor rewinder, which is what the else branches of getImageType and
     * decodeBitmap read.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: List<*>, pool: y2.g_2) {
        mode = 16
        c7.b_2.b(pool)
        this.holder = pool
        c7.b_2.b(parsers)
        this.source = parsers
        this.target = com.bumptech.glide.load.data.m_2(descriptor)
    }

    /**
     * Mode 19 keeps the class to build in source and an allocator in holder; g() combines them to
     * create instances.
     */
    constructor(factory: i8.a_2, type: Class<*>) {
        mode = 19
        this.target = factory
        this.source = type
        this.holder = createGsonAllocator()
    }

    constructor(adapter: androidx.viewpager2.adapter.d_2, fragment: androidx.fragment.app.v_2, container: FrameLayout) {
        mode = 9
        this.target = adapter
        this.holder = fragment
        this.source = container
    }

    // Tries Unsafe, then ObjectStreamClass, then ObjectInputStream before falling back
    private fun createGsonAllocator(): g6.b_2 {
        // The first route gets Unsafe.allocateInstance reflectively, so objects can be created
        // without running any constructor of their class.
        return try {
            val unsafeClass: Class<*> = Class.forName("sun.misc.Unsafe")
            val f: Field = unsafeClass.getDeclaredField("theUnsafe")
            f.isAccessible = true
            val unsafe: Any? = f.get(null)
            val allocateInstance: Method = unsafeClass.getMethod("allocateInstance", Class::class.java)
            com.google.gson.internal.v_2(allocateInstance, unsafe)
        } catch (ignored: Exception) {
            try {
                // The second route looks up the constructor id for Object and later passes it to
                // ObjectStreamClass.newInstance; this is reached only if the Unsafe lookup throws.
                val getConstructorId: Method = ObjectStreamClass::class.java.getDeclaredMethod("getConstructorId", Class::class.java)
                getConstructorId.isAccessible = true
                val constructorId: Int = (getConstructorId.invoke(null, Any::class.java) as Int)
                val newInstance: Method = ObjectStreamClass::class.java.getDeclaredMethod(
                    "newInstance",
                    Class::class.java,
                    Int::class.javaPrimitiveType
                )
                newInstance.isAccessible = true
                com.google.gson.internal.w_2(constructorId, newInstance)
            } catch (ignored: Exception) {
                try {
                    // The third route uses ObjectInputStream.newInstance(Class, Class); if this
                    // also throws, l0_2 is returned as the last fallback.
                    val newInstance: Method = ObjectInputStream::class.java.getDeclaredMethod(
                        "newInstance",
                        Class::class.java,
                        Class::class.java
                    )
                    newInstance.isAccessible = true
                    x_2(newInstance)
                } catch (ignored: Exception) {
                    l0_2()
                }
            }
        }
    }

    /**
     * Dispatches on the query's i flag: true runs the in-memory fuzzy scorer, false runs a plain
     * LIKE search. The f flag is passed through to both and picks tips rows versus all other rows.
     */
    fun getSearchResultList(query: com.bumptech.glide.manager.a_2, f: Boolean): ArrayList<SearchItem> {
        val q = query.j as String
        Logger.info(TAG, "getSearchResultList $q")
        val results = if (query.i) getFuzzySearchResultList(q, f) else getNonFuzzySearchResultList(q, f)
        return results
    }

    /**
     * Unlike the non-fuzzy search, the database is not asked to match the query text. It only
     * filters by length and path, so every long-enough row is loaded and scored here.
     */
    private fun getFuzzySearchResultList(q: String, f: Boolean): ArrayList<SearchItem> {
        Logger.info(TAG, "getFuzzySearchResultList $q")
        val tmp: ArrayList<SearchItem> = ArrayList()
        val cur: Cursor?
        val select: String
        // The only bound argument is the tips title wrapped in % wildcards. With f true, path LIKE
        // keeps rows whose path contains it; with f false, NOT LIKE drops them.
        val selectionArgs = arrayOf<String?>("%" + (holder as Context).resources.getString(R.string.tips_title) + "%")
        // When g6.b_2.H accepts the query, a second form from g6.b_2.g is length-checked as well.
        // For example, with a 4-char query and a 2-char converted form, a row passes if its title
        // or subtext has at least 2 chars.
        if (g6.b_2.H(q)) {
            val converted: String = g6.b_2.g(q)
            Logger.info(TAG, "selectionFuzzySearchJapan ")
            if (f) {
                select = String.format(
                    "(LENGTH(%s) >= %d OR LENGTH(%s) >= %d OR LENGTH(%s) >= %d OR LENGTH(%s) >= %d) AND %s LIKE ?",
                    "title", q.length, "subtext", q.length,
                    "title", converted.length, "subtext", converted.length, "path")
            } else {
                select = String.format(
                    "(LENGTH(%s) >= %d OR LENGTH(%s) >= %d OR LENGTH(%s) >= %d OR LENGTH(%s) >= %d) AND %s NOT LIKE ?",
                    "title", q.length, "subtext", q.length,
                    "title", converted.length, "subtext", converted.length, "path")
            }
            Logger.info(TAG, "selectionFuzzySearchJapan-selection: $select")
        } else {
            if (f) {
                // A row is kept only if its title or subtext is at least as long as the query,
                // because shorter text cannot hold the whole pattern. For example, with query
                // "anc", titles of 3 or more characters pass.
                select = String.format("(LENGTH(%s) >= %d OR LENGTH(%s) >= %d) AND %s LIKE ?",
                    "title", q.length, "subtext", q.length, "path")
            } else {
                select = String.format("(LENGTH(%s) >= %d OR LENGTH(%s) >= %d) AND %s NOT LIKE ?",
                    "title", q.length, "subtext", q.length, "path")
            }
        }
        cur = queryResolver(SearchInfoTable.CONTENT_URI, SearchInfoTable.PROJECTION, select, selectionArgs, null)
        // A null cursor and an empty cursor are treated the same way, so the fuzzy scoring below
        // gets an empty list and returns no results.
        if (null == cur || 0 >= cur.getCount()) {
            Logger.error(TAG, "getFuzzySearchResultList: cursor is null")
            cur?.close()
        } else {
            Logger.info(TAG, "getFuzzySearchResultList: cursor is not null: " + cur.getCount())
            try {
                cur.moveToFirst()
                while (!cur.isAfterLast()) {
                    val item: SearchItem = parseSearchItem2(cur, f)
                    // Rows are kept only if g6.c_2.a accepts their clickId; the same check is
                    // applied in the non-fuzzy and tag searches.
                    if (g6.c_2.a(item.clickId)) {
                        tmp.add(item)
                    }
                    cur.moveToNext()
                }
            } finally {
                cur.close()
            }
        }
        val result = ArrayList<SearchItem>()
        if (!tmp.isEmpty()) {
            val fmList = ArrayList<FuzzyMatch>()
            val lenPattern = q.length
            val pattern = q.lowercase(Locale.getDefault())
            for (item in tmp) {
                // The candidate text is title plus a space plus subtext, or just the title when
                // subtext is empty, lowercased with the default locale so matching ignores case.
                val n = (if (TextUtils.isEmpty(item.subtext)) item.title else item.title + " " + item.subtext)
                    .lowercase(Locale.getDefault())
                val lenT = n.length
                var weightedEditDistance: EditDistance? = null
                // Patterns shorter than 3 characters are never scored, so with f fuzzy mode on,
                // queries of 1 or 2 characters always return an empty list.
                if (lenPattern >= 3) {
                    // Smallest edit distance (with transpositions) of the pattern against any substring of the text
                    val match = EditDistance()
                    // 1000 is a sentinel larger than any real distance, so the first completed
                    // pattern column always replaces it.
                    match.distance = 1000
                    match.position = lenT
                    val table = Array(lenT + 1) { IntArray(lenPattern + 1) }
                    // A zero first column lets a match start at any text position for free, which
                    // turns this into a substring search and not a whole-string comparison.
                    for (row in 0..lenT) {
                        table[row][0] = 0
                    }
                    // The first row costs col, meaning that matching the first col pattern
                    // characters against no text takes col deletions.
                    for (col in 0..lenPattern) {
                        table[0][col] = col * 1
                    }
                    for (row in 1..lenT) {
                        val prevRow = row - 1
                        val textChar = n[prevRow]
                        for (col in 1..lenPattern) {
                            val prevCol = col - 1
                            val patternChar = pattern[prevCol]
                            if (textChar == patternChar) {
                                table[row][col] = table[prevRow][prevCol]
                            } else if (row > 1 && col > 1 && textChar == pattern[col - 2] && patternChar == n[row - 2]) {
                                table[row][col] = Math.min(table[row - 2][col - 2], Math.min(table[row][prevCol], table[prevRow][col])) + 1
                            } else {
                                table[row][col] = Math.min(table[prevRow][prevCol] + 1, Math.min(table[row][prevCol] + 1, table[prevRow][col] + 1))
                            }
                            // Only the last pattern column is checked, because that is where the
                            // whole pattern has been matched; the smallest value there over all
                            // text rows is the best substring distance.
                            if (col == lenPattern) {
                                val value = table[row][col]
                                if (value < match.distance) {
                                    match.distance = value
                                    match.position = row
                                }
                            }
                        }
                    }
                    weightedEditDistance = match
                }
                if (null != weightedEditDistance) {
                    val dist = weightedEditDistance.distance.toFloat()
                    // Keeps an item only if distance divided by pattern length is below 0.2. For
                    // example, "nose" against "noise" has distance 1, and 1/4 = 0.25 rejects it; a
                    // 6-char pattern with distance 1 gives 0.167 and passes.
                    if ((dist / lenPattern).toDouble() < 0.2) {
                        val fuzzyMatchItem = FuzzyMatch(item, n, Math.round(dist))
                        fmList.add(fuzzyMatchItem)
                    }
                }
            }
            // Results keep cursor order; the rounded distance stored in each FuzzyMatch is not
            // used to sort them here.
            if (!fmList.isEmpty()) {
                for (fmItem in fmList) {
                    result.add(fmItem.item as SearchItem)
                }
            }
        }
        return result
    }

    private fun getNonFuzzySearchResultList(q: String, f: Boolean): ArrayList<SearchItem> {
        Logger.info(TAG, "getNonFuzzySearchResultList $q")
        val items: ArrayList<SearchItem> = ArrayList()
        val selection: String
        val selectionArgs: Array<String?>
        val cur: Cursor?
        val headTitle: String = (holder as Context).resources.getString(R.string.tips_title)
        // When g6.b_2.H accepts the query, both the raw query and its g6.b_2.g form are matched
        // against title or subtext, so a row matching either form is returned.
        if (g6.b_2.H(q)) {
            selection = if (f) {
                "((title LIKE ? ESCAPE '\\' OR subtext LIKE ? ESCAPE '\\') OR (title LIKE ? ESCAPE '\\' OR subtext LIKE ? ESCAPE '\\')) AND path LIKE ?"
            } else {
                "((title LIKE ? ESCAPE '\\' OR subtext LIKE ? ESCAPE '\\') OR (title LIKE ? ESCAPE '\\' OR subtext LIKE ? ESCAPE '\\')) AND path NOT LIKE ?"
            }
            Logger.info(TAG, "selectiontForJapan $selection")
            val japaneseString: String = g6.b_2.g(q)
            // Each user string goes through escapeLikePattern before being wrapped in %, so a
            // literal % or _ typed by the user matches itself and not any text. The tips title
            // argument is not escaped.
            selectionArgs = arrayOf<String?>(
                "%" + escapeLikePattern(q) + "%", "%" + escapeLikePattern(q) + "%",
                "%" + escapeLikePattern(japaneseString) + "%", "%" + escapeLikePattern(japaneseString) + "%",
                "%" + (holder as Context).resources.getString(R.string.tips_title) + "%")
        } else {
            selection = if (f) {
                "(title LIKE ? ESCAPE '\\' OR subtext LIKE ? ESCAPE '\\') AND path LIKE ?"
            } else {
                "(title LIKE ? ESCAPE '\\' OR subtext LIKE ? ESCAPE '\\') AND path NOT LIKE ?"
            }
            selectionArgs = arrayOf<String?>(
                "%" + escapeLikePattern(q) + "%", "%" + escapeLikePattern(q) + "%",
                "%" + headTitle + "%")
        }
        cur = queryResolver(SearchInfoTable.CONTENT_URI, SearchInfoTable.PROJECTION, selection, selectionArgs, null)
        if (null == cur || 0 >= cur.getCount()) {
            Logger.error(TAG, "getNonFuzzySearchResultList: cursor is null")
            cur?.close()
            return items
        }
        Logger.info(TAG, "getNonFuzzySearchResultList: cursor is not null: " + cur.getCount())
        try {
            cur.moveToFirst()
            while (!cur.isAfterLast()) {
                val item: SearchItem = parseSearchItem2(cur, f)
                if (g6.c_2.a(item.clickId)) {
                    items.add(item)
                }
                cur.moveToNext()
            }
        } finally {
            cur.close()
        }
        return items
    }

    /**
     * Same flow as the non-fuzzy search, but it matches the tag table's tagvalue column and reads
     * its rows with the same parser, so the tag table must have the columns that parseSearchItem2
     * reads.
     */
    fun getSearchTagList(tag: String, f: Boolean): ArrayList<SearchItem> {
        Logger.info(TAG, "getSearchTagList $tag")
        val items: ArrayList<SearchItem> = ArrayList()
        val select: String
        if (f) {
            select = "(tagvalue LIKE ? ESCAPE '\\') AND path LIKE ?"
        } else {
            select = "(tagvalue LIKE ? ESCAPE '\\') AND path NOT LIKE ?"
        }
        val whereArgs = arrayOf<String?>(
            "%" + escapeLikePattern(tag) + "%",
            "%" + (holder as Context).resources.getString(R.string.tips_title) + "%")
        val cursor: Cursor? = queryResolver(SearchTagTable.CONTENT_URI, SearchTagTable.PROJECTION, select, whereArgs, null)
        if (null == cursor || 0 >= cursor.getCount()) {
            Logger.error(TAG, "getSearchTagList: cursor is null")
            cursor?.close()
            return items
        }
        Logger.info(TAG, "getSearchTagList: cursor is not null: " + cursor.getCount())
        try {
            cursor.moveToFirst()
            while (!cursor.isAfterLast()) {
                val item: SearchItem = parseSearchItem2(cursor, f)
                if (g6.c_2.a(item.clickId)) {
                    items.add(item)
                }
                cursor.moveToNext()
            }
        } finally {
            cursor.close()
        }
        return items
    }

    /**
     * Writes every argument into the single frame-info object kept in holder and then asks
     * valueFor for the result. Because that object is reused, concurrent calls would overwrite
     * each other's fields.
     */
    fun resolveValue(
        startFrame: Float,
        endFrame: Float,
        startValue: Any?,
        endValue: Any?,
        linearKeyframeProgress: Float,
        interpolatedKeyframeProgress: Float,
        overallProgress: Float
    ): Any? {
        val frameInfo = holder as q2.b_2
        frameInfo.a = startFrame
        frameInfo.b = endFrame
        frameInfo.c = startValue
        frameInfo.d = endValue
        frameInfo.e = linearKeyframeProgress
        frameInfo.f = interpolatedKeyframeProgress
        frameInfo.g = overallProgress
        return valueFor(frameInfo)
    }

    fun saveSearchQuery(savedSearchQuery: SavedQuery) {
        val values = ContentValues()
        values.put("query", savedSearchQuery.query)
        values.put("timestamp", savedSearchQuery.timestamp)
        try {
            val contentUri = SavedQueryTable.CONTENT_URI
            // The existing row with the same query text is deleted first, so each query string is
            // stored once and carries its latest timestamp.
            deleteFromResolver(contentUri, "query = ?", arrayOf<String?>(savedSearchQuery.query))
            val resolver = source as ContentResolver?
            val uri = resolver?.insert(contentUri, values)
            Logger.info(TAG, "uri : " + uri)
        } catch (e: Exception) {
            Logger.error(TAG, "Cannot update saved Search queries$e")
        }
    }

    /**
     * Loads the widget's two dimension behaviours and its current sizes into the shared
     * measurement object in source, runs the measurer, and copies its outputs back into the
     * widget. Returns the i flag that the measurer may set after it was cleared to false.
     */
    fun measureWidget(strategy: Int, widget: v.e_2, measurer: w.m_2): Boolean {
        val measure = source as w.b_2
        val behaviours = widget.n0
        measure.a = behaviours[0]
        measure.b = behaviours[1]
        measure.c = widget.l()
        (source as w.b_2).d = widget.i()
        val current = source as w.b_2
        current.i = false
        current.j = strategy
        val horizontalMatch = current.a == 3
        val verticalMatch = current.b == 3
        // Behaviour 3 counts as ratio-constrained only when the widget's U ratio is positive. If
        // the resolved behaviour in s for that axis is 4, the request is changed to 1 before the
        // measurer sees it.
        val horizontalRatio = horizontalMatch && widget.U > 0.0f
        val verticalRatio = verticalMatch && widget.U > 0.0f
        val resolved = widget.s
        if (horizontalRatio && resolved[0] == 4) {
            current.a = 1
        }
        if (verticalRatio && resolved[1] == 4) {
            current.b = 1
        }
        measurer.b(widget, current)
        widget.F((source as w.b_2).e)
        widget.C((source as w.b_2).f)
        val output = source as w.b_2
        widget.D = output.h
        widget.Y = output.g
        widget.D = widget.Y > 0
        // j is reset after the call so the strategy written for this widget is not left in the
        // shared object for the next caller.
        output.j = 0
        return output.i
    }

    /**
     * Returns true as soon as any observer's a.o() returns true, and false for an empty list.
     */
    fun hasActiveObservers(): Boolean {
        for (it in source as CopyOnWriteArrayList<i0_2>) {
            if (it.a.o()) return true
        }
        return false
    }

    fun notifyObservers() {
        for (it in source as CopyOnWriteArrayList<i0_2>) {
            it.a.s()
        }
    }

    /**
     * Reads each column by name, so a projection without one of these columns makes getColumnIndex
     * return -1 and the read fail. With f true, the stored path is replaced by the tips-and-manual
     * menu label.
     */
    fun parseSearchItem2(c: Cursor, f: Boolean): SearchItem {
        val item = SearchItem()
        item.title = c.getString(c.getColumnIndex("title"))
        item.subtext = c.getString(c.getColumnIndex("subtext"))
        if (f) {
            item.path = (holder as Context).getString(R.string.card_menu_tips_and_user_manual)
        } else {
            item.path = c.getString(c.getColumnIndex("path"))
        }
        item.icon = c.getString(c.getColumnIndex("icon"))
        item.fragment = c.getString(c.getColumnIndex("fragment"))
        item.depth = c.getString(c.getColumnIndex("depth"))
        item.menuType = c.getInt(c.getColumnIndex("menutype"))
        item.state = c.getInt(c.getColumnIndex("state"))
        item.menuId = c.getInt(c.getColumnIndex("menuid"))
        item.clickId = c.getString(c.getColumnIndex("clickid"))
        item.controlState = c.getInt(c.getColumnIndex("controlstate"))
        c.getString(c.getColumnIndex("ctrl"))
        c.getInt(c.getColumnIndex("valid"))
        Logger.debug(TAG, "parseSearchItem() item: " + item.toString())
        return item
    }

    /**
     * Loops until it returns a response or throws; each pass that catches an error adjusts the
     * retry policy before sending again.
     */
    fun performRequest(request: s2.j_2): r2.j_2 {
        val startTime = SystemClock.elapsedRealtime()
        while (true) {
            Collections.emptyList<Any>()
            var response: s2.f_2? = null
            var content: ByteArray? = null
            try {
                val entry = request.r
                val headers: Map<String, String>
                // A cached entry turns into conditional headers: its etag becomes If-None-Match,
                // and a positive last-modified time becomes If-Modified-Since in RFC 1123 form in
                // GMT. With no entry, no extra headers are sent.
                if (entry == null) {
                    headers = Collections.emptyMap()
                } else {
                    val conditionalHeaders = HashMap<String, String>()
                    val etag = entry.b
                    if (etag != null) {
                        conditionalHeaders["If-None-Match"] = etag
                    }
                    val lastModified = entry.d
                    if (lastModified > 0L) {
                        val format: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                        format.timeZone = TimeZone.getTimeZone("GMT")
                        conditionalHeaders["If-Modified-Since"] = format.format(Date(lastModified))
                    }
                    headers = conditionalHeaders
                }
                val httpResponse = (source as com.bumptech.glide.e_2).y(request, headers)
                response = httpResponse
                val statusCode = httpResponse.a
                val responseHeaders = httpResponse.b()
                // A 304 returns before any body is read, because the server has confirmed that the
                // cached copy is still current.
                if (statusCode == 304) {
                    return com.bumptech.glide.e_2.b0(request, SystemClock.elapsedRealtime() - startTime, responseHeaders)
                }
                val stream: InputStream? = httpResponse.a()
                content = if (stream != null) {
                    com.bumptech.glide.e_2.h0(stream, httpResponse.b, target as s2.a_2)
                } else {
                    ByteArray(0)
                }
                com.bumptech.glide.e_2.q0(SystemClock.elapsedRealtime() - startTime, request, content, statusCode)
                // Non-2xx codes are raised as IOException on purpose, so they reach the same catch
                // block as transport failures and get sorted there.
                if (statusCode < 200 || statusCode > 299) {
                    throw IOException()
                }
                return r2.j_2(statusCode, content, false, SystemClock.elapsedRealtime() - startTime, responseHeaders)
            } catch (e: IOException) {
                val retry: a0_2
                // Errors are sorted as follows. Socket timeouts retry as "socket". A malformed URL
                // or a failure with no response at all is thrown at once. 401 and 403 retry as
                // "auth". Other 4xx codes throw r2.d_2. Any other code with a body throws i_2. A
                // response with no body retries as "network".
                if (e is SocketTimeoutException) {
                    retry = a0_2("socket", i_2())
                } else {
                    val url = request.i
                    if (e is MalformedURLException) {
                        throw RuntimeException("Bad URL $url", e)
                    }
                    if (response == null) {
                        throw k_2(e)
                    }
                    val statusCode = response.a
                    t_2.c("Unexpected response code %d for %s", statusCode, url)
                    if (content != null) {
                        val networkResponse = r2.j_2(statusCode, content, false,
                            SystemClock.elapsedRealtime() - startTime, response.b())
                        if (statusCode != 401 && statusCode != 403) {
                            if (statusCode >= 400 && statusCode <= 499) {
                                throw r2.d_2(networkResponse)
                            }
                            throw i_2(networkResponse)
                        }
                        retry = a0_2("auth", r2.a_2(networkResponse))
                    } else {
                        retry = a0_2("network", i_2())
                    }
                }
                val policy = request.q
                val timeout = policy.a
                try {
                    val error = retry.i as r2.q_2
                    // The timeout doubles on every failure (2500 becomes 5000), and a retry
                    // happens only while the incremented attempt count stays at or below 1.
                    // Otherwise the stored error is thrown after logging a give-up marker.
                    val attempt = ++policy.b
                    policy.a = (timeout * 1.0f).toInt() + timeout
                    if (attempt > 1) {
                        throw error
                    }
                } catch (giveUp: r2.q_2) {
                    request.a(String.format("%s-timeout-giveup [timeout=%s]", retry.h as String, timeout))
                    throw giveUp
                }
                request.a(String.format("%s-retry [timeout=%s]", retry.h as String, timeout))
            }
        }
    }

    /**
     * Returns null instead of throwing when there is no resolver, when the URI is null or when the
     * query throws. Callers check for null together with an empty count.
     */
    fun queryResolver(
        uri: Uri?,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor? {
        val resolver: ContentResolver = source as ContentResolver? ?: return null
        try {
            return if (uri != null) {
                resolver.query(uri, projection, selection, selectionArgs, sortOrder)
            } else {
                null
            }
        } catch (e: Exception) {
            Logger.error(TAG, "Exception query e: " + e.message)
            return null
        }
    }

    /**
     * Drops and recreates the search tables only if a writable database could be opened. It then
     * schedules androidx.activity.b_2 on the single-thread executor, so the start and end log
     * lines bracket only the submission, not the work.
     */
    fun reconstructDatabase() {
        var writableDatabase: SQLiteDatabase?
        try {
            val context = holder as Context
            val dbHelper: SQLiteOpenHelper = synchronized(SearchDatabaseHelper::class.java) {
                if (SearchDatabaseHelper.instance == null) {
                    SearchDatabaseHelper.instance = SearchDatabaseHelper(context)
                }
                SearchDatabaseHelper.instance
            }
            writableDatabase = dbHelper.writableDatabase
        } catch (e: SQLiteException) {
            Logger.critical(TAG, "Cannot open writable database$e")
            writableDatabase = null
        }
        val context = holder as Context
        synchronized(SearchDatabaseHelper::class.java) {
            if (SearchDatabaseHelper.instance == null) {
                SearchDatabaseHelper.instance = SearchDatabaseHelper(context)
            }
        }
        Logger.info("Popcorn_SearchDatabaseHelper", "reconstruct")
        if (writableDatabase != null) {
            SearchDatabaseHelper.dropTables(writableDatabase)
            SearchDatabaseHelper.createTables(writableDatabase)
        } else {
            Logger.warn("Popcorn_SearchDatabaseHelper", "reconstruct db is null")
        }
        Logger.notice(TAG, "recreating_db")
        Logger.notice(TAG, "parseSearchXmlAndInsertToTable start")
        (target as Executor).execute(androidx.activity.b_2(13, this))
        Logger.notice(TAG, "parseSearchXmlAndInsertToTable end")
    }

    /**
     * Saves the container's Z and a0 values and clears them before F and C are applied, then
     * restores them with negatives clamped to zero. A saved -5 comes back as 0 and a saved 120 as
     * 120.
     */
    fun applyMeasure(container: v.f_2, optimizationLevel: Int, width: Int, height: Int) {
        val minWidth = container.Z
        val minHeight = container.a0
        container.Z = 0
        container.a0 = 0
        container.F(width)
        container.C(height)
        if (minWidth < 0) {
            container.Z = 0
        } else {
            container.Z = minWidth
        }
        if (minHeight < 0) {
            container.a0 = 0
        } else {
            container.a0 = minHeight
        }
        val root = target as v.f_2
        root.r0 = optimizationLevel
        root.I()
    }

    /**
     * Rebuilds holder from scratch on every call, so it lists only children that currently have
     * behaviour 3 on at least one axis.
     */
    fun collectMatchConstraintWidgets(container: v.f_2) {
        (holder as ArrayList<Any?>).clear()
        val size = container.o0.size
        for (index in 0 until size) {
            val widget = container.o0.get(index) as v.e_2
            val behaviours = widget.n0
            if (behaviours[0] == 3 || behaviours[1] == 3) {
                (holder as ArrayList<Any?>).add(widget)
            }
        }
        container.q0.a = true
    }

    /**
     * Creates an instance of the class in source through the allocator in holder. Any failure is
     * rethrown as a RuntimeException that names the class.
     */
    override fun g(): Any? {
        try {
            return (holder as g6.b_2).K(source as Class<*>)
        } catch (e: Exception) {
            throw RuntimeException("Unable to create instance of " + (source as Class<*>) + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
        }
    }

    override fun h() {
        (holder as Animator).end()
        if (p0_2.H(2)) {
            Log.v("FragmentManager", "Animator from operation " + (source as g1_2?) + " has been canceled.")
        }
    }

    /**
     * Release path of the pool: a poolable instance's flag is set to true, and the list is cleared
     * unless source's g equals 5; the instance is then handed to the pool in target.
     */
    override fun i(instance: Any): Boolean {
        if (instance is o3.b_2) {
            instance.a().a = true
        }
        when ((source as com.bumptech.glide.manager.e_2).g) {
            5 -> {
            }
            else -> (instance as MutableList<*>).clear()
        }
        return (target as m0.e_2<Any>).i(instance)
    }

    /**
     * Acquire path: tries the pool in target first and creates a new instance through holder's r()
     * only when the pool returns null, then sets the flag back to false.
     */
    override fun l(): Any? {
        var instance: Any? = (target as m0.e_2<Any>).l()
        if (instance == null) {
            instance = (holder as o3.a_2).r()
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + instance!!.javaClass)
            }
        }
        if (instance is o3.b_2) {
            instance.a().a = false
        }
        return instance
    }

    /**
     * A BitmapDrawable has its bitmap wrapped using holder and is passed to the transcoder in
     * source. A g3.c_2 drawable goes unchanged to the transcoder in target. Any other drawable
     * yields null.
     */
    override fun m(resource: g0_2<Any>, options: l_2): g0_2<Any>? {
        val drawable = resource.get() as Drawable?
        if (drawable is BitmapDrawable) {
            return (source as h3.a_2<Any, Any>).m(
                e3.d_2.e(drawable.bitmap, holder as y2.c_2) as g0_2<Any>?,
                options
            )
        }
        if (drawable is g3.c_2) {
            return (target as h3.a_2<Any, Any>).m(resource, options)
        }
        return null
    }

    fun addItemListener(item: CheckboxItem) {
        (target as MutableSet<CheckboxItem>).add(item)
        updateVisibility()
    }

    /**
     * Column names here must match those read by parseSearchItem2, because rows written here are
     * read back by that parser.
     */
    fun bulkInsertItems(items: List<SearchEntry>): Int {
        val valuesArray = arrayOfNulls<ContentValues>(items.size)
        var index = 0
        for (item in items) {
            val values = ContentValues()
            values.put("title", item.title)
            values.put("subtext", item.subtext)
            values.put("path", item.path)
            values.put("depth", item.depth)
            values.put("icon", item.icon)
            values.put("fragment", item.fragment)
            values.put("valid", item.valid)
            values.put("menutype", item.menuType)
            values.put("menuid", item.menuId)
            values.put("state", item.state)
            values.put("clickid", item.clickId)
            values.put("controlstate", item.controlState)
            values.put("ctrl", item.ctrl)
            valuesArray[index++] = values
        }
        return (source as ContentResolver).bulkInsert(SearchInfoTable.CONTENT_URI, valuesArray as Array<out ContentValues>)
    }

    /**
     * The first pass counts all entries across all tags so the array can be sized exactly. For
     * example, tags mapped to two entries and one entry give three rows, each tagged with its key.
     */
    fun bulkInsertTagItems(tempMap: HashMap<String, List<SearchEntry>>): Int {
        var index = 0
        var size = 0
        for (tagName in tempMap.keys) {
            for (i in 0 until tempMap.get(tagName)!!.size) {
                size++
            }
        }
        Logger.debug(TAG, "bulkInsertTagItems : size : $size")
        val valuesArray = arrayOfNulls<ContentValues>(size)
        for (tagName in tempMap.keys) {
            for (item in tempMap.get(tagName)!!) {
                Logger.debug(TAG, "bulkInsertTagItems : tagName : $tagName")
                val values = ContentValues()
                values.put("tagvalue", tagName)
                values.put("title", item.title)
                values.put("subtext", item.subtext)
                values.put("path", item.path)
                values.put("depth", item.depth)
                values.put("icon", item.icon)
                values.put("fragment", item.fragment)
                values.put("valid", item.valid)
                values.put("menutype", item.menuType)
                values.put("menuid", item.menuId)
                values.put("state", item.state)
                values.put("clickid", item.clickId)
                values.put("controlstate", item.controlState)
                values.put("ctrl", item.ctrl)
                valuesArray[index++] = values
            }
        }
        return (source as ContentResolver).bulkInsert(SearchTagTable.CONTENT_URI, valuesArray as Array<out ContentValues>)
    }

    /**
     * Mode 14 decodes from the ByteBuffer in holder and mode 15 from the rewinder's stream; any
     * other mode decodes from the file descriptor returned by the rewinder in target.
     */
    fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        when (mode) {
            14 -> {
                val buffer = n3.b_2.c(holder as ByteBuffer)
                return BitmapFactory.decodeStream(n3.a_2(buffer), null, options)
            }
            15 -> {
                val stream = (holder as com.bumptech.glide.load.data.m_2).b as w_2
                // The stream is reset before decoding, so decoding does not continue from where a
                // previous header read stopped.
                stream.reset()
                return BitmapFactory.decodeStream(stream, null, options)
            }
            else -> return BitmapFactory.decodeFileDescriptor(
                (target as com.bumptech.glide.load.data.m_2).c().fileDescriptor, null, options)
        }
    }

    /**
     * Returns -1 when there is no resolver or when the delete throws, so callers can tell a
     * failure apart from a delete that matched zero rows.
     */
    fun deleteFromResolver(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int {
        var count = -1
        val resolver: ContentResolver? = source as ContentResolver?
        if (null != resolver) {
            try {
                count = resolver.delete(uri, selection, selectionArgs)
            } catch (e: Exception) {
                Logger.error(TAG, "Exception e: " + e.message)
            }
        }
        return count
    }

    override fun run() {
        when (mode) {
            23 -> {
                if (z7.c_2.a(target as z7.c_2)) {
                    // Initial settings are applied and saved only when the appVersionForInit
                    // preference is missing, so this happens once per installation state.
                    if (!PreferenceUtil.hasPreference((target as z7.c_2).c, "appVersionForInit")) {
                        PreferenceUtil.applyInitialSettings((target as z7.c_2).c, holder as y7.b_2)
                        PreferenceUtil.saveInitialSettings((target as z7.c_2).c, holder as y7.b_2)
                    }
                    val application = source as Application
                    val config = holder as y7.b_2
                    Trace.beginSection("RegisterLogSender sendLog")
                    val sender = a_2(application, config)
                    // Each stored agreement maps a key to a Long timestamp, and a task is
                    // dispatched for each pair before any new agreement is sent.
                    for (entry in application.getSharedPreferences(PreferenceUtil.getPreferenceName("SATerms"), 0).all.entries) {
                        val key = entry.key as String
                        val timestamp = entry.value as Long
                        com.bumptech.glide.e_2.c("Send previous agreement, timestamp : $timestamp")
                        TaskDispatcher.getInstance().dispatch(
                            k8.b_2((sender.h as y7.b_2).a, key, timestamp, k8.a_2(sender, key, timestamp)))
                    }
                    val action = sender.j as k8.c_2
                    // For any action other than SEND_PREVIOUS_REGISTRATION_INFO, a broadcast with
                    // the tid and agree=false is sent when the agent level is at least 2; the
                    // current agreement is then dispatched with the current time.
                    if (action != k8.c_2.SEND_PREVIOUS_REGISTRATION_INFO) {
                        if (Logger.agentLevel >= 2) {
                            com.bumptech.glide.e_2.c(String.format("Send broadcast for %s, tid : %s", action.g,
                                (sender.h as y7.b_2).a))
                            val intent = Intent()
                            intent.setPackage("com.sec.android.diagmonagent")
                            intent.action = (sender.j as k8.c_2).g
                            intent.putExtra("tid", (sender.h as y7.b_2).a)
                            intent.putExtra("agree", false)
                            if (sender.j as k8.c_2 == k8.c_2.DELETE_SENSITIVE_APP_DATA) {
                                val eventTypes = ArrayList<Int>()
                                eventTypes.add(10)
                                eventTypes.add(11)
                                intent.putIntegerArrayListExtra("event_type", eventTypes)
                            }
                            application.sendBroadcast(intent)
                            if (Logger.agentLevel == 2) {
                                (f8.a_2.q(2, application, sender.h as y7.b_2) as h8.a_2).g = true
                            }
                        }
                        val currentTimeMillis = System.currentTimeMillis()
                        com.bumptech.glide.e_2.c("Send agreement, timestamp : $currentTimeMillis")
                        val agreementKey = sender.i as String
                        TaskDispatcher.getInstance().dispatch(
                            k8.b_2((sender.h as y7.b_2).a, agreementKey, currentTimeMillis,
                                k8.a_2(sender, agreementKey, currentTimeMillis)))
                    }
                    // Closes the trace section opened before the loop; begin and end must stay
                    // paired on the same thread.
                    Trace.endSection()
                }
            }
            else -> {
                // Mode 24: sends the log's formatted body, timestamp and type under the tid from
                // the config. Any exception is logged and not rethrown.
                try {
                    val logSender = source as r8.c_2
                    val tid = (target as y7.b_2).a
                    val log = holder as f8.b_2
                    val body = a8.d_2.d(log.d)
                    val timestamp = log.b
                    val logType = log.c
                    (logSender as r8.a_2).h2(tid, body, timestamp, logType)
                } catch (e: Exception) {
                    com.bumptech.glide.e_2.s0("failed to send log" + e.message)
                }
            }
        }
    }

    fun get(modelClass: Class<*>): androidx.lifecycle.p0_2 {
        // Local and anonymous classes have no canonical name, so they are rejected; other classes
        // are stored under the default key prefix plus that name.
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName")
    }

    override fun toString(): String {
        return when (mode) {
            3 -> {
                // When holder is set, the output lists the first nine entries of its n array
                // inside brackets, followed by the holder itself.
                val variable = holder as t.i_2?
                var s = "[ "
                if (variable != null) {
                    for (index in 0 until 9) {
                        s = StringBuilder(s).append((holder as t.i_2).n[index]).append(" ").toString()
                    }
                }
                StringBuilder(s).append("] ").append(holder as t.i_2?).toString()
            }
            else -> super.toString()
        }
    }

    fun get(modelClass: Class<*>, key: String): androidx.lifecycle.p0_2 {
        val viewModel = (holder as t0_2).a.get(key) as androidx.lifecycle.p0_2?
        if (modelClass.isInstance(viewModel)) {
            val factory = source as r0_2
            val requeryFactory: s0_2? = if (factory is s0_2) factory else null
            if (requeryFactory != null) {
                val savedStateFactory = requeryFactory as n0_2
                val lifecycle = savedStateFactory.j
                if (lifecycle != null) {
                    androidx.lifecycle.k_2.b(viewModel, savedStateFactory.k, lifecycle)
                }
            }
            return viewModel as androidx.lifecycle.p0_2
        }
        val extras = g1.e_2(target as g1.b_2)
        extras.a.put(u5.a_2.h, key)
        // The extras-based b is tried first; factories that lack it raise AbstractMethodError and
        // fall back to the one-argument a.
        val created: androidx.lifecycle.p0_2 = try {
            (source as r0_2).b(modelClass, extras)
        } catch (e: AbstractMethodError) {
            (source as r0_2).a(modelClass)
        }
        // Storing under the same key replaces any earlier ViewModel, and b() is called on the
        // replaced one.
        val previous = (holder as t0_2).a.put(key, created) as androidx.lifecycle.p0_2?
        previous?.b()
        return created
    }

    fun getAllSearchSuggestionItems(): ArrayList<Suggestion> {
        Logger.debug(TAG, "getAllSearchSuggestionItems")
        // rowId DESC returns the most recent suggestions first; moveToNext from the start position
        // visits every row.
        val cursor: Cursor? = queryResolver(SuggestionTable.CONTENT_URI, SuggestionTable.PROJECTION, null, null, "rowId DESC")
        val items: ArrayList<Suggestion> = ArrayList()
        if (null == cursor) {
            return items
        }
        if (0 < cursor.getCount()) {
            Logger.info(TAG, "Cursor is not null: " + cursor.getCount())
            try {
                while (cursor.moveToNext()) {
                    val item = Suggestion(cursor.getString(cursor.getColumnIndex("tagname")))
                    items.add(item)
                }
            } finally {
                cursor.close()
            }
        } else {
            cursor.close()
        }
        return items
    }

    @Throws(IOException::class)
    fun getImageType(): ImageHeaderParser.ImageType {
        when (mode) {
            14 -> return c8.a_2.F(source as List<v2.e_2>, n3.b_2.c(holder as ByteBuffer))
            15 -> {
                val parsers = target as List<v2.e_2>
                val stream = (holder as com.bumptech.glide.load.data.m_2).b as w_2
                stream.reset()
                return c8.a_2.G(source as y2.g_2, stream, parsers)
            }
            else -> {
                // Tries each parser in order on a fresh stream over the file descriptor and
                // returns the first type that is not UNKNOWN. An empty list or all-UNKNOWN results
                // give UNKNOWN.
                val parsers = source as List<v2.e_2>
                val rewinder = target as com.bumptech.glide.load.data.m_2
                val pool = holder as y2.g_2
                val size = parsers.size
                var index = 0
                while (true) {
                    if (index >= size) {
                        return ImageHeaderParser.ImageType.UNKNOWN
                    }
                    val parser = parsers[index] as v2.e_2
                    var stream: w_2? = null
                    val type: ImageHeaderParser.ImageType = try {
                        stream = w_2(FileInputStream(rewinder.c().fileDescriptor), pool)
                        parser.d(stream)
                    } catch (e: Throwable) {
                        stream?.q()
                        rewinder.c()
                        throw e
                    }
                    stream!!.q()
                    rewinder.c()
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type
                    }
                    index++
                }
            }
        }
    }

    fun getIndexedWordList(): ArrayList<String?> {
        Logger.debug(TAG, "getIndexedWordList")
        val items = ArrayList<String?>()
        val cursor: Cursor? = queryResolver(IndexedWordTable.CONTENT_URI, IndexedWordTable.PROJECTION, null, null, null)
        if (null != cursor && 0 < cursor.getCount()) {
            Logger.info(TAG, "Cursor is not null: " + cursor.getCount())
            try {
                cursor.moveToFirst()
                while (!cursor.isAfterLast()) {
                    // A null column value is added as null, so callers must handle null entries in
                    // the list.
                    val word: String? = cursor.getString(cursor.getColumnIndex("wordvalue"))
                    Logger.debug(TAG, String.format("Word %s", word))
                    items.add(word)
                    cursor.moveToNext()
                }
            } finally {
                cursor.close()
            }
        } else {
            cursor?.close()
        }
        return items
    }

    fun getLastKnownLocation(provider: String): Location? {
        // Returns null when there is no manager, when the provider is disabled, or when the lookup
        // throws, for example the SecurityException raised when the location permission is
        // missing.
        val manager = source as LocationManager? ?: return null
        try {
            if (manager.isProviderEnabled(provider)) {
                return (source as LocationManager).getLastKnownLocation(provider)
            }
        } catch (e: Exception) {
            Log.d("TwilightManager", "Failed to get last known location", e)
        }
        return null
    }

    /**
     * The base version ignores the frame data and returns the constant kept in target; subclasses
     * can override it to interpolate.
     */
    open fun valueFor(frameInfo: q2.b_2): Any? {
        return target
    }

    fun updateVisibility() {
        // The view is shown only when more than one item is registered: one item hides it, two
        // show it.
        if ((target as Set<*>).size > 1) {
            (holder as View).setVisibility(View.VISIBLE)
        } else {
            (holder as View).setVisibility(View.GONE)
        }
    }

    /**
     * With an executor in target the call is wrapped in za.l_2; without one the original call is
     * returned unchanged.
     */
    override fun a(call: za.y_2<Any>): Any {
        val executor = target as Executor?
        return if (executor != null) za.l_2(executor, call) else call
    }

    override fun b() {
    }

    override fun c(): Type {
        return holder as Type
    }

    override fun d(): Int {
        return 0
    }

    override fun e(): Uri? {
        return target as Uri?
    }

    override fun f(): ClipDescription? {
        return source as ClipDescription?
    }

    override fun j(): Any? {
        return null
    }

    override fun k(): Uri? {
        return holder as Uri?
    }

    companion object {
        private const val TAG = "Popcorn_SearchProviderOperationHelper"

        @JvmField
        var alternateInstance: SearchProviderHelper? = null

        /**
         * Search Provider Instance
         */
        @JvmStatic
        @get:Synchronized
        @set:Synchronized
        var instance: SearchProviderHelper? = null
            get() {
                // The synchronized getter ensures only one default instance, in mode 0 with the
                // executor, context and resolver, is created even when threads race on first
                // access.
                if (field == null) {
                    field = SearchProviderHelper(0)
                }
                return field
            }

        @JvmStatic
        fun escapeLikePattern(query: String): String {
            // Puts a backslash before each backslash, % and _, so "50%_off" becomes "50\%\_off".
            // Other characters pass through unchanged.
            val escapeSetForLikePattern = arrayOf("\\", "%", "_")
            // Backslash is escaped first because that order keeps the backslashes added for % and
            // _ from being doubled again.
            var sb: String = query
            for (escapeSet in escapeSetForLikePattern) {
                if (sb.contains(escapeSet)) {
                    sb = sb.replace(escapeSet, "\\" + escapeSet)
                }
            }
            return sb
        }
    }
}
