/*
 * Plain holder of an icon int, a name and a count, all set by the constructor.
 */
package com.peltatix.learnarabic.Utils;

public class ObjectDrawerItem {
    public int icon;
    public String name;
    public int count;

        public ObjectDrawerItem(int icon, String name, int count) {
            this.icon = icon;
            this.name = name;
            this.count = count;
        }
}
