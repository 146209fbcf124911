package com.telmetia.boomoji.Friends.data.item;

/**
 * The row of the friends list with the bump, boo code and contacts entries
 * (BumpBooCodeViewBinder); it carries no data.
 */
public class BumpBooCodeItem {
}
