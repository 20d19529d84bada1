/*
 * Orders group labels so that "#" always comes after everything else, and compares all other
 * labels with a Chinese-locale Collator.
 */
package com.renrora.cycling.message.adapter;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 分组字母排序：A-Z 按字母顺序，"#" 排在最后，其余按中文排序规则
 */
public class LanguageComparator_CN implements Comparator<String> {

    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(String lhs, String rhs) {
        boolean lOther = "#".equals(lhs);
        boolean rOther = "#".equals(rhs);
        if (lOther || rOther) {
            // For example, "#" against "B" gives 1, "B" against "#" gives -1, and two "#" labels
            // give 0.
            return lOther == rOther ? 0 : (lOther ? 1 : -1);
        }
        // Null labels compare as empty strings, so they sort before any non-empty label.
        return collator.compare(lhs == null ? "" : lhs, rhs == null ? "" : rhs);
    }
}
