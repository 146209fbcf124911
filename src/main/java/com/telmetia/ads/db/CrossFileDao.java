/*
 * Table and column names for the media-file table; its three file column names match those
 * declared in CrossDao.
 */
package com.telmetia.ads.db;

public class CrossFileDao {

	public static final String TABLE_NAME = "cross_file_msg";
	public static final String COLUMN_MEDIA_TYPE = "media_type";
	// 下载文件地址
	public static final String COLIMN_IS_FILE_REMOTE_URL = "file_remote_url";
	// 文件名
	public static final String COLIMN_IS_FILE_NAME = "file_name";
	// 文件本地路径
	public static final String COLIMN_IS_FILE_OUT_PATH = "file_out_path";

	public CrossFileDao() {
	}

}
