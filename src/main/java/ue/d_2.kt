package ue

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/**
 * Client side of a remote interface: [W] starts a call's data parcel with the interface token,
 * [Y] sends it as transaction [code] and rethrows the remote side's exception.
 */
open class d_2(private val remote: IBinder, private val descriptor: String) : IInterface {
    override fun asBinder(): IBinder = remote

    fun W(): Parcel {
        val data = Parcel.obtain()
        data.writeInterfaceToken(descriptor)
        return data
    }

    fun Y(data: Parcel, code: Int) {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }
}
