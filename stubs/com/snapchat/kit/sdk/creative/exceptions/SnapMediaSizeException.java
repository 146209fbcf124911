// Stand-in for com.snapchat.kit.sdk.creative.exceptions.SnapMediaSizeException of Snap's Creative Kit (not served).
package com.snapchat.kit.sdk.creative.exceptions;

public class SnapMediaSizeException extends Exception {
}
