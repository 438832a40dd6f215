/*
 * Gathers unrelated callbacks behind several interfaces, so one object can act as view-model
 * factory, DNS resolver, card inset calculator, JSON number parser and pass-through transformer.
 * The methods keep no instance state and work only on their arguments and static helpers, so the
 * three public instances behave alike. Reflection and DNS failures are turned into thrown
 * exceptions rather than returned values.
 */
package app.di;

import androidx.appcompat.widget.a0_2;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.d_2;
import com.samsung.accessory.hearablemgr.module.home.ArgumentChecks;

import collections.ArrayCollection;
import collections.EmptyList;

import context.Key;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import json.JsonReadException;
import json.JsonReader;

import parser.JsonUtils;
import parser.ValueParser;

import shadow.RoundedCornerDrawable;
import shadow.ShadowMetrics;

import support.Component;

import transform.TransformTarget;
import transform.Transformer;

/**
 * Shared instances implementing several small callbacks: view-model creation,
 * host lookup, card padding and value parsing.
 */
public class AppFactory implements Transformer, ViewModelProvider.Factory, Key, ValueParser, Component {
    /**
     * Three separate instances with no per-instance state; any of them can be handed out where one
     * of the implemented interfaces is expected.
     */
    public static final AppFactory DEFAULT = new AppFactory();
    public static final AppFactory ALTERNATE = new AppFactory();
    public static final AppFactory FALLBACK = new AppFactory();
    
    /**
     * These start as null; being public and non-final, any caller may set them.
     */
    public static AppFactory primary;
    public static AppFactory secondary;

    @Override
    public ViewModel create(Class modelClass) {
        // Reflective creation needs an accessible no-argument constructor; either reflection
        // failure is rethrown as a RuntimeException naming the class.
        try {
            Object comp = modelClass.newInstance();
            ArgumentChecks.checkExpressionNotNull(comp, "{\n                modelC\u2026wInstance()\n            }");
            // The cast throws ClassCastException if modelClass is not a ViewModel subclass.
            return (ViewModel) comp;
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (IllegalAccessException e2) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e2);
        }
    }

    public List lookupHostAddresses(String hostname) throws UnknownHostException {
        ArgumentChecks.checkParameterNotNull(hostname, "hostname");
        try {
            InetAddress[] allByName = InetAddress.getAllByName(hostname);
            ArgumentChecks.checkExpressionNotNull(allByName, "getAllByName(hostname)");
            int length = allByName.length;
            // The result depends on the address count: 0 gives the shared EmptyList, 1 goes
            // through d_2.P, and 2 or more are copied into a new ArrayList.
            return length != 0 ? length != 1 ? new ArrayList(new ArrayCollection(allByName, false)) : d_2.P(allByName[0]) : EmptyList.INSTANCE;
        } catch (NullPointerException e) {
            // A NullPointerException during the lookup is reported as UnknownHostException, with
            // the original kept as its cause.
            UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(hostname));
            unknownHostException.initCause(e);
            throw sneakyThrow(unknownHostException);
        }
    }

    public void applyCardPadding(a0_2 cardDelegate, float padding) {
        RoundedCornerDrawable drawable = (RoundedCornerDrawable) cardDelegate.h;
        boolean useCompatPadding = ((CardView) cardDelegate.i).getUseCompatPadding();
        boolean preventCornerOverlap = ((CardView) cardDelegate.i).getPreventCornerOverlap();
        // The drawable is changed only when the padding or either flag differs; it then recomputes
        // its bounds and requests a redraw.
        if (padding != drawable.padding || drawable.insetForPadding != useCompatPadding || drawable.insetForRadius != preventCornerOverlap) {
            drawable.padding = padding;
            drawable.insetForPadding = useCompatPadding;
            drawable.insetForRadius = preventCornerOverlap;
            drawable.updateBounds(null);
            drawable.invalidateSelf();
        }
        // Without compatibility padding the card gets zero insets on every side.
        if (!((CardView) cardDelegate.i).getUseCompatPadding()) {
            cardDelegate.E(0, 0, 0, 0);
            return;
        }
        RoundedCornerDrawable currentDrawable = (RoundedCornerDrawable) cardDelegate.h;
        float horizontalPadding = currentDrawable.padding;
        float radius = currentDrawable.radius;
        if (!((CardView) cardDelegate.i).getPreventCornerOverlap()) {
            int shadowLevel = ShadowMetrics.shadowLevel;
        } else {
            // When corner overlap is prevented, the horizontal inset gains (1 - cornerFactor)
            // times the radius on top of the padding.
            horizontalPadding = (float) ((1.0 - ShadowMetrics.cornerFactor) * radius + horizontalPadding);
        }
        // Rounding up keeps fractional insets from being cut short; for example 6.2 becomes 7.
        int horizontal = (int) Math.ceil((double) horizontalPadding);
        // The vertical inset comes from ShadowMetrics using the same padding, radius and overlap
        // flag, and is rounded up the same way.
        int vertical = (int) Math.ceil((double) ShadowMetrics.verticalPadding(currentDrawable.padding, currentDrawable.radius, ((CardView) cardDelegate.i).getPreventCornerOverlap()));
        // E receives horizontal, vertical, horizontal, vertical in that order.
        cardDelegate.E(horizontal, vertical, horizontal, vertical);
    }

    @Override
    public Object parse(JsonReader reader, float scale) throws JsonReadException {
        // Scales the float that was read and rounds it to the nearest int, boxed as Integer; for
        // example 2.4 at scale 2 gives 4.8, which becomes 5.
        return Math.round(JsonUtils.readFloat(reader) * scale);
    }

    @Override
    public Object transform(Object value) {
        // Identity transform: the value is only cast, so an argument that is not a TransformTarget
        // fails with ClassCastException.
        TransformTarget target = (TransformTarget) value;
        return target;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the throwable escapes unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
