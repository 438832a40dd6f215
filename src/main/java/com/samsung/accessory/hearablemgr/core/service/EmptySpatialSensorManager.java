package com.samsung.accessory.hearablemgr.core.service;

import android.content.Context;
import android.util.Log;

import com.samsung.accessory.hearablemgr.module.home.ArgumentChecks;
import http.CacheControlDirectives;
import http.CipherSuiteInfo;
import http.HeaderSet;
import app.task.Task;
import text.Strings;
import threading.ManagerThreadFactory;
import util.ParseUtils;

import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EmptySpatialSensorManager implements ServiceMarker {

    // Selects which of the shared behaviours this instance provides.
    public int kind;

    public EmptySpatialSensorManager(int kind) {
        this.kind = kind;
    }

    /**
     * The dummy argument is ignored. Kinds 2, 3 and 18 to 29 are kept as given, and any other
     * value becomes 1, so passing 5 or 0 gives kind 1.
     */
    public EmptySpatialSensorManager(int kind, int dummy) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.kind = 2;
                break;
            case 3:
                this.kind = 3;
                break;
            case 18:
                this.kind = 18;
                break;
            case 19:
                this.kind = 19;
                break;
            case 20:
                this.kind = 20;
                break;
            case 21:
                this.kind = 21;
                break;
            case 22:
                this.kind = 22;
                break;
            case 23:
                this.kind = 23;
                break;
            case 24:
                this.kind = 24;
                break;
            case 25:
                this.kind = 25;
                break;
            case 26:
                this.kind = 26;
                break;
            case 27:
                this.kind = 27;
                break;
            case 28:
                this.kind = 28;
                break;
            case 29:
                this.kind = 29;
                break;
            default:
                this.kind = 1;
        }
    }

    /**
     * Kind 6 is the singleton's kind. Each call assigns a new single-thread executor to the static
     * field, so every no-arg construction replaces the executor that all instances share.
     */
    public EmptySpatialSensorManager() {
        kind = 6;
        executor = Executors.newSingleThreadExecutor(new ManagerThreadFactory(this));
    }

    public EmptySpatialSensorManager(Object unused) {
        kind = 0;
    }

    /**
     * Set lazily by getInstance, and the no-arg constructor it calls also creates the executor.
     */
    public static EmptySpatialSensorManager instance;

    public static ExecutorService executor;

    @Override
    public final String toString() {
        // Only kinds 7, 8 and 12 have readable names. Every other kind falls back to Object's
        // default class-and-hash form.
        switch (kind) {
            case 7:
                return "EmptyAction";
            case 8:
                return "EmptyConsumer";
            case 12:
                return "IdentityFunction";
        }
        return super.toString();
    }

    /**
     * Always builds a fresh suite and overwrites any entry already registered under javaName in
     * the shared map, unlike getCipherSuite, which reuses an existing one.
     */
    public static final CipherSuiteInfo createCipherSuite(EmptySpatialSensorManager manager, String javaName) {
        CipherSuiteInfo suite = new CipherSuiteInfo(javaName);
        CipherSuiteInfo.BY_JAVA_NAME.put(javaName, suite);
        return suite;
    }

    /**
     * Synchronized on this instance while reading and writing the shared static map. On a miss it
     * tries the other prefix, so "TLS_X" is looked up again as "SSL_X" and the reverse. A suite
     * found under the twin name is stored under the requested name too, so both names then map to
     * the same object. Later calls with either name return the cached suite.
     */
    public final synchronized CipherSuiteInfo getCipherSuite(String javaName) {
        ArgumentChecks.checkParameterNotNull(javaName, "javaName");
        LinkedHashMap instances = CipherSuiteInfo.BY_JAVA_NAME;
        CipherSuiteInfo suite = (CipherSuiteInfo) instances.get(javaName);
        if (suite == null) {
            String alternateName = null;
            // The same suite may be registered under its TLS_ or SSL_ prefixed name.
            if (Strings.startsWith(javaName, "TLS_")) {
                // Drops the four-character "TLS_" prefix, keeping only the part after it.
                String suffix = javaName.substring(4);
                ArgumentChecks.checkValueNotNull(suffix, "this as java.lang.String).substring(startIndex)");
                alternateName = "SSL_".concat(suffix);
            } else {
                String candidate = javaName;
                if (Strings.startsWith(javaName, "SSL_")) {
                    candidate = javaName.substring(4);
                    ArgumentChecks.checkValueNotNull(candidate, "this as java.lang.String).substring(startIndex)");
                    candidate = "TLS_".concat(candidate);
                }
                // A name with neither prefix makes the alternate name equal to javaName, so the
                // second lookup misses again and a new suite is created.
                alternateName = candidate;
            }
            suite = (CipherSuiteInfo) instances.get(alternateName);
            if (suite == null) {
                suite = new CipherSuiteInfo(javaName);
            }
            // Caching under the requested name guarantees that repeated calls return the identical
            // instance.
            instances.put(javaName, suite);
        }
        return suite;
    }

    /**
     * Valid indices run from 0 to size - 1. A size of zero or less therefore rejects every index.
     */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    public static EmptySpatialSensorManager getInstance() {
        if (instance == null) {
            instance = new EmptySpatialSensorManager();
        }

        return instance;
    }

    /**
     * Always reports no support after logging a warning, whatever the context.
     */
    public final boolean isSupported2(Context context) {
        Log.w("Popcorn_SpatialSensorManagerImplEmpty", "isSupported() : not support : " + false);
        return false;
    }

    /**
     * Parses the Cache-Control and Pragma headers into cache directives.
     * The raw header value is only kept when a single Cache-Control header and no Pragma header is present.
     */
    public static CacheControlDirectives parseCacheControl(HeaderSet headers) {
        ArgumentChecks.checkParameterNotNull(headers, "headers");
        // Names and values are stored alternately in one array, so six entries hold three headers.
        int size = headers.namesAndValues.length / 2;
        boolean noCache = false;
        boolean noStore = false;
        boolean isPrivate = false;
        boolean isPublic = false;
        boolean mustRevalidate = false;
        boolean onlyIfCached = false;
        boolean noTransform = false;
        boolean immutable = false;
        boolean canUseHeaderValue = true;
        String headerValue = null;
        // -1 marks a duration directive that is absent or whose parameter was not given.
        int maxAgeSeconds = -1;
        int sMaxAgeSeconds = -1;
        int maxStaleSeconds = -1;
        int minFreshSeconds = -1;

        for (int index = 0; index < size; index++) {
            String name = headers.nameAt(index);
            String value = headers.valueAt(index);
            if (Strings.equalsIgnoreCase(name, "Cache-Control")) {
                if (headerValue == null) {
                    headerValue = value;
                } else {
                    canUseHeaderValue = false;
                }
            } else {
                if (!Strings.equalsIgnoreCase(name, "Pragma")) {
                    continue;
                }
                canUseHeaderValue = false;
            }

            // Each pass reads one directive and its optional parameter, then leaves pos just past
            // the separator. For "no-cache, max-age=60" the first pass yields "no-cache" with no
            // parameter and pos 9, and the second yields "max-age" with parameter "60".
            int pos = 0;
            while (pos < value.length()) {
                int length = value.length();
                int tokenEnd = pos;
                // The directive name ends at the first '=', ',' or ';', or at the end of the
                // value.
                while (true) {
                    if (tokenEnd >= length) {
                        tokenEnd = value.length();
                        break;
                    }
                    if (Strings.indexOf("=,;", value.charAt(tokenEnd), 0, false, 2) >= 0) {
                        break;
                    }
                    tokenEnd++;
                }

                String rawDirective = value.substring(pos, tokenEnd);
                ArgumentChecks.checkValueNotNull(rawDirective, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String directive = Strings.trim(rawDirective).toString();
                String parameter;
                // Stopping on '=' means a parameter follows. Stopping on ',' or ';' or at the end
                // means there is none.
                if (tokenEnd != value.length() && value.charAt(tokenEnd) != ',' && value.charAt(tokenEnd) != ';') {
                    tokenEnd++;
                    byte[] emptyBytes = ParseUtils.EMPTY_BYTES;
                    int valueLength = value.length();
                    // Skip spaces and tabs before the parameter.
                    while (true) {
                        if (tokenEnd >= valueLength) {
                            tokenEnd = value.length();
                            break;
                        }
                        char current = value.charAt(tokenEnd);
                        if (current != ' ' && current != '\t') {
                            break;
                        }
                        tokenEnd++;
                    }

                    // A quoted parameter runs to the next quote, or to the end if it is never
                    // closed, and it is not trimmed. pos then lands on the character after the
                    // closing quote. For example, in "max-age=\"60\", public" that character is
                    // the ',', which the next pass reads as an empty directive and skips.
                    if (tokenEnd < value.length() && value.charAt(tokenEnd) == '"') {
                        tokenEnd++;
                        int closingQuote = Strings.indexOf(value, '"', tokenEnd, false, 4);
                        if (closingQuote == -1) {
                            closingQuote = value.length();
                        }
                        parameter = value.substring(tokenEnd, closingQuote);
                        ArgumentChecks.checkValueNotNull(parameter, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        pos = closingQuote + 1;
                    } else {
                        // An unquoted parameter runs to the next ',' or ';' and is trimmed.
                        int parameterLength = value.length();
                        pos = tokenEnd;
                        while (true) {
                            if (pos >= parameterLength) {
                                pos = value.length();
                                break;
                            }
                            if (Strings.indexOf(",;", value.charAt(pos), 0, false, 2) >= 0) {
                                break;
                            }
                            pos++;
                        }
                        String rawParameter = value.substring(tokenEnd, pos);
                        ArgumentChecks.checkValueNotNull(rawParameter, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        parameter = Strings.trim(rawParameter).toString();
                    }
                } else {
                    // Skips the separator, or moves past the end, so the outer loop finishes.
                    tokenEnd++;
                    pos = tokenEnd;
                    parameter = null;
                }

                if (Strings.equalsIgnoreCase("no-cache", directive)) {
                    noCache = true;
                } else if (Strings.equalsIgnoreCase("no-store", directive)) {
                    noStore = true;
                } else if (Strings.equalsIgnoreCase("max-age", directive)) {
                    // The parameter may be null here, and it is handed to ParseUtils.parseSeconds
                    // with -1 as the first argument.
                    maxAgeSeconds = ParseUtils.parseSeconds(-1, parameter);
                } else if (Strings.equalsIgnoreCase("s-maxage", directive)) {
                    sMaxAgeSeconds = ParseUtils.parseSeconds(-1, parameter);
                } else if (Strings.equalsIgnoreCase("private", directive)) {
                    isPrivate = true;
                } else if (Strings.equalsIgnoreCase("public", directive)) {
                    isPublic = true;
                } else if (Strings.equalsIgnoreCase("must-revalidate", directive)) {
                    mustRevalidate = true;
                } else if (Strings.equalsIgnoreCase("max-stale", directive)) {
                    // Unlike the other durations, max-stale passes Integer.MAX_VALUE rather than
                    // -1 as the first argument of parseSeconds.
                    maxStaleSeconds = ParseUtils.parseSeconds(Integer.MAX_VALUE, parameter);
                } else if (Strings.equalsIgnoreCase("min-fresh", directive)) {
                    minFreshSeconds = ParseUtils.parseSeconds(-1, parameter);
                } else if (Strings.equalsIgnoreCase("only-if-cached", directive)) {
                    onlyIfCached = true;
                } else if (Strings.equalsIgnoreCase("no-transform", directive)) {
                    noTransform = true;
                } else if (Strings.equalsIgnoreCase("immutable", directive)) {
                    immutable = true;
                }
            }
        }

        String keptHeaderValue = canUseHeaderValue ? headerValue : null;

        return new CacheControlDirectives(noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate, maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable, keptHeaderValue);
    }

    /**
     * Kind 12 echoes the key back unchanged. Every other kind reads the JVM system property, which
     * may be null.
     */
    public final Object getProperty(String key) {
        switch (kind) {
            case 12:
                return key;
            default:
                return System.getProperty(key);
        }
    }

    /**
     * The task is wrapped together with this instance and the constant 18, then queued on the
     * shared static executor, so submitted tasks run one at a time in submission order.
     */
    public final void submit(Task task) {
        executor.submit(new androidx.appcompat.widget.k_2(this, 18, task));
    }
}
