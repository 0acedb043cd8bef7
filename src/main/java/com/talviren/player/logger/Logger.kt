/*
 * Sends tagged messages at Android log priorities to logcat and, when saveOnDiscEnable is set,
 * also appends them with a timestamp to a text file in the external Downloads directory. The
 * public v, d, i, w and e methods all route to log, which checks enable, builds a single string
 * and writes it to each output.
 */
package com.talviren.player.logger

import android.os.Environment
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Logger(private val enable: Boolean,
             private val saveOnDiscEnable: Boolean) {

    companion object {
        private const val DISC_LOCAL_LOG_DATE_PATTERN = "dd-MM-yyyy:HH:mm:ss:"
        private const val DISC_LOCAL_FILE_NAME = "rfplayer_log.txt"
    }

    private val simpleDateFormat = SimpleDateFormat(DISC_LOCAL_LOG_DATE_PATTERN, Locale.getDefault())

    private fun isExternalStorageWritable(): Boolean = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    private fun log(tag: String, priority: Int, e: Throwable?, vararg messages: Any?) {
        if (!enable) {
            return
        }

        // A single message with no throwable is used through toString, so a null becomes "null".
        // Otherwise the parts are joined with no separator, so "a", 1 gives "a1", and zero parts
        // give an empty string.
        val formattedMessage: String = if (e == null && messages.size == 1) {
            messages[0].toString()
        } else {
            val sb = StringBuilder()
            for (message in messages) {
                sb.append(message)
            }
            // The throwable's own text and then its stack trace follow, each on a new line.
            if (e != null) {
                sb.append("\n").append(e).append("\n").append(Log.getStackTraceString(e))
            }
            sb.toString()
        }
        logInLogcat(priority, tag, formattedMessage)
        // Logcat output does not depend on this flag; only the file write does.
        if (!saveOnDiscEnable) {
            return
        }
        logInFile(priority, tag, formattedMessage)
    }

    private fun logInFile(priority: Int, tag: String, formattedMessage: String) {
        val date = simpleDateFormat.format(Date())
        // The priority is written as its number, and the date pattern already ends in a colon, so
        // an error tagged T reads ">dd-MM-yyyy:HH:mm:ss::6:T:msg".
        writeFileOnInternalStorage(">$date:$priority:$tag:$formattedMessage")
    }

    private fun logInLogcat(priority: Int, tag: String, formattedMessage: String) {
        Log.println(priority, tag, formattedMessage)
    }

    private fun writeFileOnInternalStorage(message: String) {
        // The write is skipped silently unless storage reports MEDIA_MOUNTED.
        if (!isExternalStorageWritable()) {
            return
        }
        val downloadsPath = "${Environment.getExternalStorageDirectory().absolutePath}" +
                "/${Environment.DIRECTORY_DOWNLOADS}"
        val rootDirectory = File(downloadsPath)
        val file = File(rootDirectory, DISC_LOCAL_FILE_NAME)
        try {
            // The file is opened in append mode, so entries accumulate across calls and across
            // runs.
            val fileWriter = FileWriter(file, true)
            fileWriter.append(message)
            fileWriter.flush()
            fileWriter.close()
        } catch (e: Exception) {
            // Write failures are reported only to logcat, under a fixed tag.
            Log.w("RfPlayerLogger", "writeFileOnInternalStorage: ", e)
        }
    }

    fun v(tag: String, vararg messages: Any?) {
        log(tag, Log.VERBOSE, null, *messages)
    }

    fun d(tag: String, vararg messages: Any?) {
        log(tag, Log.DEBUG, null, *messages)
    }

    fun i(tag: String, vararg messages: Any?) {
        log(tag, Log.INFO, null, *messages)
    }

    fun w(tag: String, vararg messages: Any?) {
        log(tag, Log.WARN, null, *messages)
    }

    fun w(tag: String, e: Throwable?, vararg messages: Any?) {
        log(tag, Log.WARN, e, *messages)
    }

    fun e(tag: String, vararg messages: Any?) {
        log(tag, Log.ERROR, null, *messages)
    }


    fun e(tag: String, e: Throwable?, vararg messages: Any?) {
        log(tag, Log.ERROR, e, *messages)
    }
}
