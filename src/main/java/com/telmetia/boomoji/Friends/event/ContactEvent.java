/*
 * Empty class with no fields, so an instance conveys meaning only through its type.
 */
package com.telmetia.boomoji.Friends.event;

public class ContactEvent {
}
