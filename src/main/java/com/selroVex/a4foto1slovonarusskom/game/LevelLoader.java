/*
 * Builds a Level from one numbered folder under assets/levels, sorting each file by name into an
 * authors list, a word list or a picture. Word-list lines fill the translations with one
 * uppercased answer per locale, and the locale is guessed from the word's letters when a line
 * holds only the word. Pictures become Drawables keyed by file name, and the authors' text is
 * joined to them by that name after all files are read.
 */
package com.selroVex.a4foto1slovonarusskom.game;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.selroVex.a4foto1slovonarusskom.Config;
import com.selroVex.a4foto1slovonarusskom.data.Level;
import com.selroVex.a4foto1slovonarusskom.data.LevelImage;
import com.selroVex.a4foto1slovonarusskom.data.Translations;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Класс загрузчика уровней
 */
public class LevelLoader {

    private Context context;

    // Регулярное выражение текстовых файлов
    // (Формат 01.txt)
    private Pattern levelFilePattern = Pattern.compile("^[^:]+\\.txt$");

    // Регулярное выражение для файла авторов
    private Pattern authorsFilePattern = Pattern.compile("^[Aa][Uu][Tt][Oo][Rr][Ss].txt$");

    public LevelLoader(Context context) {
        this.context = context;
    }

    /**
     * Возвращает количество уровней
     *
     * @return количество уровней
     */
    public int countLevels() throws IOException {
        // Counts the folders under assets/levels, one per level. Some hosts list the nested files
        // ("1/a.png") instead, so only the first part of each entry counts.
        Set<String> levels = new HashSet<>();
        for (String entry : context.getAssets().list("levels")) {
            levels.add(entry.split("/")[0]);
        }
        // For entries "1", "2" and "1/a.png" the set holds "1" and "2", giving 2.
        return levels.size();
    }

    /**
     * Загружает уровень и возвращает его модели
     * @param levelNum номер уровня
     * @return модель уровня для игры
     * @throws IOException
     */
    public Level loadLevel(int levelNum) throws IOException {

        Level levelModel = new Level();
        levelModel.number = levelNum;
        levelModel.images = new ArrayList<>();
        levelModel.translations = new Translations();

        // Получаем менеджер ассетов
        AssetManager assetManager = context.getAssets();

        // Получаем информацию о файлах для текущего уровня
        String[] files = assetManager.list("levels/" + levelNum);
        // Filled only from the authors file and read after the loop, so that file may be listed
        // before or after the pictures it describes.
        Map<String, String> fileNameToText = new HashMap<>();


        // Читаем каждый из файлов уровня
        for (String file : files) {

            Matcher matcherLevel = levelFilePattern.matcher(file);
            // The authors check runs first below because a name like "authors.txt" also matches
            // the general .txt pattern and would otherwise be read as a word list.
            Matcher matcherAuthor = authorsFilePattern.matcher(file);
            String path = "levels/" + levelNum + "/" + file;


            // Открываем поток в файл текста
            InputStream textStream = assetManager.open(path);

            // Создаём сканнер
            Scanner scanner = new Scanner(textStream, "windows-1251");



            // Если файл с авторами
            if(matcherAuthor.find()) {
                Log.e("MY", "AUTOR FIND");
                while (scanner.hasNext()) {
                    try {
                        String line = scanner.nextLine();
                        // The name runs up to the first space and the text is the rest: "a.png
                        // shot by someone" gives key "a.png" and text "shot by someone". With no
                        // space, indexOf returns -1, substring throws, and the catch skips just
                        // that line.
                        String fileName = line.substring(0, line.indexOf(" "));
                        String text = line.substring(line.indexOf(" ") + 1, line.length());
                        fileNameToText.put(fileName, text);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

            } // Если файл с названием картинки
            else if (matcherLevel.find()) {

                // Locales already given an answer in this file, so a later single-word line is not
                // put under a locale used by an earlier line.
                ArrayList<String> foundLocales = new ArrayList<>();

                while (scanner.hasNext()) {
                    String line = scanner.nextLine();
                    String parts[] = line.split(" ");

                    if (parts.length >= 2) {
                        // A line "EN apple" stores key "en" with "APPLE"; words after the second
                        // are ignored.
                        levelModel.translations.map.put(parts[0].toLowerCase(), parts[1].toUpperCase());
                        foundLocales.add(parts[0]);
                        Log.e("MY", "DETECT_LOCALE: " + parts[0].toLowerCase() + "  " + parts[1].toUpperCase());
                    } else if (parts.length == 1) {

                        List<String> list = findMatchingLocales(line);
                        // Sorting makes the pick independent of HashMap order: the first matching
                        // locale in sorted order that is not yet used wins.
                        Collections.sort(list);

                        // Used when no matching locale is free, which can overwrite an earlier
                        // "en" entry.
                        String locale = "en";
                        for (String loc:list) {
                            if (!foundLocales.contains(loc)) {
                                locale = loc;
                                break;
                            }
                        }

                        Log.e("MY", "DETECT_LOCALE: " + locale + "  " + line);

                        levelModel.translations.map.put(locale, line.toUpperCase());
                        foundLocales.add(locale);
                    }

                    Log.e("MY", findMatchingLocales(line) + "      " + line);
                }


            } else {

                // Создаем модель картинки
                Drawable drawable = Drawable.createFromStream(textStream, null);
                LevelImage image = new LevelImage();
                image.image = drawable;
                // The file name is the key the authors list refers to.
                image.key = file;
                levelModel.images.add(image);
            }
            // Closing the scanner closes the file's stream too.
            scanner.close();
        }

        // Устанавливаем картинкам тексты из файла авторов
        for (LevelImage levelImage : levelModel.images) {
            // Pictures without an authors line get null.
            levelImage.autor = fileNameToText.get(levelImage.key);
        }

        return levelModel;
    }

    /**
     * Returns every key of Config.Locales.ALPHABETS whose alphabet string contains all characters
     * of the uppercased name, so any space or punctuation in the name must also be in the alphabet
     * for it to match.
     */
    private List<String> findMatchingLocales(String name) {
        String upperName = name.toUpperCase();

        Set<Character> upperNameSet = new HashSet<>();
        ArrayList<String> foundLocales = new ArrayList<>();

        for (char c : upperName.toCharArray()) {
            upperNameSet.add(c);
        }

        HashMap<String, String> alphabets = Config.Locales.ALPHABETS;

        for (String key:alphabets.keySet()) {

            HashSet<Character> langSet = new HashSet<>();
            for (char letter:alphabets.get(key).toCharArray()) {
                langSet.add(letter);
            }

            if(langSet.containsAll(upperNameSet)) {
                foundLocales.add(key);
            }
        }

        return foundLocales;
    }
}
