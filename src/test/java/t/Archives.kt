/*
 * Builds the fixture archives the extraction tests read, and turns extracted folders back into
 * maps to compare with ENTRIES. archive() picks a writer from the file name's suffix: zip4j for
 * zip, Commons Compress for 7z, tar, tar.gz and gz, and a hand-built byte layout for RAR. Every
 * format holds the two ENTRIES except a bare .gz, which holds only the text "alpha". A name
 * matching no suffix gets nothing written, yet out is still returned. contents() gives each file's
 * path relative to the folder, with "/" separators, mapped to its text.
 */
package t

import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile
import org.apache.commons.compress.archivers.tar.TarArchiveEntry
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.CRC32

/** The entries every test archive holds: a file and a file in a subfolder. */
val ENTRIES = mapOf("a.txt" to "alpha", "sub/b.txt" to "beta")

/** The files under [folder], by path, with their text. */
fun contents(folder: File): Map<String, String> =
    folder.walk().filter { it.isFile }.associate { it.relativeTo(folder).invariantSeparatorsPath to it.readText() }

/** Writes [ENTRIES] into [out] in the format its name gives; a zip is AES-encrypted when [password] is set. */
fun archive(out: File, password: String? = null): File {
    out.parentFile.mkdirs()
    val name = out.name
    // The .tar.gz branch must come before .gz, because a name like t.tar.gz also ends with ".gz"
    // and would otherwise get the single-stream gzip.
    when {
        name.endsWith(".zip") -> {
            // The entries are first written as real files in a sibling folder src-<name> (e.g.
            // src-z.zip/a.txt and src-z.zip/sub/b.txt), because zip4j adds from disk; that folder
            // is deleted once the zip is written.
            val source = File(out.parentFile, "src-" + name).apply { ENTRIES.forEach { (path, text) -> File(this, path).apply { parentFile.mkdirs() }.writeText(text) } }
            val parameters = ZipParameters()
            if (password != null) {
                parameters.isEncryptFiles = true
                parameters.encryptionMethod = EncryptionMethod.AES
            }
            // Only the top level is listed: sub goes in through addFolder so its entry stays
            // sub/b.txt, and the password is passed as a char array, or null for a plain zip.
            ZipFile(out, password?.toCharArray()).use { zip -> source.listFiles()!!.forEach { if (it.isDirectory) zip.addFolder(it, parameters) else zip.addFile(it, parameters) } }
            source.deleteRecursively()
        }
        name.endsWith(".7z") -> SevenZOutputFile(out).use { sevenZ ->
            for ((path, text) in ENTRIES) {
                // The entry name comes from the path string, so sub/b.txt keeps its folder inside
                // the 7z.
                sevenZ.putArchiveEntry(sevenZ.createArchiveEntry(File(path), path))
                sevenZ.write(text.toByteArray())
                sevenZ.closeArchiveEntry()
            }
        }
        name.endsWith(".tar.gz") -> tar(GzipCompressorOutputStream(out.outputStream()))
        name.endsWith(".tar") -> tar(out.outputStream())
        // A plain .gz is one nameless stream, so only "alpha" is written; ExtractTest expects it
        // back as one file named after the archive minus .gz.
        name.endsWith(".gz") -> GzipCompressorOutputStream(out.outputStream()).use { it.write("alpha".toByteArray()) }
        name.endsWith(".rar") -> out.writeBytes(rar())
    }
    return out
}

private fun tar(stream: OutputStream) = TarArchiveOutputStream(stream).use { tar ->
    for ((path, text) in ENTRIES) {
        // Tar needs each entry's size before its data; text.length equals the byte count here only
        // because both ENTRIES texts are ASCII.
        tar.putArchiveEntry(TarArchiveEntry(path).apply { size = text.length.toLong() })
        tar.write(text.toByteArray())
        tar.closeArchiveEntry()
    }
}

/** A RAR 4 archive of [ENTRIES], stored without compression (no tool here writes RAR). */
private fun rar(): ByteArray {
    val bytes = ByteArrayOutputStream()
    // Each block is a 2-byte checksum followed by a head of type (1 byte), flags (2), size (2) and
    // body; the size written is 7 + body.size, counting the checksum and those 5 bytes, e.g. 7 + 6
    // = 13 for a 6-byte body.
    fun block(type: Int, flags: Int, body: ByteArray) {
        val head = ByteBuffer.allocate(5 + body.size).order(ByteOrder.LITTLE_ENDIAN)
            .put(type.toByte()).putShort(flags.toShort()).putShort((7 + body.size).toShort()).put(body).array()
        // Only the low 16 bits of the CRC32 over the head are kept, written low byte first.
        val crc = CRC32().apply { update(head) }.value.toInt()
        bytes.write(byteArrayOf(crc.toByte(), (crc shr 8).toByte()))
        bytes.write(head)
    }
    bytes.write(byteArrayOf(0x52, 0x61, 0x72, 0x21, 0x1A, 0x07, 0x00))
    block(0x73, 0, ByteArray(6))
    for ((path, text) in ENTRIES) {
        val data = text.toByteArray()
        // Names are written with backslashes, so sub/b.txt becomes sub\b.txt.
        val name = path.replace('/', '\\').toByteArray()
        val crc = CRC32().apply { update(data) }.value.toInt()
        // The body is 25 fixed bytes (4+4+1+4+4+1+1+2+4) plus the name; its first two ints are
        // both data.size, it holds the whole CRC32 of the data, and the raw bytes follow the block
        // directly.
        block(0x74, 0x8000, ByteBuffer.allocate(25 + name.size).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(data.size).putInt(data.size).put(2).putInt(crc).putInt(0x50210000).put(20).put(0x30)
            .putShort(name.size.toShort()).putInt(0x20).put(name).array())
        bytes.write(data)
    }
    block(0x7B, 0x4000, ByteArray(0))
    return bytes.toByteArray()
}
