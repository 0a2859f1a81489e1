// Kinds of TaggedDispatcher that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/adapter/TaggedDispatcher.kt: getDescriptor (a DescriptorProvider wrapper with Dagger's non-null
// check) and isNewerVersionAvailable (payload DeviceRepository: firmware update check). No file constructs TaggedDispatcher
// with those payloads; AppComponent.firmwareWrapper()/createFirmwareDispatcher(), which callers expect to build the second,
// exist nowhere, and app.repository.DeviceRepository, app.details.DeviceDetails, app.flow.GenericIdHolder,
// app.parse.UpdateInfoParser and app.update.UpdateEntry exist nowhere.
package app.adapter

import app.dalnora.info.DescriptorProvider
import app.details.DeviceDetails
import app.flow.GenericIdHolder
import app.parse.UpdateInfoParser
import app.repository.DeviceRepository
import app.update.UpdateEntry
import net.dalnora.domain.dalnora.DalnoraId

class TaggedDispatcherUnbuiltKinds {
    override fun getDescriptor(): Any? {
        val obj: Any? = (this.payload as DescriptorProvider).getDescriptor()
        if (obj != null) {
            return obj
        } else {
            // A null descriptor fails here, not at the caller.
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    suspend fun isNewerVersionAvailable(id: DalnoraId): Boolean {
        val deviceFlow = (this.payload as DeviceRepository).observe(id)
        // The result is false when there are no details, no update info, or no parsed entries.
        val details = GenericIdHolder.firstItem(deviceFlow) as DeviceDetails? ?: return false
        val updateInfo = details.updateInfo
        if (updateInfo.isNullOrEmpty()) return false
        val entries = ArrayList<UpdateEntry>()
        for (entry in UpdateInfoParser.parse(updateInfo)) {
            entries.add(entry)
        }
        // Pick the entry with the highest version
        val newest = entries.maxWithOrNull { first, second -> first.version.compareWith(second.version) }
            ?: return false

        // The result is true only when the current version is strictly older than the newest
        // entry.
        return details.version.compareWith(newest.version) < 0
    }

}
