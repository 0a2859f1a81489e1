// Kinds of RealmObjectMapper that no file constructs, moved out unchanged so the rest can build; left out of the build.
// RealmObjectMapper is built as RealmObjectMapper/RecordConverter(1), (6), (7), (8) and (12) (AppComponent, SwitchingProvider).
// Kinds 9, 10 and 11 are built only in s0/DispatchingCallback.kt (kind 9, the sync's messages, and kind 10's net device are in
// RealmObjectMapper); the members below are the kinds' branches and the merged interfaces' members no file calls.
// Imports they used: androidx.fragment.app.FragmentActivity, app.adapter.HttpGetResponse,
// app.camera.capture.SurfaceCloser, app.camera.capture.SurfaceRecord, app.camera.queue.SurfaceQueue, app.camera.request.RequestConfig,
// app.data.remote.NetAppMessageChildrenOnly, NetDeviceChildrenOnly, SyncCursor, SyncEntry, SyncRecord, TimeRange, app.model.Customer,
// app.model.DeviceShareRecord, app.model.Ellipse, app.model.Tag, app.net.model.NetDeviceData, app.net.model.SensorReading,
// app.sensor.SensorReadingUtils, io.realm.m0_2, io.realm.internal.TableQuery, io.realm.internal.objectstore.OsKeyPathMapping,
// io.realm.internal.z_2, org.json.JSONObject, java.io.IOException, java.net.HttpURLConnection.

// RealmObjectMapper members of the other interfaces it was merged with (AuthCallback, RealmLifecycle, RealmEventListener,
// FragmentAttachListener, RealmEventSink, RealmSchemaHook, RealmRetryHook; none exists in the tree and no file calls them):
    override fun currentTime(): Long {
        return System.currentTimeMillis()
    }

    override fun shouldSkip(value: Int): Boolean {
        return false
    }

    override fun onRecord(payload: Any) {}
    /**
     * Kind 9 only checks that the model is a Message2 and sets no flag. Any kind other than 9 or
     * 10 must pass a DeviceShareRecord.
     */
    override fun markDirty(model: i1_2) {
        when (kind) {
            9 -> model as Message2
            10 -> (model as Customer).syncFlag = 1
            else -> (model as DeviceShareRecord).syncFlag = 1
        }
    }

    override fun onEvent(eventType: Int, payload: Any) {}
    override fun onCommit() {}
    override fun onFragmentAttached(manager: FragmentActivity) {}

// RealmObjectMapper.convertToRealm 11, 10, in when (kind) (kind 9, a message of the sync, is in RealmObjectMapper):
            11 -> {
                val model = DeviceShareRecord(0)
                val item = source as SyncCursor
                model.shareId = item.offset
                model.cursor = item.cursor
                model.status = item.pageSize
                model.page = item.total
                model
            }

            10 -> {
                val model = Customer(0)
                val netDevice = source as SyncEntry
                model.deviceId = netDevice.startTime
                writeNetDevice(netDevice, model)
                model
            }



// RealmObjectMapper.writeToRealm, updateRealmObject, updateChildren (RealmConverter members; no file calls them):
    /**
     * Writes every field except the primary key. Only convertToRealm sets the key. Kinds not
     * matched above fall to the else branch.
     */
    override fun writeToRealm(source: Any, target: i1_2) {
        when (kind) {
            12 -> {
                val sessionStore = source as SessionStore
                val session = target as ContentEntry
                writeSession(sessionStore, session)
                return
            }

            8 -> {
                val view = source as DomainEntity
                val frame = target as Frame
                writeDomainEntity(view, frame)
                return
            }

            7 -> {
                val colorObj = source as DeviceColor
                val article = target as Article
                writeDeviceColor(colorObj, article)
                return
            }

            6 -> {
                val appMessage = source as AppMessage
                val message = target as Message2
                writeAppMessage(appMessage, message)
                return
            }

            else -> {
                val upgradeOldDalnoraMessage = source as UpgradeOldDeviceMessage
                val message2 = target as RealmUpgradeMessage
                writeUpgradeMessage(upgradeOldDalnoraMessage, message2)
                return
            }
        }
    }

    /**
     * Kind 11 keeps the stored shareId and rewrites only cursor, status and page.
     */
    override fun updateRealmObject(source: Any, target: i1_2) {
        when (kind) {
            10 -> {
                val customerResponse = source as SyncEntry
                val realmModel = target as Customer
                writeNetDevice(customerResponse, realmModel)
            }

            else -> {
                val netObject = source as SyncCursor
                val record = target as DeviceShareRecord
                record.cursor = netObject.cursor
                record.status = netObject.pageSize
                record.page = netObject.total
            }
        }
    }

    /**
     * Kind 9 refreshes the message meta. Every other kind refreshes both child objects of a
     * Customer.
     */
    override fun updateChildren(source: Any, target: i1_2) {
        when (kind) {
            else -> {
                val netDeviceChildren = source as NetDeviceChildrenOnly
                val customer = target as Customer
                val id = netDeviceChildren.id
                writeDeviceIdentity(customer, id, netDeviceChildren.data)
                writeDeviceState(customer, id, netDeviceChildren.location)
            }
        }
    }

// RealmObjectMapper.parse, trimStackTrace, createAdapter (ResponseParser, RealmTraceTrimmer, CameraQuirks members; no file calls them):
    /**
     * settingsJson is ignored. The result depends only on the current time.
     */
    override fun parse(config: RequestConfig, settingsJson: JSONObject): SurfaceRecord {
        return createRetryPolicy(config)
    }

    // Keeps the first and the last 512 frames of traces longer than 1024 frames.
    override fun trimStackTrace(stack: Array<StackTraceElement?>): Array<StackTraceElement?> {
        return if (stack.size <= 1024) {
            stack
        } else {
            val result = arrayOfNulls<StackTraceElement>(1024)
            // For a 1500-frame trace, the result holds indices 0 to 511 followed by 988 to 1499.
            System.arraycopy(stack, 0, result, 0, 512)
            System.arraycopy(stack, stack.size - 512, result, 512, 512)
            return result
        }
    }

    override fun createAdapter(requestTimeoutMs: Int) = null


// RealmObjectMapper companion: writeNetDevice, writeDeviceState, writeDeviceIdentity (kind 10), addObjectIdsToQuery,
// createRetryPolicy, openHttpGetConnection (no file calls them):
        @JvmStatic
        fun writeNetDevice(
            netDevice: SyncEntry,
            customer: Customer
        ) {
            // startTime is the id given to a newly created owner or location child. Existing
            // children keep their own id.
            val ref = netDevice.startTime
            customer.rssi = netDevice.endTime
            customer.label = netDevice.label
            customer.category = netDevice.note
            customer.cursor = netDevice.code
            customer.subtitle = netDevice.unit
            customer.page = netDevice.count
            // Both null and empty extra are stored as null.
            customer.tag = netDevice.extra.orEmpty().takeIf { it.isNotEmpty() }
            customer.summary = netDevice.kind
            customer.status = netDevice.flags
            customer.weight = netDevice.level
            // Children are written last, after all scalar fields.
            writeDeviceIdentity(customer, ref, netDevice.sourceRef)
            writeDeviceState(customer, ref, netDevice.targetRef)
        }

        // Stores a valid reading in the location child, or deletes the managed child otherwise.
        @JvmStatic
        fun writeDeviceState(
            customer: Customer,
            ref: Long,
            ability: SensorReading?
        ) {
            // A null reading leaves the existing location untouched. Only a non-null reading that
            // fails isValid removes it.
            if (ability == null) {
                return
            }

            val location: Ellipse?
            if (SensorReadingUtils.isValid(ability)) {
                var current = customer.location
                if (current == null) {
                    current = Ellipse()
                    current.id = ref
                    // The field writes below go to whichever object current holds after this step.
                    // If T returns a non-null result, that result replaces the new Ellipse, so
                    // this step has to come first.
                    val realm = customer.p()
                    if (realm != null) {
                        val managed = realm.T(current) as Ellipse?
                        if (managed != null) {
                            current = managed
                        }
                    }
                }
                current.left = ability.lat
                current.top = ability.lon
                current.width = ability.alt
                current.height = ability.rssi
                current.depth = ability.batteryLevel
                current.colorIndex = ability.timestamp
                location = current
            } else {
                val existing = customer.location
                // o() is called only when the old child is a z_2. Any other value is just unlinked
                // by the assignment after this branch.
                if (existing is z_2) {
                    existing.o()
                }
                location = null
            }
            customer.location = location
        }

        @JvmStatic
        fun writeDeviceIdentity(
            customer: Customer,
            ref: Long,
            ability: NetDeviceData?
        ) {
            // A null identity leaves owner unchanged.
            if (ability == null) {
                return
            }

            // An existing owner is reused and keeps its id. ref is used only when a new Tag has to
            // be created.
            var owner = customer.owner
            if (owner == null) {
                owner = Tag(0)
                owner.id = ref
                // Same replacement rule as writeDeviceState: if T returns non-null, it takes the
                // place of the new Tag before name is written.
                val realm = customer.p()
                if (realm != null) {
                    val managed = realm.T(owner) as Tag?
                    if (managed != null) {
                        owner = managed
                    }
                }
            }
            owner.left = ability.name
            customer.owner = owner
        }

        @JvmStatic
        fun addObjectIdsToQuery(
            query: TableQuery,
            mapping: OsKeyPathMapping?,
            propertyName: String,
            vararg objects: m0_2
        ) {
            // For an empty objects array, an empty key array is passed to d. An
            // IllegalStateException from a() is rethrown as IllegalArgumentException with the
            // original as cause.
            val objKeys = try {
                LongArray(
                    objects.size
                ) { objects[it].a() }
            } catch (e: IllegalStateException) {
                throw IllegalArgumentException(
                    "Unmanaged Realm objects are not valid query arguments",
                    e
                )
            }
            query.d(
                mapping,
                propertyName,
                objKeys
            )
        }

        @JvmStatic
        fun createRetryPolicy(config: RequestConfig): SurfaceRecord {
            // The first value expires 3,600,000 ms after now, which is one hour. config is not
            // read.
            return SurfaceRecord(
                System.currentTimeMillis() + 3600000,
                SurfaceQueue(8),
                SurfaceCloser(true, false, false),
                10.0,
                1.2,
                60,
            )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openHttpGetConnection(url: String): HttpGetResponse {
            // The cast fails with ClassCastException for URLs whose connection is not an
            // HttpURLConnection. connect() failures surface as IOException.
            val conn = URL(url).openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.connect()
            // The open connection is handed to HttpGetResponse and is not disconnected here.
            val parsed = HttpGetResponse(conn)
            return parsed
        }
