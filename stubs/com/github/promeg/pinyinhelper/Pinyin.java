// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper.Pinyin): the upper-case, toneless pinyin
// of a Chinese character, or the character itself otherwise. The reading comes from the platform's
// ICU "Han-Latin" transliterator.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

import java.util.Locale;

public final class Pinyin {
    private static Transliterator transliterator;

    private Pinyin() {
    }

    public static boolean isChinese(char c) {
        return (c >= 0x4E00 && c <= 0x9FA5) || c == 0x3007;
    }

    public static synchronized String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        if (c == 0x3007) {
            return "LING";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(String.valueOf(c)).trim().toUpperCase(Locale.ROOT);
    }
}
