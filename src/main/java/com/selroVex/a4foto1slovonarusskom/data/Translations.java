/*
 * Wraps a public, mutable HashMap from String keys to String values.
 */
package com.selroVex.a4foto1slovonarusskom.data;

import java.util.HashMap;

public class Translations {

    public HashMap<String, String> map = new HashMap<>();
}
