/*
 * Verifies that MapFragmentDelegate passes four lifecycle calls on to its map delegate, in order.
 * The map delegate is a dynamic proxy that records each invoked method's name and returns null.
 */
package map.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Fragment;
import android.os.Bundle;

import com.google.android.gms.maps.internal.IMapFragmentDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentDelegateTest {

    @Test
    public void lifecycleCallsReachTheMapDelegateUnderTheirOwnNames() {
        List<String> calls = new ArrayList<>();
        IMapFragmentDelegate map = (IMapFragmentDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IMapFragmentDelegate.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        MapFragmentDelegate delegate = new MapFragmentDelegate(new Fragment(), map);

        delegate.onActivityCreated(new Bundle());
        delegate.onStart();
        delegate.onResume();
        delegate.onPause();

        // The expected list shows onActivityCreated arriving as the map's onCreate. Because the
        // list is compared whole and in order, any missing, extra or reordered forwarded call
        // fails the test.
        assertEquals(List.of("onCreate", "onStart", "onResume", "onPause"), calls);
    }
}
