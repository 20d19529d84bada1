/*
 * Groups friends by a one-letter key taken from the first character of their nickname, through a
 * HashList whose key function calls getFirstChar. Chinese characters map through pinyin4j, ASCII
 * letters map to their capital, and anything else maps to "#".
 */
package com.renrora.cycling.message.adapter;

import com.renrora.cycling.message.model.MyFriendItem;
import com.renrora.cycling.sort.HashList;
import com.renrora.cycling.sort.KeySort;

import net.sourceforge.pinyin4j.PinyinHelper;

public class AssortPinyinList {
    private HashList<String, MyFriendItem> hashList = new HashList<String, MyFriendItem>(new KeySort<String,MyFriendItem>(){
        @Override
        public String getKey(MyFriendItem language) {
            return getFirstChar(language.getNick_name());
        };
    });

    public String getFirstChar(String chinese) {
        String pinyinName = "";
        char[] nameChar = chinese.toCharArray();
        // An empty nickname is treated as '#', which has no pinyin and is not a letter, so it
        // lands in the "#" group.
        char c = nameChar.length == 0 ? '#' : nameChar[0];
        String pinyinArray[] = PinyinHelper.toHanyuPinyinStringArray(c);
        if(pinyinArray == null){
            if (c >= 'a' && c<= 'z') {
                c -= 32;
            }
            if (c >= 'A' && c<= 'Z') {
                pinyinName = String.valueOf(c);
            } else {
                pinyinName = "#";
            }
        }else{
            // Characters with several readings use the first one. pinyin4j gives lowercase
            // readings, so subtracting 32 yields the capital: 'z' (122) becomes 'Z' (90).
            pinyinName += String.valueOf( (char)( pinyinArray[0].charAt(0)- 32 ) );
        }
        if (pinyinName == null){
            pinyinName = "?";
        }
        return pinyinName;
    }

    public HashList<String, MyFriendItem> getHashList() {
        return hashList;
    }

}
