/*
 * Binder interface for one invoke call. It sends an optional input Bundle and a callback binder to
 * the remote side and returns an optional result Bundle. Stub is the receiving side; asInterface
 * returns the local object for binders in this process, or a Proxy otherwise. Both sides write
 * each nullable Bundle as a flag int (1 present, 0 null) followed by the Bundle. The callback
 * travels as a strong binder, which the receiver turns back into an IPCCallback. Proxy falls back
 * to one process-wide default implementation when the transaction is not handled.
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
 * 调用远程app的接口。
 */
public interface IPCInvoke extends IInterface {
    abstract class Stub extends Binder implements IPCInvoke {
        private static final String DESCRIPTOR = "com.vivo.vms.IPCInvoke";
        /**
         * Proxy.invoke and onTransact must use this same code for the call to be recognised.
         */
        public static final int TRANSACTION_invoke = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPCInvoke asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IPCInvoke) {
                return ((IPCInvoke) iin);
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_invoke: {
                    // A parcel whose interface token differs from DESCRIPTOR is rejected before
                    // anything is read.
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    // Non-zero means a Bundle follows; zero means the caller passed null, which
                    // invoke then receives as null.
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    IPCCallback _arg1;
                    // A null binder gives a null callback, because asInterface returns null for
                    // null.
                    _arg1 = IPCCallback.Stub.asInterface(data.readStrongBinder());
                    Bundle _result = this.invoke(_arg0, _arg1);
                    reply.writeNoException();
                    // The result uses the same flag scheme, so a null result reaches the caller as
                    // null.
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IPCInvoke {
            private IBinder mRemote;

            /**
             * Shared by every proxy of this interface and set only through Stub.setDefaultImpl.
             */
            public static IPCInvoke sDefaultImpl;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * @param in       输入参数，输入远程app的数据包装在bundle中。如果不需要输入可以直接为null。
             * @param callback 从远程得到的返回数据的回调。
             * @return 远程返回的结果，可能为null。
             * @throws RemoteException 调用远程app过程中可能会抛出。
             */
            public Bundle invoke(Bundle in, IPCCallback callback) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bundle _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written as flag then Bundle, the order onTransact reads them.
                    if ((in != null)) {
                        _data.writeInt(1);
                        in.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Sending the callback as its binder lets the remote side call back into this
                    // process; null is sent when there is no callback.
                    _data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_invoke, _data, _reply, 0);
                    // The default handles the call only when transact reports the code unhandled
                    // and a default is set; the reply is then not read.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().invoke(in, callback);
                    }
                    // Rethrows any exception the remote side wrote before the result flag is read.
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = Bundle.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    // Both parcels return to the pool on every path; the result Bundle was already
                    // built from the reply.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Returns true only when impl is stored; a null impl, or one set earlier, gives false.
         */
        public static boolean setDefaultImpl(IPCInvoke impl) {
            // The fallback implementation can only be set once.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IPCInvoke getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }


    /**
     * @param in       输入参数，输入远程app的数据包装在bundle中。如果不需要输入可以直接为null，远程接收到时也是null。
     * @param callback 从远程得到的返回数据的回调。
     * @return 远程返回的结果，可能为null。
     * @throws RemoteException 将远程出现的异常报错
     */
    Bundle invoke(Bundle in, IPCCallback callback) throws RemoteException;

    /**
     * Fallback whose invoke always returns null and whose asBinder returns null.
     */
    class DefaultImpl implements IPCInvoke {
        public IBinder asBinder() {
            return null;
        }

        public Bundle invoke(Bundle in, IPCCallback callback) throws RemoteException {
            return null;
        }
    }
}
