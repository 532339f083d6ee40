package app.maps.model;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

/**
 * Binder form of a TileProvider: transaction 1 carries x, y and zoom and answers with the tile.
 */
public interface TileProviderDelegate extends IInterface {
    /**
     * Stub and Proxy both pass this token, so the peer's interface descriptor must be exactly this
     * string.
     */
    String DESCRIPTOR = "com.google.android.gms.maps.model.internal.ITileProviderDelegate";

    Tile getTile(int x, int y, int zoom) throws RemoteException;

    /**
     * Serves tile requests that arrive through the binder.
     */
    abstract class Stub extends zzb implements TileProviderDelegate {
        public Stub() {
            super(DESCRIPTOR);
        }

        @Override
        protected final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any other code returns false, so the call is reported as not handled here.
            if (code != 1) {
                return false;
            }
            // Java evaluates arguments left to right, so the ints are read as x, y, zoom, which is
            // the order Proxy writes them.
            Tile tile = getTile(data.readInt(), data.readInt(), data.readInt());
            // The no-exception marker goes in before the tile, matching how the reply is read
            // back.
            reply.writeNoException();
            zzc.zzf(reply, tile);
            return true;
        }
    }

    /**
     * Asks a tile provider on the other side of the binder.
     */
    final class Proxy extends zza implements TileProviderDelegate {
        public Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }

        @Override
        public final Tile getTile(int x, int y, int zoom) throws RemoteException {
            Parcel data = zza();
            // Written in the order Stub reads them: x, y, then zoom.
            data.writeInt(x);
            data.writeInt(y);
            data.writeInt(zoom);
            Parcel reply = zzJ(1, data);
            Tile tile = (Tile) zzc.zza(reply, Tile.CREATOR);
            // The reply is released only after the tile has been read out of it.
            reply.recycle();
            return tile;
        }
    }
}
