package com.telmetia.boomoji.discover.discovertab;

/**
 * The camera row of the discover tab (AR camera and memoji camera buttons). It carries no data.
 */
public class DiscoverCamera {
}
