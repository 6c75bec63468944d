/*
 * Holds a Status, an optional message and optional data together as one mutable value with public
 * fields. equals and hashCode agree by using all three: status is compared by identity because it
 * is an enum, while message and data use equals, and two nulls count as equal.
 */
package com.obmevel.basesdk.basic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 状态、消息与数据的封装
 *
 * @param <T> 数据类型
 */
public class Resource<T> {
    @NonNull
    public Status status;

    @Nullable
    public String message;

    @Nullable
    public T data;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        Resource resource = (Resource) o;

        if (status != resource.status) return false;

        if (message != null ? !message.equals(resource.message) : resource.message != null) return false;

        return data != null ? data.equals(resource.data) : resource.data == null;
    }

    @Override
    public int hashCode() {
        // status is dereferenced without a null check, so it must be set before hashing.
        int result = status.hashCode();
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Resource{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
