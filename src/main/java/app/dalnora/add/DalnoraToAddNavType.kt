package app.dalnora.add

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import json.JsonInstance

/**
 * The navigation type of QuickPair's dalnoraToAdd argument: the same JSON as AddDalnoraActivity's
 * "extra_dalnora_to_add" extra, URI-encoded when it travels in a route.
 */
object DalnoraToAddNavType : NavType<DalnoraToAdd>(isNullableAllowed = false) {
    override fun put(bundle: Bundle, key: String, value: DalnoraToAdd) {
        bundle.putString(key, JsonInstance.encodeToString(DalnoraToAddSerializer, value))
    }

    override fun get(bundle: Bundle, key: String): DalnoraToAdd? =
        bundle.getString(key)?.let { JsonInstance.decodeFromString(DalnoraToAddSerializer, it) }

    override fun parseValue(value: String): DalnoraToAdd =
        JsonInstance.decodeFromString(DalnoraToAddSerializer, Uri.decode(value))

    override fun serializeAsValue(value: DalnoraToAdd): String =
        Uri.encode(JsonInstance.encodeToString(DalnoraToAddSerializer, value))
}
