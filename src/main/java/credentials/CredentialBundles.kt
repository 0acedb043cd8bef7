package credentials

import android.content.Context
import android.graphics.drawable.Icon
import android.os.Bundle
import androidx.credentials.R
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreatePasswordRequest

abstract class CredentialBundles {
    companion object {
        // Adds the display info, with an icon matching the request type, to the request data bundle.
        public fun createDisplayBundle(
            request: CreateCredentialRequest,
            context: Context
        ): Bundle {
            // The bundle from credentialData is modified in place and returned, so the caller gets that same
            // object with the display info nested inside.
            val btype = request.credentialData
            val display = request.displayInfo.toBundle()

            // A password request gets the password icon; every other request gets the generic sign-in
            // icon.
            display.putParcelable(
                "androidx.credentials.BUNDLE_KEY_CREDENTIAL_TYPE_ICON",
                Icon.createWithResource(
                    context, if ((request is CreatePasswordRequest))
                        R.drawable.ic_password else R.drawable.ic_other_sign_in
                )
            )

            btype.putBundle("androidx.credentials.BUNDLE_KEY_REQUEST_DISPLAY_INFO", display)

            return btype
        }


    }
}
