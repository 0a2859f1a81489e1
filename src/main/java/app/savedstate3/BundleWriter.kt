package app.savedstate3

import android.os.Bundle
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.ArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object BundleWriter {
    /**
     * Compresses the given list of files into a zip format
     * and returns the zipped data as a byte array.
     *
     * @param files The list of [File] objects to be zipped.
     * @return A [ByteArray] containing the zipped data.
     */
    fun zipFiles(files: List<File>): ByteArray {
        val byteStream = ByteArrayOutputStream()
        ZipOutputStream(byteStream).use { zipOutputStream ->
            files.forEach { file ->
                zipOutputStream.putNextEntry(ZipEntry(file.name))
                zipOutputStream.write(file.readBytes())
                zipOutputStream.closeEntry()
            }
        }
        // This is read only after use{} has closed the stream. Closing writes the zip central
        // directory, and without it the bytes would not form a complete archive.
        return byteStream.toByteArray()
    }

    /**
     * Adds a null string entry to a Bundle under the specified key.
     *
     * The key then exists in the Bundle and reads as `null`.
     *
     * Example usage:
     * ```
     * val bundle = Bundle()
     * BundleWriter.putNullString("key", bundle)
     * val value = bundle.getString("key") // This will be null
     * ```
     *
     * @param key The key for the null string entry.
     * @param bundle The Bundle to write into.
     */
    fun putNullString(key: String, bundle: Bundle) {
        // The key is stored with a null value, so BundleArgs.hasNullValue returns true for it.
        // BundleArgs.getRequiredString throws for it.
        bundle.putString(key, null)
    }

    /**
     * Adds a Bundle entry to the given Bundle under the specified key.
     *
     * If a value is already associated with the given key, it will be overwritten.
     *
     * @param bundle The Bundle to write into.
     * @param key   The key to associate with the Bundle.
     * @param value The Bundle to be added.
     */
    fun putBundle(bundle: Bundle, key: String, value: Bundle) {
        bundle.putBundle(key, value)
    }

    /**
     * Inserts a String value with the given key into the Bundle.
     * If there is an existing value for that key, it will be overwritten.
     *
     * @param key The key to identify the inserted String.
     * @param value The String to be inserted.
     * @param bundle The Bundle to write into.
     */
    fun putString(key: String, value: String, bundle: Bundle) {
        bundle.putString(key, value)
    }

    /**
     * Adds an array of Strings to the bundle under the specified key.
     *
     * If there is an existing value associated with the given key, it will be overwritten.
     *
     * @param bundle The Bundle to write into.
     * @param key The key to associate with the array of Strings.
     * @param value The array of Strings to add.
     */
    fun putStringArray(bundle: Bundle, key: String, value: Array<String>) {
        bundle.putStringArray(key, value)
    }

    /**
     * Inserts a list of strings into the mapping of the Bundle, replacing
     * any existing value for the given key. A list that is not an ArrayList is copied into one.
     *
     * @param bundle the Bundle to write into
     * @param key   the key to associate with the list
     * @param value the list of String objects
     * @see Bundle.putStringArrayList
     */
    fun putStringArrayList(bundle: Bundle, key: String, value: List<String>) {
        // Bundle.putStringArrayList takes an ArrayList, so any other List is copied into one
        // first.
        bundle.putStringArrayList(key, if (value is ArrayList<String>) value else ArrayList(value))
    }
}
