// Copies of library internals that no code of the program calls, moved out of SwitchedFactory; left out of the build.
// Moved unchanged from app/coroutines/SwitchedFactory.kt: kinds 2-8, 23 and 26, their branches of `when (this.kind)` in
// SwitchedFactory.invoke. No file constructs SwitchedFactory with these kinds (files build only kinds 13, 15, 19, 20, 27
// and 29); the real libraries do this work: 2-6 the Play services credential controllers' own lazies, 7/8 Lifecycle
// internals, 23 androidx.sqlite FrameworkSQLiteOpenHelper's lazy open helper, 26 kotlinx.serialization
// PolymorphicSerializer's descriptor.

package app.coroutines

// Imports these lines used in SwitchedFactory.kt (java.io.File is still used there too):
import android.database.sqlite.SQLiteOpenHelper
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import app.actions.IndexedAction
import app.database.DatabaseHelper
import app.database.DatabaseParams
import app.descriptors.Descriptor
import app.descriptors.KeySerializer
import app.text.keys.ShortKey
import app.callbacks2.CallbackDispatcher
import app.serial.PolymorphicHolder
import com.google.android.gms.internal.measurement.z3_2
import java.io.File

    // branches of `when (this.kind)` in invoke:
            // Kinds 2 to 6 return whatever the matching credential controller's static helper
            // returns.
            2 -> return CredentialProviderBeginSignInController.`$r8$lambda$vMZdvLj2M7U_B3OleHc0rnE7_c0`(obj as CredentialProviderBeginSignInController)
            3 -> return CredentialProviderCreatePasswordController.`$r8$lambda$_O_dXPhs_otElnO47Yul8WNmcx0`(obj as CredentialProviderCreatePasswordController)
            4 -> return CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$IA8rfGhjMhX8r7bC67B0_BEHVmY`(obj as CredentialProviderCreatePublicKeyCredentialController)
            5 -> return CredentialProviderGetSignInIntentController.`$r8$lambda$u7wv2kswaBWXEwBpH6EydosU28g`(obj as CredentialProviderGetSignInIntentController)
            6 -> return CreateDigitalCredentialController.`$r8$lambda$EIycsJbttbS8hWCd888mRl0gc0A`(obj as CreateDigitalCredentialController)
            7 -> {
                (obj as androidx.lifecycle.g_2).o = null
                return done
            }
            8 -> return androidx.lifecycle.a1_2.i(obj as androidx.lifecycle.p1_2)
            23 -> {
                val params = obj as DatabaseParams
                val name = params.name
                val helper: SQLiteOpenHelper
                // The database goes under noBackupFilesDir only when a name is given and flag is
                // set. Otherwise the name is passed through unchanged.
                if (name != null && params.flag) {
                    val file = File(params.context.noBackupFilesDir, name)
                    helper = DatabaseHelper(params.context, file.absolutePath, CallbackDispatcher(26), params.callbackHolder, params.flag2)
                } else {
                    helper = DatabaseHelper(params.context, params.name, CallbackDispatcher(26), params.callbackHolder, params.flag2)
                }
                // Write-ahead logging is set before the helper is returned, so no caller sees it
                // in its default state.
                helper.setWriteAheadLoggingEnabled(params.writeAhead)
                return helper
            }
            26 -> {
                val holder = obj as PolymorphicHolder
                // Builds a descriptor named kotlinx.serialization.Polymorphic with no child
                // descriptors, then wraps it with the holder's base class.
                val descriptor = z3_2.C("kotlinx.serialization.Polymorphic", ShortKey.First, arrayOf<Descriptor>(), IndexedAction(
                    holder,
                    3
                ))
                return KeySerializer(descriptor, holder.baseClass)
            }
