package com.telmetia.boomoji.greeting.creation.model;

import com.telmetia.boomoji.character.api.CharacterVersion;

/**
 * The resource server's current version of the greeting catalog: the same answer
 * ({"res_version"}) as the character and store catalogs give.
 */
public class GreetingVersion extends CharacterVersion {
}
