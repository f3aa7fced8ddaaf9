package com.selroVex.a4foto1slovonarusskom;

import java.util.HashMap;

/**
 * Постоянные игры
 */
public class Config {

    /**
     * Capital letters of each locale's alphabet, by locale.
     */
    public static class Locales {
        /**
         * fillKeyboard draws its random keys from these strings, so every game locale needs an
         * entry here.
         */
        public static final HashMap<String, String> ALPHABETS = new HashMap<>();

        static {
            ALPHABETS.put("ru", "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ");
            ALPHABETS.put("en", "ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        }
    }
}
