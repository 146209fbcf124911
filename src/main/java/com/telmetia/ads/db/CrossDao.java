/*
 * Holds the table name and column names for the promoted-app table, which CrossAdsOpenHelper uses
 * to build the table and CrossAdsDBManager uses to read and write it.
 */
package com.telmetia.ads.db;

import android.content.Context;

public class CrossDao {

	public static final String TABLE_NAME = "bemoji_cross_msg";
	
	// 广告插件的名
	public static final String COLUMN_APP_NAME = "app_name";
	// 广告插件的图标
	public static final String COLUMN_APP_ICON = "app_icon";
	// 广告插件的标题
	public static final String COLUMN_APP_TITLE = "app_title";
	public static final String COLUMN_SCHEME = "scheme";
	public static final String COLUMN_BANNER = "app_banner";
	/**
	 * Same column name as in CrossFileDao, holding the media type copied from each bean's feature
	 * list.
	 */
	public static final String COLUMN_MEDIA_TYPE = "media_type";
	// 包名
	public static final String COLUMN_PACKAGE_NAME = "package_name";
	// 描述
	public static final String COLUMN_DESC = "app_desc";
	// ios地址
	public static final String COLUMN_IOS_URL = "app_ios_url";
	// 安卓地址
	public static final String COLUMN_ANDROID_URL = "app_android_url";
	
	// 点击个数
	public static final String COLUMN_COUNT = "app_open_count";
	// 是否安装
	public static final String COLIMN_IS_INSTALL = "app_is_install";
	
	// 下载文件地址
	public static final String COLIMN_IS_FILE_REMOTE_URL = "file_remote_url";
	// 文件名
	public static final String COLIMN_IS_FILE_NAME = "file_name";
	// 文件本地路径
	public static final String COLIMN_IS_FILE_OUT_PATH = "file_out_path";

	/**
	 * The context is not stored; only the static constants carry data.
	 */
	public CrossDao(Context context) {
	}

}
