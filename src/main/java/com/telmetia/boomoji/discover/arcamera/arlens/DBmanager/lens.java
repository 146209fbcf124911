package com.telmetia.boomoji.discover.arcamera.arlens.DBmanager;

/**
 * One AR lens of the camera's lens bar, as kept by StoreLensDelegate. An empty lenid marks the
 * close entry (no lens). islock: 0 free, 1 locked until Boo is activated, 4 locked until the
 * subscription is bought. isdownload: 0 bundle not on disk, 1 on disk (localpath), 2 the last
 * download failed. issel is -1 unless the lens is the selected one.
 */
public class lens {
    public String lenid = "";
    public String effectname = "";
    public String icon = "";
    public String url = "";
    public String localpath = "";
    public String type = "";
    public String extra_info = "";
    public int islock;
    public int isnew;
    public int isdownload;
    public int issel = -1;
    public boolean isload;
    public boolean isloadicon;
    public boolean isloadunity;
}
