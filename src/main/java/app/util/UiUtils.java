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
import androidx.recyclerview.widget.RecyclerView;

import com.sun.mail.util.PropUtil;

import app.data.local.AppPreferences;
import d.g.a.b.i.d_2;
import d.g.a.b.l.j.h6;
import d.g.a.b.l.j.n0;
import d.g.a.b.o.c.b5;
import d.g.a.d.a.f.h_2;
import d.g.a.d.a.l.p;
import d.h.c.k1.i2;
import d.h.c.k1.j3;
import d.h.c.k1.m1;
import d.h.c.k1.m3;
import d.h.c.k1.s;

import g.c2;
import g.d2;
import g.o1;
import g.p1;
import g.s1;
import g.t1;
import g.w1;
import g.x1;
import g.z2.t.l;
import g.z2.u.h0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.mail.internet.InternetHeaders;

public class UiUtils {
    public static p createRequest(h_2 target, String format, Object[] args) {
        target.d(format, args);
        return new p();
    }

    public static s lookupField(j3 source, s target, String name) {
        return target.l(source.t()).i(name);
    }

    /**
     * Both pairs go into the same map, so equal keys leave only the second value; the boxed second
     * key is returned to the caller.
     */
    public static Integer putIntegerPair(HashMap map, Integer firstKey, String firstValue, int secondKey, String secondValue) {
        map.put(firstKey, firstValue);
        Integer boxedKey = Integer.valueOf(secondKey);
        map.put(boxedKey, secondValue);
        return boxedKey;
    }

    /**
     * The parcel is recycled after reading, so the caller must not touch it again.
     */
    public static d_2 readBinder(Parcel parcel) {
        d_2 result = d_2.a_2.H7(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    /**
     * The three parts are joined with no separator to form the property name.
     */
    public static boolean getBooleanPropertyKey(String prefix, String middle, String suffix, Properties properties, boolean defaultValue) {
        return PropUtil.getBooleanProperty(properties, prefix + middle + suffix, defaultValue);
    }

    public static void postFloats(float[] values, i2 target, j3 key) {
        target.K0(key, new m1(values));
    }

    public static void addHeader(String name, String value, List list) {
        list.add(new InternetHeaders.InternetHeader(name, value));
    }

    public static void logEvent(b5 source, String message) {
        source.r().m().a(message);
    }

    public static void postIndexed(int value, i2 target, j3 key) {
        target.K0(key, new m3(value));
    }

    /**
     * The canvas restore is bracketed by the two marker calls, in that order.
     */
    public static void restoreCanvasState(int startMarker, Canvas canvas, int saveCount, int endMarker) {
        h0.d(startMarker);
        canvas.restoreToCount(saveCount);
        h0.c(endMarker);
    }

    public static Object mapShortAt(short[] data, int index, l transform) {
        return transform.B(c2.d(d2.t(data, index)));
    }

    public static Object mapLongAt(long[] data, int index, l transform) {
        return transform.B(w1.d(x1.t(data, index)));
    }

    public static Object mapIntAt(int[] data, int index, l transform) {
        return transform.B(s1.d(t1.t(data, index)));
    }

    public static Object mapByteAt(byte[] data, int index, l transform) {
        return transform.B(o1.d(p1.t(data, index)));
    }

    public static Object mapCharAt(CharSequence sequence, int index, l transform) {
        return transform.B(sequence.charAt(index));
    }

    /**
     * The check on the indices runs before the read, but the element returned is taken at
     * position, not at index.
     */
    public static Object getListElement(n0 indices, int index, List list, int position) {
        h6.a(indices.name(), index, list);
        return list.get(position);
    }

    /**
     * Integer division truncates before the offset is added: 7, 3, 2, 1 gives 21 / 2 = 10, then
     * 11. An offset of zero throws.
     */
    public static int scaleIntAndOffset(int value, int scale, int offset, int total) {
        return (value * scale) / offset + total;
    }

    public static float scaleAndOffset(float value, float scale, float offset, float total) {
        // Despite the names, scale is subtracted and offset multiplies: 5, 2, 3, 1 gives (5 - 2) *
        // 3 + 1 = 10.
        return ((value - scale) * offset) + total;
    }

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
     * The builder is changed in place and then shown whole, so any text it already holds appears
     * before stateText.
     */
    public static void appendToTextView(StringBuilder builder, String stateText, TextView destination) {
        builder.append(stateText);
        destination.setText(builder.toString());
    }

    public static StringBuilder buildConcat(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static View setBackgroundAndFind(int color, Window window, Dialog dialog, int resId) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        return dialog.findViewById(resId);
    }

    public static StringBuilder newBuilderWith(String text) {
        return new StringBuilder().append(text);
    }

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

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concatWithInt(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static int incrementValue(s1 ref, int delta) {
        return s1.j(ref.p0() + delta);
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String appendLookup(AppPreferences preferences, String key, StringBuilder builder) {
        builder.append(preferences.getString(key));
        return builder.toString();
    }

    /**
     * The capacity only sizes the buffer; longer text still grows it.
     */
    public static String buildStringCapacity(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static String appendViewValue(RecyclerView view, StringBuilder builder) {
        builder.append(view.X());
        return builder.toString();
    }

    public static StringBuilder concatToBuilder(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /**
     * Any list already stored under the key is replaced by a new empty one.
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
     * Keys are written in order, so a repeated key keeps the later character.
     */
    public static void putCharMappings(char firstChar, HashMap map, String firstKey, char secondChar, String secondKey, char thirdChar, String thirdKey, char fourthChar, String fourthKey) {
        map.put(firstKey, Character.valueOf(firstChar));
        map.put(secondKey, Character.valueOf(secondChar));
        map.put(thirdKey, Character.valueOf(thirdChar));
        map.put(fourthKey, Character.valueOf(fourthChar));
    }
}
