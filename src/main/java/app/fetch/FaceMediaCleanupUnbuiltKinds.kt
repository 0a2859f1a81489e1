// Kinds of FaceMediaCleanup that no file constructs, moved out unchanged so the rest can build; left out of the build.
package app.fetch

import androidx.lifecycle.j1_2
import app.chipolos.DalnoraRepository
import app.facedata.FaceDataSource
import app.faces.FaceRepository
import app.logging.Logger2
import app.logos.LogoFileStore
import app.storage.FileStore as RingtoneFileStore
import face.customize.CustomFaceLogoParameters
import face.customize.CustomFaceRingtoneParameters
import face.customize.DomainEntity
import face.customize.FaceId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

// Deletes stored face logo and ringtone files that no current face refers to.
internal class FaceMediaCleanup(private val holder: j1_2) {
  suspend operator fun invoke(scope: CoroutineScope) {
    val isDebugEnabled = Logger2.isLoggable(3)
    // Skips chipolos with the empty face id and keeps one per face id, so each face is fetched
    // once.
    val currentChipolos = (holder.Z as DalnoraRepository).store.chipolos.first()
      .filter { dalnora -> dalnora.faceId != DomainEntity.EMPTY.faceId }
      .distinctBy { it.faceId }
    // Chipolos whose face lookup returns null are dropped, so their files count as unreferenced.
    val currentFaces = currentChipolos.mapNotNull { dalnora ->
      ((holder.k0 as FaceRepository).dataSource as FaceDataSource).api.getFace(dalnora.faceId)
    }

    val currentLogos = currentFaces.mapNotNull { face ->
      face.logoVersion?.let { CustomFaceLogoParameters(face.faceId, it) }
    }
    // matchEntire needs the whole name, e.g. "logo_12_3.png" gives face 12, version 3; other names
    // are never deleted.
    val logoFileNamePattern = Regex("""logo_(\d+)_(\d+)\.png""")
    (holder.l0 as LogoFileStore).directory.value.listFiles()?.filter { file ->
      file.name.startsWith("logo_") && logoFileNamePattern.matchEntire(file.name)?.let { match ->
        try {
          // Digits too large for Long or Int throw, and the catch keeps that file.
          val faceId = FaceId(match.groupValues[1].toLong())
          val logoVersion = match.groupValues[2].toInt()
          // Only the exact face and version pair survives, so older versions of a face's logo are
          // deleted.
          currentLogos.none { it.faceId == faceId && it.customLogoVersion == logoVersion }
        } catch (e: Exception) {
          Logger2.log(6, null, e)
          false
        }
      } ?: false
    }?.forEach { file ->
      try {
        if (isDebugEnabled) Logger2.log(3, "Deleting face logo file $file", null)
        // The delete result is ignored; an undeleted file is simply checked again on the next
        // call.
        file.delete()
      } catch (e: Exception) {
        Logger2.log(7, null, e)
      }
    }

    val currentRingtones = currentFaces.mapNotNull { face ->
      face.ringtoneVersion?.let { CustomFaceRingtoneParameters(face.faceId, it) }
    }
    val ringtoneFileNamePattern = Regex("""ringtone_(\d+)_(\d+)\.mp3""")
    (holder.m0_3 as RingtoneFileStore).directory.value.listFiles()?.filter { file ->
      file.name.startsWith("ringtone_") && ringtoneFileNamePattern.matchEntire(file.name)?.let { match ->
        try {
          val faceId = FaceId(match.groupValues[1].toLong())
          val ringtoneVersion = match.groupValues[2].toInt()
          currentRingtones.none { it.faceId == faceId && it.customRingtoneVersion == ringtoneVersion }
        } catch (e: Exception) {
          Logger2.log(6, null, e)
          false
        }
      } ?: false
    }?.forEach { file ->
      try {
        if (isDebugEnabled) Logger2.log(3, "Deleting face ringtone file $file", null)
        file.delete()
      } catch (e: Exception) {
        Logger2.log(7, null, e)
      }
    }
  }
}
