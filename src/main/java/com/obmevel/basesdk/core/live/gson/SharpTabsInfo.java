/*
 * Parcelable navigation tab set: a navId plus two lists of SharpItemInfo, tabs and specTabs. Each
 * item can hold its own subTabs list, so the data forms a tree. Parceling writes navId, then tabs,
 * then specTabs. Each item writes its own fields and then its subTabs through the same
 * writeToParcel, so the tree is flattened depth-first and rebuilt by SharpItemInfo.CREATOR calling
 * itself. equals and hashCode likewise recurse through every level.
 */
package com.obmevel.basesdk.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SharpTabsInfo implements Parcelable {
    public int navId;
    public List<SharpItemInfo> tabs = new ArrayList<>();
    public List<SharpItemInfo> specTabs = new ArrayList<>();

    public SharpTabsInfo(Parcel in) {
        // The lists already exist here, which readTypedList requires because it fills a given
        // list.
        this();
        navId = in.readInt();
        in.readTypedList(tabs, SharpItemInfo.CREATOR);
        in.readTypedList(specTabs, SharpItemInfo.CREATOR);
    }

    public static final Creator<SharpTabsInfo> CREATOR = new Creator<SharpTabsInfo>() {

        @Override
        public SharpTabsInfo[] newArray(int size) {
            return new SharpTabsInfo[size];
        }

        @Override
        public SharpTabsInfo createFromParcel(Parcel source) {
            return new SharpTabsInfo(source);
        }
    };

    public SharpTabsInfo() {
        tabs = new ArrayList<>();
        specTabs = new ArrayList<>();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of getClass(), subclass instances are never equal to plain instances.
        if (o == null || getClass() != o.getClass()) return false;

        SharpTabsInfo that = (SharpTabsInfo) o;

        // Compares navId, then specTabs, then tabs, with each list element compared by
        // SharpItemInfo.equals; a null list is equal only to another null list.
        if (navId != that.navId) return false;
        if (specTabs != null ? !specTabs.equals(that.specTabs) : that.specTabs != null)
            return false;
        return tabs != null ? tabs.equals(that.tabs) : that.tabs == null;

    }

    @Override
    public int hashCode() {
        // For navId=2 with both lists empty, the steps give 2, then 31*2+1=63, then 31*63+1=1954,
        // since an empty ArrayList hashes to 1.
        int result = navId;
        result = 31 * result + (tabs != null ? tabs.hashCode() : 0);
        result = 31 * result + (specTabs != null ? specTabs.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(navId);
        // tabs must precede specTabs here and in the Parcel constructor.
        dest.writeTypedList(tabs);
        dest.writeTypedList(specTabs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[ ").append("navId").append(" = ").append(navId).append(", ");
        sb.append("tabs").append(" = ").append(tabs).append(",");
        sb.append("specTabs").append(" = ").append(specTabs).append(" ]");
        return sb.toString();
    }

    /**
     * Tree node whose subTabs holds children of the same type. A node whose subtree contains the
     * node itself would make writeToParcel, equals and hashCode recurse without end.
     */
    public static class SharpItemInfo implements Parcelable {
        public int tabId;
        public String tabName;
        public String actionUrl;
        public boolean defaultOpen;
        public List<SharpItemInfo> subTabs = new ArrayList<>();

        public static final Creator<SharpItemInfo> CREATOR = new Creator<SharpItemInfo>() {

            @Override
            public SharpItemInfo[] newArray(int size) {
                return new SharpItemInfo[size];
            }

            @Override
            public SharpItemInfo createFromParcel(Parcel source) {
                return new SharpItemInfo(source);
            }
        };

        public SharpItemInfo() {
            subTabs = new ArrayList<>();
        }

        /**
         * Reads tabId, tabName, actionUrl, defaultOpen as an int and then subTabs, which is the
         * order writeToParcel uses; children are decoded recursively through this class's CREATOR.
         */
        public SharpItemInfo(Parcel in) {
            this();
            tabId = in.readInt();
            tabName = in.readString();
            actionUrl = in.readString();
            // Any non-zero int reads as true; writeToParcel stores 1 or 0.
            defaultOpen = in.readInt() != 0;
            in.readTypedList(subTabs, CREATOR);
        }

        @Override
        public String toString() {
            // defaultOpen is not printed.
            StringBuilder sb = new StringBuilder();
            sb.append("[ ").append("tabId").append(" = ").append(tabId).append(", ");
            sb.append("tabName").append(" = ").append(tabName).append(", ");
            sb.append("actionUrl").append(" = ").append(actionUrl).append(", ");
            sb.append("subTabs").append(" = ").append(subTabs).append("]");
            return sb.toString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(tabId);
            dest.writeString(tabName);
            dest.writeString(actionUrl);
            dest.writeInt(defaultOpen ? 1: 0);
            dest.writeTypedList(subTabs);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Compares tabId, actionUrl, subTabs and tabName; defaultOpen is ignored. hashCode ignores
         * it as well, so equals and hashCode stay consistent.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            SharpItemInfo that = (SharpItemInfo) o;

            if (tabId != that.tabId) return false;
            if (actionUrl != null ? !actionUrl.equals(that.actionUrl) : that.actionUrl != null)
                return false;
            if (subTabs != null ? !subTabs.equals(that.subTabs) : that.subTabs != null)
                return false;
            return tabName != null ? tabName.equals(that.tabName) : that.tabName == null;

        }

        @Override
        public int hashCode() {
            int result = tabId;
            result = 31 * result + (tabName != null ? tabName.hashCode() : 0);
            result = 31 * result + (actionUrl != null ? actionUrl.hashCode() : 0);
            result = 31 * result + (subTabs != null ? subTabs.hashCode() : 0);
            return result;
        }
    }

}
