package config

import kotlinx.coroutines.flow.Flow

/**
 * The configuration of event processing (DispatchHandler.processItem): events other than forced
 * ones are processed only while [config] holds a config that is enabled.
 */
interface ConfigRepository {
    fun config(): Flow<Config?>

    data class Config(val enabled: Boolean)
}
