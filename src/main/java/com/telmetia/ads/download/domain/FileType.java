package com.telmetia.ads.download.domain;

/**
 * The first constant stands for an unknown file type.
 */
public enum FileType {
    BooUploadFileTypeNULL,//未知文件
    BooUploadFileTypeJPG, //jpg图片文件
    BooUploadFileTypePNG, //png图片文件
    BooUploadFileTypeGIF, //gif图片文件
    BooUploadFileTypeMP4, //mp4视频文件
    BooUploadFileTypeMP3, //mp3音频文件
    BooUploadFileTypeWAV, //wav音频文件
    BooUploadFileTypeAMR,//amr音频文件
    BooUploadFileTypeZIP,//zip文件
}
