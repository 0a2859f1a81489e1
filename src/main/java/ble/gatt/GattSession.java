/*
 * Holds the device, BluetoothGatt and dispatcher of one session and builds a chain that is stored
 * in connectionObservable. The chain starts from a GattCallable with tag 0, which reads the
 * services of this session's gatt, and combines it with a stream derived from connectionSubject.
 * Calling connect again clears ready and replaces connectionObservable with a newly built chain.
 */
package ble.gatt;

import android.bluetooth.BluetoothGatt;

import app.operators.a0_2;

public final class GattSession {
    public final sj.c_2 device;
    public final BluetoothGatt gatt;
    public final qj.g_2 gattDispatcher;
    public final t70.a_2 connectionSubject;
    public j70.e_2 connectionObservable;
    public boolean ready;

    public GattSession(sj.c_2 deviceNameData, BluetoothGatt bluetoothGatt, qj.g_2 gattDispatcher) {
        t70.a_2 subject = t70.a_2.z();
        connectionSubject = new t70.a_2(subject);
        this.ready = false;
        this.device = deviceNameData;
        this.gatt = bluetoothGatt;
        this.gattDispatcher = gattDispatcher;
        // Runs last, so the chain built in connect captures a session whose fields are all
        // assigned.
        connect();
    }

    public final void connect() {
        // Cleared at the start of each connect, so a rebuilt chain always starts with ready false.
        this.ready = false;

        // Tag 0 makes the callable return gatt.getServices() when the chain runs.
        g70.j_2 gattObservable = g70.j_2.l(new GattCallable(this, 0))
                .h(new GattFunction(5))
                .n(new GattFunction(4));

        g70.j_2 eventCompleteObservable = connectionSubject
                .w(1)
                .j(new n70.c_2(this, 7));

        g70.j_2 sessionObservable = g70.j_2.x(new a0_2(gattObservable, eventCompleteObservable, 1))
                .d(new jx.i_2(this, 13));

        gh.k sideEffect = new gh.k(this, 23);
        k5.a_2 gattContext = new k5.a_2(16, i70.d_2.a, sideEffect, i70.d_2.a, false);

        g70.j_2 gattProcess = g70.j_2.x(new j70.n_2(1, sessionObservable, gattContext));
        j70.b_2 replaySubject = new j70.b_2(gattProcess, 1);
        j70.c_2 subscribe = new j70.c_2(replaySubject);

        // Replaced on every connect call, so holders of the previous value keep the old chain.
        this.connectionObservable = new j70.e_2(subscribe);
    }
}
