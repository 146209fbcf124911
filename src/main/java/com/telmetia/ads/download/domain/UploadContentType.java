/*
 * Groups the content-type strings used for uploads as constants: one each for JPG, PNG, GIF, MP4
 * and AMR, plus a ZIP value that is not a MIME type.
 */
package com.telmetia.ads.download.domain;

/**
 * 文件对应的content_type类型
 *
 */
public final class UploadContentType {

    public static final String UPLOAD_JPG = "image/jpg";   //jpg图片文件
    public static final String UPLOAD_PNG = "image/png";   //png图片文件
    public static final String UPLOAD_GIF = "image/gif";   //gif图片文件
    public static final String UPLOAD_MP4 = "video/mp4";   //mp4视频文件
    public static final String UPLOAD_AMR = "audio/amr";     //amr音频文件
    public static final String UPLOAD_ZIP = "ZIP";     //zip文件
}
