package json

import kotlinx.serialization.json.Json

/**
 * The app's shared Json, set up by JsonConfig (unknown keys are skipped). AddDalnoraActivity decodes
 * the "extra_dalnora_to_add" extra with it, and ModelMapper.createAddDalnoraIntent encodes it.
 */
@JvmField
val JsonInstance: Json = Json(builderAction = JsonConfig)
