package com.telmetia.boomoji.greeting.creation.main;

/**
 * One step of the greeting header's grade strip.
 */
public class Grade {
}
