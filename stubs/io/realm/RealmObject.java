// Stand-in for Realm Java's io.realm.RealmObject (the real one needs librealm-jni.so).
package io.realm;

public abstract class RealmObject {
}
