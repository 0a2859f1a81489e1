// Kinds of ValueHolder that no file constructs, moved out unchanged so the rest can build; left out of the build.
// No file calls ValueHolder(bleManager) (kind 4) or registers a ValueHolder as a ConnectionObserver (the class listed
// that supertype); nothing calls findByMessage. Imports they need are listed in ValueHolderLibraryCopies.kt.

package app.core

// ValueHolder.constructor(bleManager: BleDeviceManager), kind 4:
    constructor(bleManager: BleDeviceManager) {
        this.kind = 4
        this.payload = bleManager
    }


// ValueHolder.ConnectionObserver overrides onAttributeChanged, onValuesChanged (ConnectionObserver supertype):
    override fun onAttributeChanged(target: ConnectionObserverTarget, index: Int, value: Any?) {}

    override fun onValuesChanged(
        target: ConnectionObserverTarget,
        first: Int,
        second: Int
    ) {}


// ValueHolder.onConnected (bonding on connect; payload a ConnectionStateMachine):
    override fun onConnected(target: ConnectionObserverTarget) {
        val stateMachine = payload as ConnectionStateMachine
        // The bonding signal type is reset on every connect.
        target.bondingSignalType = null

        if (target.config.requiresBonding()) {
            val connectableCallback = ConnectionCallback(stateMachine, target)
            val bondingStatus = BondStates.of((target.stateHolder.value as StateCell).value as ServiceBleManager)

            // Every bonding status maps to a pairing state; an unknown status throws.
            val currentState: PairingState = when {
                bondingStatus == NotBondedStatus.INSTANCE -> NotBondedState.INSTANCE
                bondingStatus == BondingStatus.INSTANCE -> BondingState.INSTANCE
                bondingStatus == BondedStatus.INSTANCE -> BondedState.INSTANCE
                else -> throw NoWhenBranchMatchedException()
            }

            // When already bonded, no write is made and the connection completes right away.
            if (currentState is BondedState) {
                AppLog.verbose("yw.i", "Already bonded, skipping.")
                connectableCallback.complete(target)
            } else {
                AppLog.info("yw.i", "Create bond")
                val cfg: GattService = target.getService(ConfigState.CONFIGURATION) as ConfigurationService
                val runnable = TaskRunner(24, target, connectableCallback)
                AppLog.info("jx.h", "Setting PIN/Passkey bonding to true")
                // Writes byte 1 to the BONDING characteristic, and the runnable continues the
                // connection from its callback.
                cfg.queue.write(ConfigCharacteristics.BONDING, ByteValue(byteArrayOf(1)), CallbackWrapper(10, cfg, runnable, false))
            }
        } else {
            // Devices that need no bonding advance the state machine directly.
            ConnectionStateMachine.advance(stateMachine, target)
        }
    }


// ValueHolder.onStatusReceived:
    override fun onStatusReceived(target: ConnectionObserverTarget, status: Byte) {}


// ValueHolder.onDisconnected:
    override fun onDisconnected(target: ConnectionObserverTarget) {}


// ValueHolder.findByMessage (nothing calls it):
    suspend fun findByMessage(messageId: MessageId): Any? {
        val repository = payload as MessageRepository
        // The message's longId is used as the device id to filter records; the method returns null
        // when no record is found.
        val deviceId = DalnoraId(messageId.longId)
        val items = repository.items
        val filtered = FilteringFlow(18, items, deviceId)
        val record = Flows.first(filtered) as ItemRecord?
        if (record != null) {
            return z3_2.e0(record)
        }
        return null
    }

