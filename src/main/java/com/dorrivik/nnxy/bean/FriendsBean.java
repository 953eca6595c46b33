/*
 * Friend entry for an index-bar list. The nickname is the sort target, and the suspension tag
 * groups rows under a letter A to Z or "#".
 */
package com.dorrivik.nnxy.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 好友（按昵称首字母分组）
 */
public class FriendsBean extends BaseIndexPinyinBean {
    private String nickname;
    public String icon, userId, vip, sex, state;

    public void setnickname(String nickname) {
        this.nickname = nickname;
    }

    public String getnickname() {
        return nickname;
    }

    /**
     * The index library sorts and converts this value, so a null nickname gives no target.
     */
    @Override
    public String getTarget() {
        return nickname;
    }

    /** 昵称首字的字母，汉字取拼音首字母，其他为 "#" */
    @Override
    public String getSuspensionTag() {
        if (nickname == null || nickname.isEmpty()) {
            return "#";
        }
        char first = nickname.charAt(0);
        // pinyin4j returns null for a non-Chinese char, which then keeps its own value. For a
        // Chinese char, only the first letter of its first reading is used. A lowercase 'b'
        // becomes "B" and a digit falls to "#".
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyin != null && pinyin.length > 0) {
            first = pinyin[0].charAt(0);
        }
        first = Character.toUpperCase(first);
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
