/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.telmetia.boomoji.Friends.data;

public class BoomojiSuggestionViewBinder{
}
