package com.telmetia.boomoji.home.task;

/**
 * The home screen's background task that HomePresenter holds; nothing in the program creates or
 * runs one, so it carries no work of its own.
 */
public class HomeTask {
}
