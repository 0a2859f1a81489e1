/*
 * Shows a feedback form where the user types a message and attaches images chosen with the system
 * photo picker. Each chosen image is decoded into a bitmap and added to selectedImages, which the
 * screenshot grid shows. onCreate must run before images can be added, because it creates
 * imageAdapter and wires the send button, the text watcher, the back handling and the observer on
 * the view model's state. The send button is enabled or disabled only from isMessageEmpty, which
 * onResume reads.
 */
package net.dalnora.app.ui.feedback

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.fragment.app.t0_2
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import actions.AddImageAction
import androidx.lifecycle.Observer
import autocomplete.MessageTextWatcher
import app.sharecode.BaseInjectedActivity
import binding.SendFeedbackBinding
import dagger.hilt.android.AndroidEntryPoint
import feedback.FeedbackCallbacks
import feedback.FeedbackTouchListener
import feedback.ScreenshotsAdapter
import feedback.SendFeedbackHandler
import feedback.SettingsViewModel
import app.border.WindowInsetsPaddingFunction
import java.util.ArrayList
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import app.social.LinkOpener
import app.customtabs.CustomTabsConnection as TabsServiceConnection
import app.window.WindowUtils

@AndroidEntryPoint
class SendFeedbackActivity : BaseInjectedActivity(1) {
    companion object {
        val timeoutMillis = 2.seconds
    }

    internal val viewModel: SettingsViewModel by viewModels()
    /**
     * LazyThreadSafetyMode.NONE skips locking because the binding is only touched on the main
     * thread. The first access, in onCreate, inflates the layout.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        SendFeedbackBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in onCreate. Calling addImage or resultCallback before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imageAdapter: ScreenshotsAdapter
    internal var isMessageEmpty = false
    /**
     * Given to imageAdapter in onCreate. Each change made here is followed by notifyDataSetChanged
     * so the grid redraws.
     */
    internal val selectedImages = ArrayList<Bitmap>()

    /**
     * Any callbacks posted here are dropped in onDestroy.
     */
    internal val mainHandler = Handler(Looper.getMainLooper())

    @Inject
    lateinit var screenViewTracker: t0_2

    /**
     * Removes the bitmap at the given grid position and redraws the grid. A position outside 0
     * until size throws IndexOutOfBoundsException.
     */
    private val resultCallback: (Int) -> Unit =
        { position ->
            selectedImages.removeAt(position)
            imageAdapter.notifyDataSetChanged()
        }

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity is started. Picker results are passed to FeedbackCallbacks(this).
     */
    private val pickImageLauncher =
        registerForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
            FeedbackCallbacks(this),)

    fun addImage(uri: Uri) {
        // Decodes synchronously on the calling thread. From API 29 it uses ImageDecoder, and below
        // that it uses MediaStore.getBitmap. A failed decode throws out of addImage, and nothing
        // is added.
        val bitmap: Bitmap =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val source = ImageDecoder.createSource(contentResolver, uri)
                ImageDecoder.decodeBitmap(source)
            } else MediaStore.Images.Media.getBitmap(contentResolver, uri)
        selectedImages.add(bitmap)
        imageAdapter.notifyDataSetChanged()
    }

    fun setLoading(loading: Boolean) {
        if (loading) {
            binding.loadingIndicator.show()
        } else {
            binding.loadingIndicator.hide()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        screenViewTracker.a(this, "SendFeedback")
        setUpNavigationAsBack()

        WindowUtils.applyInsets(binding.toolbar, WindowInsetsPaddingFunction(22))
        WindowUtils.applyInsets(binding.bottomBar, WindowInsetsPaddingFunction(23))

        // The unchecked cast only changes the static type, so the adapter receives the same list
        // object.
        imageAdapter =
            ScreenshotsAdapter(
                @Suppress("UNCHECKED_CAST") (selectedImages as ArrayList<Any>),
                AddImageAction { pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) },
            )
        binding.imageGrid.adapter = imageAdapter

        // The text is trimmed, so input that is only spaces counts as empty.
        isMessageEmpty = binding.messageInput.text.toString().trim().isEmpty()

        // Binds the Chrome custom tabs service once; later calls reuse the existing connection.
        val connection = LinkOpener.listener
        if (connection == null) {
            val serviceConnection = TabsServiceConnection()
            val appContext = applicationContext
            // Gives the connection the application context, so the service binding does not hold
            // onto this activity.
            serviceConnection.context = appContext.applicationContext
            val intent = Intent("android.support.customtabs.action.CustomTabsService")
            intent.setPackage("com.android.chrome")
            // BIND_AUTO_CREATE | BIND_WAIVE_PRIORITY
            appContext.bindService(intent, serviceConnection, 33)
        } else {
            // A connection already exists, so no new binding is made. releaseRemote is called on
            // it instead.
            connection.releaseRemote()
        }

        // Sends the raw, untrimmed text.
        binding.sendButton.setOnClickListener { viewModel.sendFeedback(binding.messageInput.text.toString()) }
        binding.messageInput.addTextChangedListener(MessageTextWatcher(this, 2))
        binding.messageInput.setOnTouchListener(FeedbackTouchListener())

        viewModel.state.observe(this, Observer(SendFeedbackHandler(this, 1)::invoke))
        // Results posted under the key "send_feedback" reach FeedbackCallbacks while this activity
        // is at least started.
        supportFragmentManager.setFragmentResultListener(
            "send_feedback",
            this,
            FeedbackCallbacks(this),)
        onBackPressedDispatcher.addCallback(this, onBackPressed = SendFeedbackHandler(this, 0)::invoke)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message, so none of them run after the
        // activity is gone.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the button follows whatever isMessageEmpty holds at that
        // moment.
        binding.sendButton.isEnabled = !isMessageEmpty
    }
}
