/*
 * Deprecated holder of a private ArrayList of ChoiceItem entries, empty at construction.
 */
package com.duowan.c4;

import java.util.ArrayList;

@Deprecated
public class ItemList {
    private ArrayList<ChoiceItem> items = new ArrayList<ChoiceItem>();

}
