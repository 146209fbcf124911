package com.telmetia.boomoji.character.store;

/**
 * Posted when the items of the shopping cart have been bought.
 */
public class PurchaseEvent {
}
