/*
 * Fetches files over HTTP GET into a local directory and extracts zip archives there. Each
 * download method opens its own HttpURLConnection, writes the body to a file named after the URL,
 * and returns that file's absolute path, or null after deleting the file on failure. The methods
 * differ in name suffix, timeouts, progress reporting, and whether they compare the saved length
 * with Content-Length. download(String, String, long) and downloadAddedPic store the header length
 * in the application's local data under the URL, and downloadAddedPic later reads it back to judge
 * a file already on disk. unzipFile works on any local archive, such as the .zip files saved here,
 * and returns the top-level path it produced.
 */
package com.telmetia.boomoji.discover.sticker.tools;

import android.os.Build;
import android.util.Log;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.user.net.BooRepository;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Download helpers that share one pattern: the file name is the last URL segment, an existing file
 * is not fetched again, and the body is copied in 512-byte chunks.
 * downloadAddedZipWithSuffix and downloadAddedPic (archives and pictures) ask the host of the
 * boomoji.server.url setting when it is set (BooRepository.replaceHost).
 */
public class BoomojiDownloadUtil {
    // 定义下载回调
    public interface OnProgressListener {
        /**
         * Receives a percentage, computed as bytes read times 100 divided by the Content-Length.
         * For example, 512 bytes of a 2048-byte body gives 25.
         */
        void onProgress(long progress);
    }

    /**
     * Progress callback for download(String, String, long) only; it must be set through
     * setOnProgressListener before that call. Null means no callbacks are made.
     */
    private OnProgressListener OnProgressListener;

    /**
     * 带进度条的下载
     *
     * @param urlPath 下载地址
     * @param savePath 保存路径
     * @param fileLength 文件大小
     */
    public String download(String urlPath, String savePath, long fileLength) {
        //下载函数
        //获取文件名
        String filenameTake = urlPath.substring(urlPath.lastIndexOf("/") + 1);


        File file = new File(savePath, filenameTake);
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // When the file already exists, the else branch does no work; the finally block below
            // decides the return value for it.
            if (!file.exists()){
                //创建文件夹
                file.getParentFile().mkdirs();
                //创建文件
                file.createNewFile();
                //设置连接地址
                URL url = new URL(urlPath);
                //开启连接
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                //设置连接超时时间
                httpURLConnection.setConnectTimeout(5000 * 6);
                //设置读取数据超时时间
                httpURLConnection.setReadTimeout(5000 * 6);
                //避免从缓存获取
                httpURLConnection.setUseCaches(false);
                //不进行用户交互
                httpURLConnection.setAllowUserInteraction(false);
                //设置请求方式
                httpURLConnection.setRequestMethod("GET");
                //判断请求响应吗
                if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // The fileLength argument is overwritten by the header value, so the caller's
                    // figure is used only if the response is not 200.
                    fileLength = httpURLConnection.getContentLength();
                    //获取输入流对象
                    inputStream = httpURLConnection.getInputStream();
                    // Keyed by the full URL, so downloadAddedPic can later compare a file on disk
                    // with this length.
                    BooMojiApplication.getLocalData().setLong(urlPath, fileLength);
                }

                fileOutputStream = new FileOutputStream(file);//⽤以写⼊内容
                byte[] buffer = new byte[512];
                int data;
                long downloadSize = 0;
                // Progress is sent after each chunk and before it is written. It is sent only when
                // the header gave a positive length.
                while ((data = inputStream.read(buffer)) != -1) {
                    downloadSize += data;
                    // Example: with fileLength 2048, the reads of 512 bytes give 25, 50, 75 and
                    // 100.
                    long p = downloadSize * 100 / fileLength;
                    if (OnProgressListener != null && fileLength > 0) {
                        OnProgressListener.onProgress(p);
                    }
                    fileOutputStream.write(buffer, 0, data);
                }
                // With a Content-Length of -1 (unknown), the comparison after closing is skipped,
                // and the size is trusted as downloaded.
                fileOutputStream.flush();
                fileOutputStream.close();
                inputStream.close();

                // 长度与响应头不一致时视为下载不完整
                if (!file.exists() || (fileLength >= 0 && file.length() != fileLength)) {
                    //删除文件
                    file.delete();
                }
            } else {
                String absolutePath = file.getAbsolutePath();
            }
        } catch (Exception ex) {
            //删除文件
            if (file.exists()) {
                // Any failure after createNewFile removes the partial file, so the finally block
                // returns null.
                file.delete();
            }
            ex.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A return in finally overrides the try and catch outcomes. An existing non-empty
            // file, new or cached, gives its path. An empty one is deleted and gives null.
            if (file.exists()) {
                if (file.length() == 0) {
                    file.delete();
                    return null;
                }
                return file.getAbsolutePath();
            }
            return null;
        }
    }

    /**
     * Extracts every entry into unzipPath and returns the top-level folder or file named by the
     * last entry that is not macOS metadata. Returns null for an empty, missing or unreadable
     * archive.
     */
    public String unzipFile(String zipPath, String unzipPath) throws IOException {
        // str ends up naming the last extracted entry and drives the return value. The streams are
        // shared across loop iterations so that finally can close whatever is still open.
        String str = null;
        InputStream is = null;
        OutputStream fos = null;
        ZipFile zipFile = null;

        File zipfile = new File(zipPath);
        File unzipfile = new File(unzipPath);
        if (!unzipfile.exists()) {
            unzipfile.mkdirs();
        }
        try {
            // A zero-length archive, which also covers a missing one since length() is 0 for it,
            // is deleted and gives null before ZipFile is opened.
            if (zipfile.length() == 0){
                zipfile.delete();
                return null;
            }
            zipFile = new ZipFile(zipfile);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                // Backslashes are normalized so that the '/' splitting below also works for
                // archives built with Windows separators.
                String name = zipEntry.getName().replace("\\", "/");
                // Entries named after these macOS metadata names are not extracted.
                if (name.endsWith(".DS_Store") || name.endsWith("__MACOSX") || name.startsWith("__MACOSX")) {
                    continue;
                }
                // str keeps the name of the last non-metadata entry read. The return value in
                // finally is built from it.
                str = name;
                // Plain concatenation means unzipPath must end with a separator. For example,
                // "/data/out" plus "a.png" gives "/data/outa.png", which isInsideDir rejects, so
                // nothing would be extracted.
                String unzipFilePath = unzipPath + name;
                // Entries whose canonical path leaves unzipPath, such as "../x.png", are skipped
                // rather than written.
                if (!isInsideDir(unzipfile, new File(unzipFilePath))) {
                    continue;
                }
                is = zipFile.getInputStream(zipEntry);
                // The parent directory is cut at the last '/'. For the directory entry "pack/",
                // this is the directory itself, so mkdirs creates it and the isDirectory check
                // then skips the copy.
                String pathStr = unzipFilePath.substring(0, unzipFilePath.lastIndexOf('/'));
                File unzipFileDir = new File(pathStr);
                if (!unzipFileDir.exists()) {
                    unzipFileDir.mkdirs();
                }
                File file = new File(unzipFilePath);
                if (file.isDirectory()) {
                    continue;
                }
                fos = new FileOutputStream(unzipFilePath);
                int len;
                byte[] buf = new byte[4096];
                // Copies in 4096-byte chunks until read returns -1. Existing files are
                // overwritten.
                while ((len = is.read(buf)) >= 0) {
                    fos.write(buf, 0, len);
                }
                is.close();
                fos.close();
            }
        } catch (Exception ex) {
            // On any failure the archive itself is deleted, so the next download call fetches it
            // again.
            str = null;
            //删除文件
            if (zipfile.exists()) {
                zipfile.delete();
            }
            ex.printStackTrace();
        } finally {
            if (zipFile != null) {
                zipFile.close();
            }
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
            // 返回解压后的顶层目录或文件
            if (str == null){
                return null;
            }else if (str.contains("/")) {
                String folderName = str.substring(0, str.indexOf("/"));
                return new File(unzipPath + "/" + folderName).getAbsolutePath();
            } else {
                return new File(unzipPath + "/" + str).getAbsolutePath();
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, so a name cannot reach
     * outside dir through either.
     */
    private static boolean isInsideDir(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        // The trailing separator stops a sibling that shares the prefix from matching.
        // "/data/out2/x" does not start with "/data/out/", while dir itself still passes through
        // the equals test.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    /**
     * Progress comes from the listener argument, which shadows the field, so setOnProgressListener
     * has no effect here.
     */
    public String downloadAddedZipWithSuffix(String urlPath, String savePath, OnProgressListener OnProgressListener) {
        //下载函数
        //获取文件名
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        File file = null;
        try {
            // ".zip" is appended to the last URL segment. For example, ".../pack/42" is saved as
            // 42.zip, which unzipFile can then open.
            String filenameTake = urlPath.substring(urlPath.lastIndexOf("/") + 1) + ".zip";
            file = new File(savePath, filenameTake);
            if (!file.exists()) {
                Logger.d("==default resource == 下载url:" + urlPath);
                //创建文件夹
                file.getParentFile().mkdirs();
                //创建文件
                file.createNewFile();
                //设置连接地址
                URL url = new URL(BooRepository.replaceHost(urlPath));
                //开启连接
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                //设置连接超时时间
                httpURLConnection.setConnectTimeout(1000);
                //设置读取数据超时时间
                httpURLConnection.setReadTimeout(2000);
                //避免从缓存获取
                httpURLConnection.setUseCaches(false);
                // Short timeouts, 1 s to connect and 2 s per read, make a slow server fail fast
                // into the catch block, which deletes the file.
                httpURLConnection.setDefaultUseCaches(false);
                httpURLConnection.setDoInput(true);
                //不进行用户交互
                httpURLConnection.setAllowUserInteraction(false);
                //设置请求方式
                httpURLConnection.setRequestMethod("GET");
                // Starts at 0. When the header reports no length (-1), no progress is sent.
                long fileLength = 0;
                //判断请求响应吗
                if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    fileLength = httpURLConnection.getContentLength();
                    //获取输入流对象
                    inputStream = httpURLConnection.getInputStream();
                }

                fileOutputStream = new FileOutputStream(file);//⽤以写⼊内容
                byte[] buffer = new byte[512];
                int data;
                long downloadSize = 0;
                while ((data = inputStream.read(buffer)) != -1) {
                    downloadSize += data;
                    long p = downloadSize * 100 / fileLength;
                    if (OnProgressListener != null && fileLength > 0) {
                        OnProgressListener.onProgress(p);
                    }
                    fileOutputStream.write(buffer, 0, data);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                inputStream.close();

                Logger.d("==default resource == 下载url:" + urlPath + " 下载成功");
                // Success is returned without comparing the size with Content-Length, and the
                // length is not stored in local data.
                return file.getAbsolutePath();
            } else {
                Logger.d("==default resource == 下载url:" + urlPath + " 已经存在");
                // An existing file is returned as-is, with no size check. A truncated zip is
                // caught only later, when unzipFile fails and deletes it.
                return file.getAbsolutePath();
            }
        } catch (Exception ex) {
            //删除文件
            if (file != null) {
                // file is null only if building the name or path threw, so the null check guards
                // that early failure.
                file.delete();
                Log.e("devuser-->", "==character== 删除文件了");
            }
            ex.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after the catch block, so any failure yields null.
        return null;
    }



    /**
     * Same flow as downloadAddedZipWithSuffix, except that the URL is used unchanged and both
     * timeouts are 5 s.
     */
    public String downloadDefaultResource(String urlPath, String savePath, OnProgressListener OnProgressListener) {
        //下载函数
        //获取文件名
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        File file = null;
        try {
            // Uses the same name-plus-".zip" rule, so both zip methods find each other's files for
            // the same URL and directory.
            String filenameTake = urlPath.substring(urlPath.lastIndexOf("/") + 1) + ".zip";
            file = new File(savePath, filenameTake);
            if (!file.exists()) {
                Logger.d("==default resource == 下载url:" + urlPath);
                //创建文件夹
                file.getParentFile().mkdirs();
                //创建文件
                file.createNewFile();
                //设置连接地址
                URL url = new URL(urlPath);
                //开启连接
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                //设置连接超时时间
                httpURLConnection.setConnectTimeout(5000);
                //设置读取数据超时时间
                httpURLConnection.setReadTimeout(5000);
                //避免从缓存获取
                httpURLConnection.setUseCaches(false);
                httpURLConnection.setDefaultUseCaches(false);
                httpURLConnection.setDoInput(true);
                //不进行用户交互
                httpURLConnection.setAllowUserInteraction(false);
                //设置请求方式
                httpURLConnection.setRequestMethod("GET");
                long fileLength = 0;
                //判断请求响应吗
                if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    fileLength = httpURLConnection.getContentLength();
                    //获取输入流对象
                    inputStream = httpURLConnection.getInputStream();
                }

                fileOutputStream = new FileOutputStream(file);//⽤以写⼊内容
                byte[] buffer = new byte[512];
                int data;
                long downloadSize = 0;
                while ((data = inputStream.read(buffer)) != -1) {
                    downloadSize += data;
                    long p = downloadSize * 100 / fileLength;
                    if (OnProgressListener != null && fileLength > 0) {
                        OnProgressListener.onProgress(p);
                    }
                    fileOutputStream.write(buffer, 0, data);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                inputStream.close();

                Logger.d("==default resource == 下载url:" + urlPath + " 下载成功");
                // Like the method above, this returns the path without checking the length.
                return file.getAbsolutePath();
            } else {
                Logger.d("==default resource == 下载url:" + urlPath + " 已经存在");
                return file.getAbsolutePath();
            }
        } catch (Exception ex) {
            //删除文件
            if (file != null) {
                file.delete();
                Log.e("devuser-->", "==character== 删除文件了");
            }
            ex.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * No progress is reported. The result is accepted only if it is at least as long as the
     * header, or the stored length for an existing file.
     */
    public String downloadAddedPic(String urlPath, String savePath, String suffix) {
        //下载函数
        //获取文件名
        String filenameTake = urlPath.substring(urlPath.lastIndexOf("/") + 1) + "." + suffix;

        // The name is the last URL segment plus "." and suffix. For example, ".../p/7" with "png"
        // becomes 7.png.
        File file = new File(savePath, filenameTake);
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            if (!file.exists()) {
                //创建文件夹
                file.getParentFile().mkdirs();
                //创建文件
                file.createNewFile();
                //设置连接地址
                URL url = new URL(BooRepository.replaceHost(urlPath));
                //开启连接
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                //设置连接超时时间
                httpURLConnection.setConnectTimeout(5000 * 6);
                //设置读取数据超时时间
                httpURLConnection.setReadTimeout(5000 * 6);
                //避免从缓存获取
                httpURLConnection.setUseCaches(false);
                //不进行用户交互
                httpURLConnection.setAllowUserInteraction(false);
                //设置请求方式
                httpURLConnection.setRequestMethod("GET");
                // A value of -1 means the length is unknown. The size check then rejects only an
                // empty file, since no length is below -1.
                long fileLength = -1;
                //判断请求响应吗
                if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    fileLength = httpURLConnection.getContentLength();
                    //获取输入流对象
                    inputStream = httpURLConnection.getInputStream();
                    // Saved before the body is read, so the length is recorded even if the copy
                    // later fails.
                    BooMojiApplication.getLocalData().setLong(urlPath, fileLength);
                }

                fileOutputStream = new FileOutputStream(file);//⽤以写⼊内容
                byte[] buffer = new byte[512];
                int data;
                while ((data = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, data);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                inputStream.close();

                long l = System.currentTimeMillis();
                // Example: with a header of 10000 and 6144 bytes written, the file is deleted and
                // null is returned. 10000 or more bytes pass.
                if (file.length() == 0 || file.length() < fileLength) {
                    file.delete();
                    return null;
                }

                return file.getAbsolutePath();
            } else {
                String absolutePath = file.getAbsolutePath();
                // 已存在的文件比记录的长度短时视为不完整
                Long fileLengthObj = BooMojiApplication.getLocalData().getLong(urlPath);
                // For a cached file, the only size reference is the length stored by an earlier
                // download of the same URL.
                if (file.length() == 0 || file.length() < fileLengthObj) {
                    file.delete();
                    return null;
                }
                return absolutePath;
            }

        } catch (Exception ex) {
            //删除文件
            if (file.exists()) {
                file.delete();
            }
            ex.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs after every path, including the returns above, and repeats the stored-length
            // check on any file that remains.
            if (file.exists()) {
                Long fileLengthObj = BooMojiApplication.getLocalData().getLong(urlPath);
                if (file.length() == 0 || file.length() < fileLengthObj) {
                    file.delete();
                }
            }
        }
        return null;
    }

    /**
     * 不带进度的下载
     */
    public String download(String urlPath, String savePath) {
        // Simplest variant: no suffix, no progress and no length check. It only logs the header
        // length and the elapsed time.
        long startTime = System.currentTimeMillis();
        //下载函数
        //获取文件名
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            String filenameTake = urlPath.substring(urlPath.lastIndexOf("/") + 1);

            File file = new File(savePath, filenameTake);
            // An existing file is returned at once, before any connection is opened.
            if (file.exists()) {
                return file.getAbsolutePath();
            }
            //创建文件夹
            file.getParentFile().mkdirs();
            //创建文件
            file.createNewFile();
            //设置连接地址
            URL url = new URL(urlPath);
            //开启连接
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            //设置连接超时时间
            httpURLConnection.setConnectTimeout(5000 * 6);
            //设置读取数据超时时间
            httpURLConnection.setReadTimeout(5000 * 6);
            //避免从缓存获取
            httpURLConnection.setUseCaches(false);
            //不进行用户交互
            httpURLConnection.setAllowUserInteraction(false);
            //设置请求方式
            httpURLConnection.setRequestMethod("GET");
            //判断请求响应吗
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // getContentLengthLong exists from API 24, and older releases fall back to the int
                // getter.
                if (Build.VERSION.SDK_INT >= 24) {
                    Logger.d("==days== 获取到的头文件长度为:" + httpURLConnection.getContentLengthLong());
                } else {
                    Logger.d("==days== 获取到的头文件长度为:" + httpURLConnection.getContentLength());
                }
                inputStream = httpURLConnection.getInputStream();
            }

            fileOutputStream = new FileOutputStream(file);//⽤以写⼊内容
            byte[] buffer = new byte[512];
            int data;
            while ((data = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, data);
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            inputStream.close();
            long endTime = System.currentTimeMillis();
            Logger.d("==days== url=" + urlPath + " 下载时长为 " + (endTime - startTime));
            Logger.d("==days== url=" + urlPath + ", 下载成功");
            if (Build.VERSION.SDK_INT >= 24) {
                Logger.d("==days== 获取到的文件长度为:" + httpURLConnection.getContentLengthLong());
            } else {
                Logger.d("==days== 获取到的文件长度为:" + httpURLConnection.getContentLength());
            }

            return file.getAbsolutePath();
        } catch (Exception ex) {
            // file is declared inside the try, so the catch block rebuilds the same path to delete
            // the partial file.
            String filenameTake = urlPath.substring(urlPath.lastIndexOf("/") + 1);

            File file = new File(savePath, filenameTake);
            if (file.exists()) {
                file.delete();
            }
            Logger.d("==days== url=" + urlPath + ", 下载失败");
            ex.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Sets the listener used only by download(String, String, long). The zip methods take their
     * own listener argument.
     */
    public void setOnProgressListener(OnProgressListener OnProgressListener) {
        this.OnProgressListener = OnProgressListener;
    }
}
