// Stands in for Firebase Remote Config's update notice (no registry serves Remote Config): a type
// only.
package com.google.firebase.remoteconfig;

public abstract class ConfigUpdate {
}
