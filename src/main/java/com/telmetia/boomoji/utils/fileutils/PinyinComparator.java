package com.telmetia.boomoji.utils.fileutils;

import com.telmetia.boomoji.user.usermodel.ContactInfo;

import java.util.Comparator;

/**
 * Orders contacts by their sort letter, A to Z, with "#" (no letter) last.
 */
public class PinyinComparator implements Comparator<ContactInfo> {

    @Override
    public int compare(ContactInfo o1, ContactInfo o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        boolean other1 = "#".equals(l1);
        boolean other2 = "#".equals(l2);
        if (other1 || other2) {
            return other1 == other2 ? 0 : (other1 ? 1 : -1);
        }
        return l1.compareTo(l2);
    }
}
