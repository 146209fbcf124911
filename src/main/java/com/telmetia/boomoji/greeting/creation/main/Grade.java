package com.telmetia.boomoji.greeting.creation.main;

/**
 * One step of the grade strip in the greetings header; it carries no data.
 */
public class Grade {
}
