/*
 * Public class in the permission package; it declares no fields or methods.
 */
package com.telmetia.boomoji.Utils.PermissionMan;

public class RxPermissions {
}
