package com.moengage.plugin.base.internal.model;

/** The permission that a permission result is about. */
public enum PermissionType {
    PUSH
}
