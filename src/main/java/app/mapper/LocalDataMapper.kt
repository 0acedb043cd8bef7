/*
 * Wraps a parameter map into LocalData through the DslFactory state-map builder, handing the same
 * map to setAttributes twice.
 */
package app.mapper

import app.builder.LocalData
import app.builder.DslFactory as ModelsFactory

class LocalDataMapper(private val modelsFactory: ModelsFactory) {

    fun toLocalData(localDataParams: Map<String, Any?>): LocalData {
        return modelsFactory.buildStateMap {
                setAttributes(localDataParams) {
                    localDataParams
                }
            }
            .build()
    }
}
