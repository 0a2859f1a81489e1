package app.selfie

import android.Manifest
import android.content.ContentValues
import android.content.pm.PackageManager
import android.graphics.Color
import android.hardware.Camera
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import net.dalnora.app.R
import net.dalnora.domain.dalnora.DalnoraId

/**
 * The selfie camera that SelfieActivity adds once the Dalnora is connected ("args_dalnora_id"
 * names it): a full-screen front-camera preview with the "press the button" hint; [takePhoto]
 * (a tap on the preview, or the Dalnora's button press) saves a JPEG to the gallery's Pictures.
 */
@Suppress("DEPRECATION")
class SelteZoFragment : Fragment(), SurfaceHolder.Callback {

    /** The Dalnora that works as the shutter. */
    val deviceId: Lazy<DalnoraId> = lazy {
        checkNotNull(requireArguments().getParcelable<DalnoraId>("args_dalnora_id"))
    }

    private var camera: Camera? = null

    // True from takePicture until its JPEG callback has restarted the preview.
    private var capturing = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = FrameLayout(context)
        val preview = SurfaceView(context)
        preview.holder.addCallback(this)
        preview.setOnClickListener { takePhoto() }
        root.addView(preview, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val hint = TextView(context)
        hint.setText(R.string.Camera_OverlayPressButton)
        hint.setTextColor(Color.WHITE)
        hint.gravity = Gravity.CENTER
        root.addView(
            hint,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM),
        )
        return root
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        openCamera(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        camera?.stopPreview()
        camera?.release()
        camera = null
        capturing = false
    }

    // Opens the front camera (the first one if there is none) and starts the preview; without the
    // camera permission nothing opens (the activity asks for it and closes when it is denied).
    private fun openCamera(holder: SurfaceHolder) {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val info = Camera.CameraInfo()
        val cameraId = (0 until Camera.getNumberOfCameras()).firstOrNull {
            Camera.getCameraInfo(it, info)
            info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
        } ?: 0
        Camera.getCameraInfo(cameraId, info)
        val opened = try {
            Camera.open(cameraId)
        } catch (e: RuntimeException) {
            null
        } ?: return
        camera = opened
        opened.setDisplayOrientation(displayOrientation(info))
        opened.setPreviewDisplay(holder)
        opened.startPreview()
    }

    // The preview rotation for the screen's rotation; the front camera's image is mirrored.
    private fun displayOrientation(info: Camera.CameraInfo): Int {
        val degrees = when (requireActivity().windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        return if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degrees) % 360) % 360
        } else {
            (info.orientation - degrees + 360) % 360
        }
    }

    /** Takes a photo and saves it; the preview goes on afterwards. */
    fun takePhoto() {
        val camera = camera ?: return
        if (capturing) return
        capturing = true
        camera.takePicture(null, null) { data, taken ->
            savePhoto(data)
            taken.startPreview()
            capturing = false
        }
    }

    private fun savePhoto(jpeg: ByteArray) {
        val context = context ?: return
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "selfie_" + System.currentTimeMillis() + ".jpg")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        context.contentResolver.openOutputStream(uri)?.use { it.write(jpeg) }
        Toast.makeText(context, R.string.Camera_PhotoSavedConfirmation, Toast.LENGTH_SHORT).show()
    }
}
