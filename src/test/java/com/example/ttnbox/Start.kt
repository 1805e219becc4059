package com.example.ttnbox

import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaFormat
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyEvent
import android.view.ViewRootImpl
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import com.example.backend.Backend
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import java.time.Duration

/**
 * The program's start under Robolectric, doing the host's part and no more: it runs the backend
 * stand-in, gives the device Robolectric's media codecs as decoders, launches MainActivity, lets the
 * main looper run, then presses the remote keys of `-Dkeys` (up, down, left, right, enter, back,
 * digits, and any other KeyEvent name such as media_play_pause or channel_up) one by one. After the
 * start and after each key it prints the screen's text (the Compose semantics tree, the focused node
 * marked `>`) and writes a screenshot to target/screens/. Not a test: run it by name,
 * `mvn -B test -Dtest=Start -Dkeys=down,enter`.
 */
@RunWith(StartRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-television")
class Start {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun run() {
        Backend.start()
        registerRobolectricCodecs()
        val keys = System.getProperty("keys").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        // As on a device, the manifest's startup provider initialises WorkManager before the activity
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.example.ttnbox.androidx-startup")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            show(scenario, 0, "start")
            keys.forEachIndexed { i, key ->
                val code = keyCode(key)
                // Into the top window's input pipeline (a dialog's while one shows), focused as the
                // system focuses it, as the system delivers a remote's key
                scenario.onActivity {
                    @Suppress("UNCHECKED_CAST")
                    val roots = WindowManagerGlobal::class.java.getDeclaredField("mRoots")
                        .apply { isAccessible = true }.get(WindowManagerGlobal.getInstance()) as List<ViewRootImpl>
                    val window = roots.last()
                    roots.forEach { root -> root.windowFocusChanged(root === window) }
                    shadowOf(Looper.getMainLooper()).idle()
                    window.dispatchInputEvent(remoteKey(KeyEvent.ACTION_DOWN, code))
                    window.dispatchInputEvent(remoteKey(KeyEvent.ACTION_UP, code))
                }
                show(scenario, i + 1, key)
            }
        }
    }

    /** Lets the app run (main looper and Compose clock) until its screen has not changed for 2 s (at most a minute), then shows it. */
    private fun show(scenario: ActivityScenario<MainActivity>, step: Int, key: String) {
        var text = ""
        var same = 0
        for (i in 0 until 1200) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose.mainClock.advanceTimeBy(50)
            val now = screenText()
            same = if (now == text) same + 1 else 0
            text = now
            if (same == 40) break
        }
        println("---- $step: $key ----\n$text")
        if (!nativeGraphics) return println("(no screenshot: Robolectric ships no native graphics for this machine)")
        val dir = File("target/screens").apply { mkdirs() }
        val file = File(dir, "%02d-%s.png".format(step, key))
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("(screenshot: $file)")
    }

    private fun screenText(): String = buildString {
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { appendNode(it, 0) }
    }

    private fun StringBuilder.appendNode(node: SemanticsNode, depth: Int) {
        val config = node.config
        val words = listOfNotNull(
            config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
            config.getOrNull(SemanticsProperties.EditableText)?.text,
            config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        ).filter { it.isNotBlank() }
        val focused = config.getOrNull(SemanticsProperties.Focused) == true
        if (words.isNotEmpty() || focused) {
            append(if (focused) "> " else "  ").append("  ".repeat(depth)).append(words.joinToString(" | ")).append('\n')
        }
        node.children.forEach { appendNode(it, if (words.isNotEmpty()) depth + 1 else depth) }
    }

    /** The remote's D-pad keys move focus out of text fields only when they come from such a (non-virtual D-pad) device. */
    private val remote = InputDevice.Builder().setId(1).setName("Remote")
        .setSources(InputDevice.SOURCE_KEYBOARD or InputDevice.SOURCE_DPAD)
        .setKeyboardType(InputDevice.KEYBOARD_TYPE_NON_ALPHABETIC).build()

    private fun remoteKey(action: Int, code: Int): KeyEvent {
        val now = SystemClock.uptimeMillis()
        return KeyEvent(now, now, action, code, 0, 0, remote.id, 0, 0, remote.sources)
            .also { shadowOf(it).setDevice(remote) }
    }

    private fun keyCode(name: String): Int = when (name.lowercase()) {
        "up", "down", "left", "right" -> KeyEvent::class.java.getField("KEYCODE_DPAD_" + name.uppercase()).getInt(null)
        "enter" -> KeyEvent.KEYCODE_DPAD_CENTER
        else -> KeyEvent::class.java.getField("KEYCODE_" + name.uppercase()).getInt(null)
    }
}

/** Robolectric's native graphics (for the screenshots) where its native runtime ships for this machine. */
private val nativeGraphics: Boolean = run {
    val os = System.getProperty("os.name").lowercase().let { if (it.startsWith("mac")) "mac" else if (it.startsWith("win")) "windows" else "linux" }
    val arch = System.getProperty("os.arch").let { if (it == "amd64") "x86_64" else if (it == "arm64") "aarch64" else it }
    ClassLoader.getSystemResource("native/$os/$arch/") != null
}

// Set before Robolectric reads its configuration, which happens as the runner is made.
class StartRunner(testClass: Class<*>) : RobolectricTestRunner(
    testClass.also { if (nativeGraphics) System.setProperty("robolectric.graphicsMode", "NATIVE") })

/**
 * The device's decoders for the stand-in's clip (H.264 + mono AAC): Robolectric's codecs. Video samples
 * pass through; each AAC frame (1024 samples) comes out as that many frames of 16-bit silence.
 */
fun registerRobolectricCodecs() {
    listOf(MediaFormat.MIMETYPE_VIDEO_AVC, MediaFormat.MIMETYPE_AUDIO_AAC).forEach { mime ->
        val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) })
        if (mime.startsWith("video/")) capabilities.setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible))
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("test.$mime").setCapabilities(capabilities.build()).build()
        )
        ShadowMediaCodec.addDecoder("test.$mime", ShadowMediaCodec.CodecConfig(8192, 8192) { input, output ->
            if (mime.startsWith("video/")) output.put(input) else output.put(ByteArray(1024 * 2))
        })
    }
}
