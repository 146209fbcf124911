// Stand-in for com.snapchat.kit.sdk.creative.exceptions.SnapVideoLengthException of Snap's Creative Kit (not served).
package com.snapchat.kit.sdk.creative.exceptions;

public class SnapVideoLengthException extends Exception {
}
