/*
 * Reads a remote file's size or content type from the headers of an HTTP HEAD request, then
 * formats byte counts. The two getters each open their own connection and disconnect after reading
 * one header.
 */
package com.elranix.nursingstaffs.utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * 通过 HEAD 请求获取网络文件的大小与类型（需在子线程调用）
 */
public class FileSizeUtil {

    private static HttpURLConnection head(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // HEAD returns headers only, so the file body is never downloaded.
        conn.setRequestMethod("HEAD");
        conn.connect();
        return conn;
    }

    /**
     * @return 文件字节数（Content-Length）
     */
    public static long getFileSize(String url) throws IOException {
        HttpURLConnection conn = head(url);
        // Returns -1 when the server sends no Content-Length.
        long size = conn.getContentLengthLong();
        conn.disconnect();
        return size;
    }

    /**
     * @return 文件类型（Content-Type）
     */
    public static String getHeadersInfo(String url) throws IOException {
        HttpURLConnection conn = head(url);
        String type = conn.getContentType();
        conn.disconnect();
        // May be null when the server sends no Content-Type header.
        return type;
    }

    /**
     * 字节数转为 B、KB、MB、GB
     */
    public static String FormetFileSize(long size) {
        // Sizes use 1024-based steps and two decimals, e.g. 1536 becomes "1.50KB" and 5242880
        // becomes "5.00MB"; -1 falls into the first branch as "-1B".
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1073741824) {
            return df.format(size / 1048576.0) + "MB";
        }
        return df.format(size / 1073741824.0) + "GB";
    }
}
