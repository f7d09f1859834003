/*
 * Groups unrelated static helpers that callers use independently: preference writes, system bar
 * coloring, coroutine-context lookups and cancellation, and resource loading from typed attributes
 * with fallback. It also holds a factory that maps each FilterItem ordinal to a configured filter,
 * and lenient %s string formatting. None needs another to be called first, apart from
 * closeSuppressed relying on rethrow. The static sState field is neither read nor written by any
 * method here. The formatters keep a failing toString from aborting the result, and
 * closeSuppressed keeps a close failure from replacing an exception already in flight.
 */
package app.support;

import widget.StyledAttributes;

import coroutine.ContextElement;
import coroutine.ContextKey;
import coroutine.ContextMap;
import coroutine.EmptyContextMap;

import shared.SharedState;

import util.ContextKeys;
import util.ExceptionHandler;
import util.FallbackExceptionHandler;
import util.JobCancelledException;
import util.JobHandle;
import util.JobState;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import lang.BillingCache;
import lang.StringConcat;

import compat.ColorHelper;

import filters.FilterItem;

import filter.BasicFilter;
import filter.GlUniforms;

import filter.ShaderPresetFilter;
import filter.TexelOffsetFilter;

import standalone.StandaloneFilter;

import numbered.NumberedFilter;
import numbered.SimpleFilter;

import modes.ModeFilter;

import options.OptionFilter;

import kinds.KindFilter;
import kinds.ShaderFileFilter;

import styles.StyleFilter;

import errors.ThrowableUtils;

import text.Builders;

import java.io.Closeable;
import java.util.concurrent.CancellationException;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class CommonUtils {
    public static SharedState sState;

    /**
     * The cast to T is erased, so any Throwable, checked or not, leaves without a throws clause.
     * The RuntimeException return type lets callers write throw rethrow(x), so the compiler sees
     * that path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    public abstract boolean isAvailable();

    /**
     * Writes str2 under key str in the default preferences. apply() updates memory at once and
     * persists to disk asynchronously, so no write error reaches the caller.
     */
    public static void saveStringPref(Context context, String str, String str2) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(str, str2).apply();
    }

    /**
     * True at 1.3 and above: a scale of 1.3 returns true and 1.15 returns false.
     */
    public static boolean isLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /**
     * Paints the status and navigation bars with the same resolved color. From API 23 it also ORs
     * in the light-bar flags, keeping any visibility flags already on the view, so bar icons draw
     * dark over that color.
     */
    public static void applyBarColors(View view, Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().setStatusBarColor(ColorHelper.getColor(activity, colorRes));
            activity.getWindow().setNavigationBarColor(ColorHelper.getColor(activity, colorRes));
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            return;
        }
        // Before API 23 only the two colors are set, with no light-bar flags.
        activity.getWindow().setNavigationBarColor(ColorHelper.getColor(activity, colorRes));
        activity.getWindow().setStatusBarColor(ColorHelper.getColor(activity, colorRes));
    }

    /**
     * Cancels the job stored under ContextKeys.JOB; a context with no job is left alone. A null
     * cause is replaced with a JobCancelledException built from the job's own cancellation
     * message, so cancel receives a non-null exception.
     */
    public static final void cancelCoroutineJob(ContextMap coroutineContext, CancellationException cancellationException) {
        JobHandle job = (JobHandle) coroutineContext.get(ContextKeys.JOB);
        if (job != null) {
            JobState jobState = (JobState) job;
            if (cancellationException == null) {
                cancellationException = new JobCancelledException(jobState.cancellationMessage(), null, jobState);
            }
            jobState.cancel(cancellationException);
        }
    }

    /**
     * Only the upper bound is checked, and toIndex may equal size: toIndex 5 with size 5 passes,
     * while 6 throws.
     */
    public static final void checkIndexRange(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    /**
     * In signed form the UTF-8 continuation pattern 10xxxxxx (0x80 to 0xBF) is -128 to -65, so one
     * comparison tests it. 0x80 (-128) gives true, 0xC0 (-64) gives false, and any ASCII byte is
     * non-negative and gives false.
     */
    public static boolean isContinuationByte(byte value) {
        return value < -64;
    }

    /**
     * Builds a fresh filter for the item's enum ordinal. Ordinal 0 and any ordinal above 104 fall
     * to the default branch and get a BasicFilter. The mapping is by position, so reordering or
     * inserting FilterItem constants changes which filter each item receives, and this table must
     * be edited together with the enum.
     */
    public static GlUniforms createFilter(Context context, FilterItem filterItem) {
        switch (filterItem.ordinal()) {
            default:
                return new BasicFilter(context);
            case 1:
                return new NumberedFilter(context, 22);
            case 2:
                return new NumberedFilter(context, 2);
            case 3:
                return new NumberedFilter(context, 5);
            case 4:
                return new NumberedFilter(context, 6);
            case 5:
                // This case takes a shader file path rather than a numeric selector.
                return new ShaderFileFilter(context, "filter/fsh/shadertoy/fast_blur.glsl");
            case 6:
                return new NumberedFilter(context, 10);
            case 7:
                return new NumberedFilter(context, 13);
            case 8:
                return new NumberedFilter(context, 14);
            case 9:
                return new NumberedFilter(context, 17);
            case 10:
                return new NumberedFilter(context, 27);
            case 11:
                return new NumberedFilter(context, 29);
            case 12:
                return new ModeFilter(context, 5);
            case 13:
                return new ModeFilter(context, 7);
            case 14:
                return new ShaderPresetFilter(context, 6);
            case 15:
                return new ShaderPresetFilter(context, 5);
            case 16:
                // OptionFilter is called in three shapes: a null third argument (16, 83, 85, 86),
                // an int 0 third argument (24, 89) and two arguments (17, 91). Which constructor
                // each shape selects depends on OptionFilter's overloads.
                return new OptionFilter(context, 7, null);
            case 17:
                return new OptionFilter(context, 0);
            case 18:
                return new KindFilter(context, 1);
            case 19:
                return new ShaderPresetFilter(context, 12);
            case 20:
                return new ShaderPresetFilter(context, 10);
            case 21:
                return new ShaderPresetFilter(context, 9);
            case 22:
                return new KindFilter(context, 0);
            case 23:
                return new NumberedFilter(context, 25);
            case 24:
                return new OptionFilter(context, 2, 0);
            case 25:
                return new KindFilter(context, 4);
            case 26:
                return new KindFilter(context, 13);
            case 27:
                return new ShaderPresetFilter(context, 14);
            case 28:
                return new KindFilter(context, 3);
            case 29:
                return new ShaderPresetFilter(context, 13);
            case 30:
                // Only this item sets fields after construction, fixing both offsets to 2.0 before
                // the filter is returned.
                TexelOffsetFilter texelOffsetFilter = new TexelOffsetFilter(context, "filter/fsh/beautify/beautify_a.glsl");
                texelOffsetFilter.offsetX = 2.0f;
                texelOffsetFilter.offsetY = 2.0f;
                return texelOffsetFilter;
            case 31:
                return new StyleFilter(context, 10);
            case 32:
                return new StyleFilter(context, 2);
            case 33:
                return new StyleFilter(context, 19);
            case 34:
                return new StyleFilter(context, 6);
            case 35:
                return new StyleFilter(context, 15);
            case 36:
                return new StyleFilter(context, 13);
            case 37:
                return new StyleFilter(context, 9);
            case 38:
                return new StyleFilter(context, 14);
            case 39:
                return new StyleFilter(context, 7);
            case 40:
                return new StyleFilter(context, 3);
            case 41:
                return new StyleFilter(context, 11);
            case 42:
                return new StyleFilter(context, 16);
            case 43:
                return new StyleFilter(context, 4);
            case 44:
                return new StyleFilter(context, 17);
            case 45:
                return new StyleFilter(context, 0);
            case 46:
                return new StyleFilter(context, 18);
            case 47:
                return new StyleFilter(context, 12);
            case 48:
                return new StyleFilter(context, 20);
            case 49:
                return new StyleFilter(context, 1);
            case 50:
                return new StyleFilter(context, 8);
            case 51:
                return new StyleFilter(context, 5);
            case 52:
                return new NumberedFilter(context, 0);
            case 53:
                return new NumberedFilter(context, 3);
            case 54:
                return new NumberedFilter(context, 4);
            case 55:
                return new SimpleFilter(context);
            case 56:
                return new NumberedFilter(context, 7);
            case 57:
                return new NumberedFilter(context, 8);
            case 58:
                return new NumberedFilter(context, 9);
            case 59:
                return new NumberedFilter(context, 11);
            case 60:
                return new NumberedFilter(context, 12);
            case 61:
                return new NumberedFilter(context, 15);
            case 62:
                return new NumberedFilter(context, 16);
            case 63:
                return new NumberedFilter(context, 18);
            case 64:
                return new NumberedFilter(context, 19);
            case 65:
                return new NumberedFilter(context, 20);
            case 66:
                return new NumberedFilter(context, 21);
            case 67:
                return new NumberedFilter(context, 1);
            case 68:
                return new NumberedFilter(context, 23);
            case 69:
                return new NumberedFilter(context, 24);
            case 70:
                return new NumberedFilter(context, 26);
            case 71:
                return new NumberedFilter(context, 28);
            case 72:
                return new ModeFilter(context, 0);
            case 73:
                return new ModeFilter(context, 1);
            case 74:
                return new ModeFilter(context, 2);
            case 75:
                return new ModeFilter(context, 3);
            case 76:
                return new ModeFilter(context, 4);
            case 77:
                return new ModeFilter(context, 6);
            case 78:
                return new ShaderPresetFilter(context, 0);
            case 79:
                return new ShaderPresetFilter(context, 1);
            case 80:
                return new ShaderPresetFilter(context, 2);
            case 81:
                return new ShaderPresetFilter(context, 3);
            case 82:
                return new ShaderPresetFilter(context, 4);
            case 83:
                return new OptionFilter(context, 4, null);
            case 84:
                return new ShaderPresetFilter(context, 7);
            case 85:
                return new OptionFilter(context, 5, null);
            case 86:
                return new OptionFilter(context, 6, null);
            case 87:
                return new ShaderPresetFilter(context, 11);
            case 88:
                return new ShaderPresetFilter(context, 8);
            case 89:
                return new OptionFilter(context, 3, 0);
            case 90:
                return new StandaloneFilter(context);
            case 91:
                return new OptionFilter(context, 1);
            case 92:
                return new KindFilter(context, 7);
            case 93:
                return new KindFilter(context, 6);
            case 94:
                return new KindFilter(context, 17);
            case 95:
                return new KindFilter(context, 8);
            case 96:
                return new KindFilter(context, 16);
            case 97:
                return new KindFilter(context, 2);
            case 98:
                return new KindFilter(context, 12);
            case 99:
                return new KindFilter(context, 15);
            case 100:
                return new KindFilter(context, 10);
            case 101:
                return new KindFilter(context, 5);
            case 102:
                return new KindFilter(context, 9);
            case 103:
                return new KindFilter(context, 11);
            case 104:
                return new KindFilter(context, 14);
        }
    }

    /**
     * Treats the single element as a whole context. If its key matches, removing that key leaves
     * EmptyContextMap.INSTANCE; otherwise the element itself is returned unchanged.
     */
    public static ContextMap minusKey(ContextElement element, ContextKey key) {
        BillingCache.requireNonNull(key, "key");
        return BillingCache.areEqual(element.getKey(), key) ? EmptyContextMap.INSTANCE : element;
    }

    /**
     * Nulls slots from fromIndex inclusive to toIndex exclusive. fromIndex >= toIndex writes
     * nothing, and an index past the array end throws ArrayIndexOutOfBoundsException. Example: 1
     * and 3 on [a, b, c, d] gives [a, null, null, d].
     */
    public static final void fillNulls(Object[] objArr, int fromIndex, int toIndex) {
        BillingCache.requireNonNull(objArr, "<this>");
        while (fromIndex < toIndex) {
            objArr[fromIndex] = null;
            fromIndex++;
        }
    }

    /**
     * Reference equality is checked first, so two nulls or the same object are equal without
     * calling equals. A null first argument with a non-null second returns false; otherwise
     * obj.equals decides.
     */
    public static boolean equalsNullSafe(Object obj, Object obj2) {
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    /**
     * Input type 0 is InputType.TYPE_NULL, so the result is true for any field that has some input
     * class or flags set.
     */
    public static boolean hasInputType(EditText editText) {
        return editText.getInputType() != 0;
    }

    /**
     * Prefers resolving the attribute's resource id through ColorHelper. It falls back to the
     * TypedArray's own getColorStateList when the attribute is absent, when the id is 0
     * (getResourceId's default for a non-reference value), or when ColorHelper yields null.
     */
    public static ColorStateList loadColorStateList(Context context, TypedArray typedArray, int index) {
        int resourceId;
        ColorStateList colorStateList;
        return (!typedArray.hasValue(index) || (resourceId = typedArray.getResourceId(index, 0)) == 0 || (colorStateList = ColorHelper.getColorStateList(context, resourceId)) == null) ? typedArray.getColorStateList(index) : colorStateList;
    }

    /**
     * A handler found in the context receives the failure and ends the call. With no handler, or
     * if the handler throws, FallbackExceptionHandler receives it instead.
     */
    public static final void handleCoroutineException(ContextMap coroutineContext, Throwable th) {
        try {
            ExceptionHandler handler = (ExceptionHandler) coroutineContext.get(ContextKeys.EXCEPTION_HANDLER);
            if (handler != null) {
                handler.handleException(coroutineContext, th);
                return;
            }
        } catch (Throwable handlerError) {
            // A different throwable from the handler is wrapped in a RuntimeException with th
            // attached as suppressed, so neither is lost. A handler that rethrows th itself passes
            // th on unchanged.
            if (th != handlerError) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                ThrowableUtils.addSuppressed(runtimeException, th);
                th = runtimeException;
            }
            FallbackExceptionHandler.handle(coroutineContext, th);
            return;
        }
        FallbackExceptionHandler.handle(coroutineContext, th);
    }

    /**
     * Throws NullPointerException with str as its message when obj is null. Unlike
     * Objects.requireNonNull it returns nothing, so callers keep using their own reference.
     */
    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * Uses the same fallback order as loadColorStateList. A non-zero resource id goes through
     * AppCompatResources.getDrawable, which can load vector drawables on older API levels.
     * TypedArray.getDrawable is used when the attribute is missing, the id is 0, or that lookup
     * returns null.
     */
    public static Drawable loadDrawable(Context context, TypedArray typedArray, int index) {
        Drawable drawable;
        int resourceId;
        return (!typedArray.hasValue(index) || (resourceId = typedArray.getResourceId(index, 0)) == 0 || (drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resourceId)) == null) ? typedArray.getDrawable(index) : drawable;
    }

    /**
     * NaN is rejected here rather than passed to Math.round, which would return 0. Otherwise
     * halves round toward positive infinity (2.5 gives 3, -2.5 gives -2), and values beyond int
     * range clamp to Integer.MIN_VALUE or MAX_VALUE.
     */
    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    /**
     * A null closeable does nothing. With th null, a close failure propagates, checked exceptions
     * included. With th non-null, a close failure is attached to th as suppressed and swallowed,
     * so the caller can still throw th as the primary error.
     */
    public static final void closeSuppressed(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable closeError) {
                    ThrowableUtils.addSuppressed(th, closeError);
                }
            }
        } catch (Throwable thrown) {
            // Lets checked exceptions from close escape without a throws clause on this method.
            throw rethrow(thrown);
        }
    }

    /**
     * Stores the flag under the fixed key "flash", applied asynchronously like saveStringPref.
     */
    public static void saveFlashState(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("flash", enabled).apply();
    }

    /**
     * The StyledAttributes counterpart of loadColorStateList, with the same three fallbacks
     * written as separate returns.
     */
    public static ColorStateList resolveColorStateList(Context context, StyledAttributes attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ColorHelper.getColorStateList(context, resourceId);
                return colorStateList != null ? colorStateList : attributes.getColorStateList(index);
            }
            return attributes.getColorStateList(index);
        }
        return attributes.getColorStateList(index);
    }

    /**
     * Returns the element when its key equals key and null otherwise; a single element has nothing
     * else to search.
     */
    public static ContextElement getElementOrNull(ContextElement element, ContextKey key) {
        BillingCache.requireNonNull(key, "key");
        if (BillingCache.areEqual(element.getKey(), key)) {
            return element;
        }
        return null;
    }

    /**
     * Each argument is first turned into a string in place, so an array passed directly by the
     * caller is overwritten. Placeholders are filled left to right; surplus arguments are appended
     * in brackets and surplus %s stay literal. Example: ("x=%s y=%s", 1) gives "x=1 y=%s", and
     * ("v=%s", 1, 2, 3) gives "v=1 [2, 3]".
     */
    public static String formatTemplate(String str, Object... objArr) {
        for (int index = 0; index < objArr.length; index++) {
            Object obj = objArr[index];
            if (obj == null) {
                obj = "null";
            } else {
                // A throwing toString does not abort formatting. It is logged at WARNING and
                // replaced by <ClassName@hexIdentityHash threw ExceptionClass>. Only Exception is
                // caught, so an Error from toString still propagates.
                try {
                    obj = obj.toString();
                } catch (Exception e) {
                    String identity = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    StringBuilder sb = new StringBuilder("Exception during lenientFormat for ");
                    sb.append(identity);
                    logger.log(level, sb.toString(), e);
                    obj = Builders.concatBuilder("<", identity, " threw ").append(e.getClass().getName()).append(">").toString();
                }
            }
            objArr[index] = obj;
        }
        // The capacity guesses 16 characters per argument plus the template length. It only sizes
        // the initial buffer, and the builder grows past it when needed.
        StringBuilder builder = new StringBuilder((objArr.length * 16) + str.length());
        int start = 0;
        int argIndex = 0;
        while (argIndex < objArr.length) {
            int indexOf = str.indexOf("%s", start);
            if (indexOf == -1) {
                break;
            }
            builder.append(str, start, indexOf);
            builder.append(objArr[argIndex]);
            argIndex++;
            // Skips the two characters of %s, so the next search begins after this placeholder.
            start = indexOf + 2;
        }
        builder.append(str, start, str.length());
        // Arguments still left mean the template ran out of %s. They are listed after the text
        // rather than dropped.
        if (argIndex < objArr.length) {
            builder.append(" [");
            builder.append(objArr[argIndex]);
            for (int rest = argIndex + 1; rest < objArr.length; rest++) {
                builder.append(", ");
                builder.append(objArr[rest]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Uses the same algorithm and gives the same output as formatTemplate. It differs only in
     * logging through logp with an explicit source class and method name, and in building the
     * identity string with StringConcat helpers.
     */
    public static String formatTemplateLenient(String str, Object... objArr) {
        for (int index = 0; index < objArr.length; index++) {
            Object obj = objArr[index];
            if (obj == null) {
                obj = "null";
            } else {
                try {
                    obj = obj.toString();
                } catch (Exception e) {
                    String identity = StringConcat.concat3(obj.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(obj)));
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    StringBuilder sb = new StringBuilder("Exception during lenientFormat for ");
                    sb.append(identity);
                    logger.logp(level, "com.google.common.base.Strings", "lenientToString", sb.toString(), e);
                    obj = StringConcat.concat5("<", identity, " threw ", e.getClass().getName(), ">");
                }
            }
            objArr[index] = obj;
        }
        StringBuilder builder = new StringBuilder((objArr.length * 16) + str.length());
        int start = 0;
        int argIndex = 0;
        while (argIndex < objArr.length) {
            int indexOf = str.indexOf("%s", start);
            if (indexOf == -1) {
                break;
            }
            builder.append(str, start, indexOf);
            builder.append(objArr[argIndex]);
            argIndex++;
            start = indexOf + 2;
        }
        builder.append(str, start, str.length());
        if (argIndex < objArr.length) {
            builder.append(" [");
            builder.append(objArr[argIndex]);
            for (int rest = argIndex + 1; rest < objArr.length; rest++) {
                builder.append(", ");
                builder.append(objArr[rest]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
