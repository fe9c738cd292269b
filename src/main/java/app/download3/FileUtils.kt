package app.download3

import android.os.StatFs
import java.io.File
import java.io.RandomAccessFile
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

/**
 * 返回可读写的 FileChannel
 *
 * @receiver File
 * @return FileChannel
 */
internal fun File.openReadWriteChannel(): FileChannel = RandomAccessFile(this, "rw").channel

/** Deletes this file together with its download and temp files */
internal fun File.deleteDownloadFiles() {
  // Delete results are ignored, so files that do not exist are not an error.
  val temp = getDownloadTempFile()
  val tmp = getTmpFile()
  temp.delete()
  tmp.delete()
  this.delete()
}

fun File.getAvailableBytes2(): Long {
  val stats = StatFs(this.absolutePath)
  return stats.availableBytes
}

/**
 * 检查文件存储的空间是否满足，保留的空余空间为 8KB
 *
 * @receiver File
 * @param byteCount Long 需要的空间大小（单位：字节）
 * @return Boolean true：符合条件；false：不符合条件
 */
internal fun File.hasSpaceFor(byteCount: Long): Boolean {
  // 8 KB stays free: needing 1,000 bytes requires at least 9,192 available.
  return getAvailableBytes2() >= byteCount + 8192L
}

/**
 * 映射文件的部分区间到内存,并返回可直接修改的 MappedByteBuffer
 *
 * @receiver File
 * @param position Long 文件位置
 * @param size Long 缓存大小
 * @return MappedByteBuffer
 */
internal fun File.mapFileRegion(position: Long,
                                size: Long): MappedByteBuffer {
  val fileChannel = openReadWriteChannel()
  //FileChannel.MapMode 三种模式:
  // 1、MapMode.READ_ONLY（只读） ：试图修改得到的缓冲区将导致抛出异常。
  // 2、MapMode.READ_WRITE（读/写） ：对得到的缓冲区的更改最终将写入文件；但该更改对映射到同一文件的其他程序不一定是可见的。
  // 3、MapMode.PRIVATE（专用） ：可读可写,但是 修改的内容不会写入文件，只是 buffer 自身的改变，这种能力称为"copy on write"
  val mappedByteBuffer: MappedByteBuffer = try {
    fileChannel.map(FileChannel.MapMode.READ_WRITE, position, size)
  } finally {
    // Closing the channel does not invalidate the mapping, so the returned buffer stays usable.
    fileChannel.closeQuietly()
  }
  return mappedByteBuffer
}

/**
 * 创建一个空白文件并预留指定大小的空间用于下载文件
 *
 * @receiver File
 * @param allocateSize Long 预留的空间大小
 */
internal fun File.createPreallocatedFile(allocateSize: Long = 0) {
  //删除文件
  delete()
  //创建新文件
  if (!createNewFile()) {
    // False after delete() means the old file could not be removed or was recreated in between.
    throw IllegalStateException("File create failed!")
  }
  //设置文件长度
  preallocate(allocateSize)
}

/**
 * 设置文件长度,预先分配本地磁盘存储空间
 *
 * @receiver File
 * @param allocateSize Long 预留的空间大小
 */
internal fun File.preallocate(allocateSize: Long = 0) {
  // setLength truncates a longer file and extends a shorter one.
  RandomAccessFile(this, "rw").use {
    //预先设置文件的长度
    it.setLength(allocateSize)
  }
}

/**
 * Suffix goes on the full canonical path, e.g. /d/a.apk becomes /d/a.apk.download.
 */
internal fun File.getDownloadTempFile(): File = File("${canonicalPath}.download")

internal fun File.getTmpFile(): File = File("${canonicalPath}.tmp")
