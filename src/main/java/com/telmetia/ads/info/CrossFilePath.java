/*
 * Mutable record of one material file, set field by field through setters, with its name, local
 * path, type and remote address.
 */
package com.telmetia.ads.info;

/**
 * 素材文件表（CrossFileDao）中的一行
 */
public class CrossFilePath {

    private String file_name;
    /**
     * 本地保存路径，未下载时为""
     */
    private String file_path;
    /**
     * 素材类型：png、gif、video
     */
    private String file_type;
    /**
     * Kept beside file_path so that a row whose path is still empty can be downloaded from this
     * address.
     */
    private String file_url;

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }
}
