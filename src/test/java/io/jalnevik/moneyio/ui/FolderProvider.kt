/*
 * Backs DocumentFile calls in tests with a temporary directory. install creates the directory and
 * registers the provider under AUTHORITY. Document ids are paths relative to root, with "." for
 * root itself. query describes one document or, for a uri ending in "children", its sorted
 * children; call creates and deletes files; openFile opens the real file. root is shared companion
 * state, so install must run before any uri is resolved, and each install replaces the folder.
 */
package io.jalnevik.moneyio.ui

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import org.robolectric.Robolectric
import java.io.File

/**
 * The folder the user picks through Android's document tree: a small documents provider over a temporary
 * directory, answering the calls DocumentFile makes (Robolectric's resolver uses the plain query form,
 * which DocumentsProvider refuses, so the document calls are answered here directly).
 */
class FolderProvider : ContentProvider() {
    override fun onCreate() = true

    private fun file(id: String) = File(root, id)

    /**
     * Maps root to "." and other files to relative paths, e.g. "a.csv" or "sub/a.csv"; file
     * reverses this.
     */
    private fun id(f: File) = if (f == root) "." else f.relativeTo(root).path

    /**
     * Builds all six values, then keeps only the cursor's columns in its order; a column outside
     * these six gets null.
     */
    private fun row(c: MatrixCursor, f: File) {
        val values = mapOf(Document.COLUMN_DOCUMENT_ID to id(f), Document.COLUMN_DISPLAY_NAME to f.name,
            Document.COLUMN_MIME_TYPE to if (f.isDirectory) Document.MIME_TYPE_DIR else "application/octet-stream",
            Document.COLUMN_FLAGS to if (f.isDirectory) Document.FLAG_DIR_SUPPORTS_CREATE
                else Document.FLAG_SUPPORTS_WRITE or Document.FLAG_SUPPORTS_DELETE,
            Document.COLUMN_SIZE to f.length(), Document.COLUMN_LAST_MODIFIED to f.lastModified())
        c.addRow(c.columnNames.map { values[it] })
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?,
                       sortOrder: String?): Cursor {
        // A null projection falls back to all six columns.
        val c = MatrixCursor(projection ?: arrayOf(Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS, Document.COLUMN_SIZE, Document.COLUMN_LAST_MODIFIED))
        val doc = file(DocumentsContract.getDocumentId(uri))
        // listFiles gives null for a plain file, so a children query on a file fails through !!.
        if (uri.lastPathSegment == "children") doc.listFiles()!!.sortedBy { it.name }.forEach { row(c, it) } else row(c, doc)
        return c
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // The "uri" extra is the parent folder for createDocument and the file itself for
        // deleteDocument.
        @Suppress("DEPRECATION") val target = extras!!.getParcelable<Uri>("uri")!!
        val doc = file(DocumentsContract.getDocumentId(target))
        return when (method) {
            "android:createDocument" -> Bundle().apply {
                // createNewFile leaves an existing file untouched. The returned uri is built on
                // the tree uri so it stays inside the tree.
                val made = File(doc, extras.getString(Document.COLUMN_DISPLAY_NAME)!!).also { it.createNewFile() }
                putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(target, id(made)))
            }
            "android:deleteDocument" -> Bundle().also { doc.delete() }
            else -> null
        }
    }

    /**
     * parseMode turns strings such as "r", "w" or "rw" into open flags.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode))

    /**
     * The four plain ContentProvider operations do nothing and return null or 0.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    companion object {
        const val AUTHORITY = "io.jalnevik.moneyio.test.documents"
        /**
         * Reading root before install throws, because it is lateinit.
         */
        lateinit var root: File

        /** Serves a fresh empty folder; returns the tree uri the picker hands back for it. */
        fun install(): Uri {
            root = kotlin.io.path.createTempDirectory("folder").toFile()
            // Creating the provider under AUTHORITY registers it with Robolectric's content
            // resolver.
            Robolectric.buildContentProvider(FolderProvider::class.java).create(AUTHORITY)
            return DocumentsContract.buildTreeDocumentUri(AUTHORITY, ".")
        }

        /** A document of the folder (for a CreateDocument result). */
        fun document(name: String): Uri = DocumentsContract.buildDocumentUri(AUTHORITY, File(root, name).also { it.createNewFile() }.name)

        /**
         * Sorted by name, so the order is the same on every run.
         */
        fun files(): List<File> = root.listFiles()!!.sortedBy { it.name }
    }
}
