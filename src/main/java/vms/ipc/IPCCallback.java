/*
 * Binder interface with a single call method, through which a remote side hands a result Bundle
 * back. Stub is the receiving side: asInterface returns the local object when the binder lives in
 * this process and otherwise wraps it in Proxy. Proxy.call sends only the interface token as
 * transaction 1. When the reply's flag int is non-zero, it reads the returned Bundle into the
 * caller's out object. One process-wide default implementation can take over when the transaction
 * is not handled.
 */
package vms.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * 远程app返回调用结果时使用的回调接口。
 */
public interface IPCCallback extends IInterface {
    abstract class Stub extends Binder implements IPCCallback {
        private static final String DESCRIPTOR = "com.vivo.vms.IPCCallback";
        public static final int TRANSACTION_call = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPCCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IPCCallback) {
                return ((IPCCallback) iin);
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Descriptor queries are answered with this interface's descriptor string.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_call: {
                    // A parcel whose interface token differs from DESCRIPTOR is rejected, so both
                    // sides must use the same string.
                    data.enforceInterface(DESCRIPTOR);
                    // The receiver passes a new empty Bundle to call, then writes flag 1 and that
                    // Bundle, in the order Proxy.call reads them.
                    Bundle _arg0 = new Bundle();
                    this.call(_arg0);
                    reply.writeNoException();
                    reply.writeInt(1);
                    _arg0.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Returns true only when impl is stored; a null impl, or one set earlier, gives false.
         */
        public static boolean setDefaultImpl(IPCCallback impl) {
            // The fallback implementation can only be set once.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IPCCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static class Proxy implements IPCCallback {
            private IBinder mRemote;

            /**
             * Shared by every proxy of this interface and set only through Stub.setDefaultImpl.
             */
            public static IPCCallback sDefaultImpl;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void call(Bundle out) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    // When transact reports the code unhandled and a default exists, the call goes
                    // to the default and nothing is read from the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_call, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().call(out);
                        return;
                    }
                    // Rethrows an exception written by the remote side; a zero flag leaves out
                    // unchanged.
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        out.readFromParcel(_reply);
                    }
                } finally {
                    // Both parcels return to the pool on every path, including exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }


    /**
     * @param bundle 用于接收远程处理后返回的结果
     * @throws RemoteException 调用远程app过程中可能会抛出。
     */
    void call(Bundle bundle) throws RemoteException;

    /**
     * Fallback whose call leaves the Bundle unchanged and whose asBinder returns null.
     */
    class DefaultImpl implements IPCCallback {

        public IBinder asBinder() {
            return null;
        }

        public void call(Bundle out) throws RemoteException {

        }
    }
}
