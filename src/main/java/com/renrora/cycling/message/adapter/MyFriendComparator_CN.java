/*
 * Sorts friends by nickname after turning each nickname into a pinyin key.
 */
package com.renrora.cycling.message.adapter;

import com.renrora.cycling.message.model.MyFriendItem;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Comparator;

/**
 * 好友按昵称排序：汉字按拼音，字母不分大小写
 */
public class MyFriendComparator_CN implements Comparator<MyFriendItem> {

    @Override
    public int compare(MyFriendItem lhs, MyFriendItem rhs) {
        // Keys are compared in plain String order, so "li3" sorts before "lin2" because '3' comes
        // before 'n'.
        return toPinyin(lhs.getNick_name()).compareTo(toPinyin(rhs.getNick_name()));
    }

    /**
     * 每个汉字换成它的第一个拼音 (带声调数字)，其余字符转小写
     */
    private String toPinyin(String name) {
        if (name == null) {
            // A null nickname gives "", which sorts first.
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            // pinyin4j returns null for characters with no pinyin, such as Latin letters and
            // digits, and those fall back to lower case. For example, 张 becomes zhang1.
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            if (pinyin != null && pinyin.length > 0) {
                sb.append(pinyin[0]);
            } else {
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }
}
