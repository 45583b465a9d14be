package com.welbetia.stomachlove

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * Starts the app by hand under Robolectric, outside `mvn test` (see the README):
 *   mvn -q test-compile exec:exec@run-by-hand
 * Robolectric only builds its sandbox through its JUnit runner, so main() asks JUnitCore to run
 * one method of a Robolectric-run class; that method is the program: with the server stand-in
 * that the test base starts and points the app at, it launches the launcher and shows the screen
 * it opens.
 */
object RunByHand {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore().run(Request.method(HandRun::class.java, "run"))
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class HandRun : AppTest() {
    @Test
    fun run() {
        println("server stand-in: ${server.baseUrl}")
        val activity = launch()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        val root = activity.window.decorView
        println("screen: ${activity.javaClass.simpleName}")
        dump(root, 0)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("handrun.png", "target/handrun.png"))
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
    }

    private fun dump(v: View, depth: Int) {
        val id = if (v.id == View.NO_ID) "-" else runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("0x" + Integer.toHexString(v.id))
        println("  ".repeat(depth) + "${v.javaClass.simpleName} id=$id ${v.width}x${v.height}")
        if (v is ViewGroup && depth < 6) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
