/*
 * Static helpers that other classes call to cut repeated code. Most build strings with
 * StringBuilder or concatenation, and several write into a builder the caller passes in and then
 * return its text. Others put entries into maps, inflate layouts, set a window background, read a
 * binder from a Parcel, or do small arithmetic. The helpers keep no state between calls.
 */
package app.util;

import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.sun.mail.util.PropUtil;

import app.data.local.AppPreferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.InlineMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class UiUtils {

    /**
     * Stores two entries and returns the boxed second key. An existing entry under either key is
     * overwritten, and if both keys are equal only secondValue remains.
     */
    public static Integer putIntegerPair(HashMap map, Integer firstKey, String firstValue, int secondKey, String secondValue) {
        map.put(firstKey, firstValue);
        Integer boxedKey = Integer.valueOf(secondKey);
        map.put(boxedKey, secondValue);
        return boxedKey;
    }

    /**
     * Recycles the parcel after reading, so the caller must not touch it afterwards.
     */
    public static IObjectWrapper readBinder(Parcel parcel) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    /**
     * Joins the three pieces without separators into the property name, for example "mail." +
     * "smtp." + "auth" gives "mail.smtp.auth", and looks that name up with defaultValue as the
     * fallback.
     */
    public static boolean getBooleanPropertyKey(String prefix, String middle, String suffix, Properties properties, boolean defaultValue) {
        return PropUtil.getBooleanProperty(properties, prefix + middle + suffix, defaultValue);
    }

    /**
     * Restores the canvas to saveCount between the given start and end markers. saveCount should
     * come from an earlier canvas.save() call.
     */
    public static void restoreCanvasState(int startMarker, Canvas canvas, int saveCount, int endMarker) {
        InlineMarker.finallyStart(startMarker);
        canvas.restoreToCount(saveCount);
        InlineMarker.finallyEnd(endMarker);
    }

    public static Object mapCharAt(CharSequence sequence, int index, Function1 transform) {
        return transform.invoke(sequence.charAt(index));
    }

    /**
     * Integer math that divides after multiplying, so the result truncates. Example: value 7,
     * scale 3, offset 2, total 1 gives 21/2 = 10, then 11. An offset of 0 throws
     * ArithmeticException.
     */
    public static int scaleIntAndOffset(int value, int scale, int offset, int total) {
        return (value * scale) / offset + total;
    }

    /**
     * Subtracts scale, multiplies by offset, then adds total. Example: value 5, scale 2, offset 3,
     * total 1 gives 10.
     */
    public static float scaleAndOffset(float value, float scale, float offset, float total) {
        return ((value - scale) * offset) + total;
    }

    /**
     * The inflater comes from parent's context, while root and attachToRoot control where the view
     * is attached. With attachToRoot false, root only supplies layout params.
     */
    public static View inflateLayout(ViewGroup parent, int layoutResId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, root, attachToRoot);
    }

    public static void appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    public static StringBuilder buildPair(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * Changes the caller's builder as well as setting the text, so a reused builder keeps growing.
     * A null stateText adds the literal "null".
     */
    public static void appendToTextView(StringBuilder builder, String stateText, TextView destination) {
        builder.append(stateText);
        destination.setText(builder.toString());
    }

    public static StringBuilder buildConcat(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /**
     * Sets the window background first, then returns the dialog's view with resId, or null if
     * there is none.
     */
    public static View setBackgroundAndFind(int color, Window window, Dialog dialog, int resId) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        return dialog.findViewById(resId);
    }

    public static StringBuilder newBuilderWith(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * This and the other append helpers add to the caller's builder in place and return its full
     * contents, including anything it held before.
     */
    public static String appendThree(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendIntAndString(StringBuilder builder, int prefixValue, String prefixStr) {
        builder.append(prefixValue);
        builder.append(prefixStr);
        return builder.toString();
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    /**
     * The fragment is joined through its toString() value.
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concatWithInt(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    /**
     * Appends the stored preference for key to the existing builder contents.
     */
    public static String appendLookup(AppPreferences preferences, String key, StringBuilder builder) {
        builder.append(preferences.getString(key));
        return builder.toString();
    }

    /**
     * capacity only sizes the builder at the start; longer text still grows it.
     */
    public static String buildStringCapacity(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static StringBuilder concatToBuilder(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /**
     * Replaces any list already stored under key with a new empty one and returns it, so the
     * caller fills the list that is now in the map. putNewMapList does the same for any Map.
     */
    public static ArrayList putNewList(LinkedHashMap store, Object key) {
        ArrayList list = new ArrayList();
        store.put(key, list);
        return list;
    }

    public static String buildLongString(int capacity, String left, int leftVal, String right, int rightVal) {
        return new StringBuilder(capacity).append(left).append(leftVal).append(right).append(rightVal).toString();
    }

    public static String appendFourParts(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    public static ArrayList putNewMapList(Map store, Object key) {
        ArrayList list = new ArrayList();
        store.put(key, list);
        return list;
    }

    /**
     * Each character is paired with the key that follows it in the parameter list: firstChar goes
     * under firstKey, and so on. Duplicate keys keep the last character.
     */
    public static void putCharMappings(char firstChar, HashMap map, String firstKey, char secondChar, String secondKey, char thirdChar, String thirdKey, char fourthChar, String fourthKey) {
        map.put(firstKey, Character.valueOf(firstChar));
        map.put(secondKey, Character.valueOf(secondChar));
        map.put(thirdKey, Character.valueOf(thirdChar));
        map.put(fourthKey, Character.valueOf(fourthChar));
    }
}
