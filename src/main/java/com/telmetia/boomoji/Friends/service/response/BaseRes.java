package com.telmetia.boomoji.Friends.service.response;

/**
 * Reply of a call whose answer carries nothing the app reads (for instance the app sync).
 */
public class BaseRes {
}
