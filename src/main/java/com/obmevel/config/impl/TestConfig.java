/*
 * A minimal config example: getData returns the single TestData kept in mData. TestData copies the
 * key1 and key2 entries of each delivered map into its public fields, and both toString methods
 * print those values.
 */
package com.obmevel.config.impl;

import androidx.annotation.NonNull;

import com.obmevel.config.BaseConfig;
import com.obmevel.config.Config;

import java.util.Map;

/**
 * 简单样例
 */
public class TestConfig extends BaseConfig {
    public TestConfig() {
    }

    @NonNull
    @Override
    public Config.ConfigCallback getData() {
        return this.mData;
    }

    @Override
    public String toString() {
        return "TestConfig{mData=" + this.mData + '}';
    }


    private TestData mData = new TestData();
    public class TestData implements Config.ConfigCallback {
        public TestData() {
        }

        @Override
        public void onDataReceived(Map<String, String> newMap, Map<String, String> forever) {
            // Assumes newMap is non-null. A missing key sets the field to null, which replaces any
            // earlier value.
            this.firstValue = newMap.get("key1");
            this.secondValue = newMap.get("key2");
        }

        @Override
        public String toString() {
            return "Data{key1='" + this.firstValue + '\'' + ", key2='" + this.secondValue + '\'' + '}';
        }

        public String firstValue;
        public String secondValue;
    }
}
