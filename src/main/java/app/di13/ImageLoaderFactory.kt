package app.di13

import Mi.a_2
import config.FeatureListReader
import app.environment2.EnvironmentPreferences

class ImageLoaderFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // Returns a FeatureListReader, unrelated to image loading despite the class name.
        return FeatureListReader(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
    }
}
